/*
 * Checks the partner-apps screen and the install guide. promotion() opens the partner list and
 * returns only when its fetch task has FINISHED, whether the fetch worked or failed. With the
 * backend reachable, the list shows three partner rows whose clicks open store links. With it
 * unreachable, the adapter stays empty. The guide test checks that its two links open store pages
 * and that its back icon finishes it, and tearDown restores reachability so a failed fetch cannot
 * carry over to the next test.
 */
package com.daldabex.mapmonster;

import static com.daldabex.mapmonster.CatalogueTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromotionGuideTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.reachable(true);
    }

    /**
     * Waits on promotionTask so both tests can read the adapter right after this returns.
     */
    static ActivityPromotion promotion() throws Exception {
        final ActivityPromotion promotion = Robolectric.buildActivity(ActivityPromotion.class).setup().get();
        Backend.await(() -> promotion.promotionTask.getStatus() == AsyncTask.Status.FINISHED);
        return promotion;
    }

    @Test
    public void moreAppsListsThePartnerAppsAndOpensTheirLinks() throws Exception {
        final ActivityPromotion promotion = promotion();
        assertEquals(View.VISIBLE, promotion.promotionList.getVisibility());
        // Three partner apps come back, so the adapter holds three items.
        assertEquals(3, promotion.promotionList.getAdapter().getCount());
        // Row icons load asynchronously, so this holds until three child rows exist and the third
        // row's icon has a drawable.
        Backend.await(() -> promotion.promotionList.getChildCount() == 3
                && ((ImageView) promotion.promotionList.getChildAt(2).findViewById(R.id.imageView2)).getDrawable() != null);
        View row = promotion.promotionList.getChildAt(1);
        assertEquals("Seed Finder", text(row.findViewById(R.id.mm_ic_nameView2)));
        assertEquals("Browse world seeds with villages and temples near spawn.", text(row.findViewById(R.id.mm_ic_detailView2)));

        // onItemClick is called directly with position 1, the second row, whose store link opens
        // with ACTION_VIEW.
        promotion.onItemClick(promotion.promotionList, row, 1, 0);
        Intent link = shadowOf(promotion).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.daldabex.seedfinder", link.getDataString());

        // With resolution now checked, the store intent has no handler; the second click starts
        // nothing and returns without throwing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        promotion.onItemClick(promotion.promotionList, row, 1, 0);
        assertNull(shadowOf(promotion).getNextStartedActivity());

        Backend.clickNavigation((Toolbar) promotion.findViewById(R.id.promotion_toolbar));
        assertTrue(promotion.isFinishing());
    }

    @Test
    public void aFailedFetchLeavesAnEmptyList() throws Exception {
        // Made unreachable before the screen opens, so its single fetch fails.
        Backend.reachable(false);
        ActivityPromotion promotion = promotion();
        assertEquals(0, promotion.promotionList.getAdapter().getCount());
    }

    @Test
    public void theGuideOpensTheStorePagesAndGoesBack() {
        // The guide needs no backend data, so it is checked right after setup() with no wait.
        ActivityHowTo guide = Robolectric.buildActivity(ActivityHowTo.class).setup().get();
        guide.freeAppLink.performClick();
        // The free and pro links open two different store pages.
        assertEquals("https://play.google.com/store/apps/details?id=com.metago.astro", shadowOf(guide).getNextStartedActivity().getDataString());
        guide.proAppLink.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.metago.astro.pro", shadowOf(guide).getNextStartedActivity().getDataString());
        Backend.clickNavigation((Toolbar) guide.findViewById(R.id.howto_toolbar));
        assertTrue(guide.isFinishing());
    }
}
