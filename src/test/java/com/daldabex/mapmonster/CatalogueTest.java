/*
 * Robolectric tests for the catalogue flow against the local backend: the splash fetch that saves
 * the ads config and hands the categories to the main screen, its retry and cancel paths, the main
 * screen's toolbar, tabs and menu, paging, category filter, errors and details navigation in both
 * tabs, the toolbar refresh, and HttpFetcher's null results. Fetch failures are forced with
 * Backend.reachable(false), and tearDown restores reachability so that a failing test cannot leave
 * later ones offline. Helpers open the main screen and read list rows through the adapter.
 */
package com.daldabex.mapmonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daldabex.mapmonster.util.HttpFetcher;
import com.daldabex.mapmonster.util.Preferences;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Two categories with ids 1 and 3; the tests expect an all-categories entry at spinner
     * position 0, so position 1 is id 1 and position 2 is id 3.
     */
    static final String CATEGORIES = "[{\"id\":\"1\",\"category_name\":\"Adventure\"},{\"id\":\"3\",\"category_name\":\"Parkour\"}]";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.reachable(true);
    }

    static MainContainer mainScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainContainer.class).putExtra("category", CATEGORIES);
        final MainContainer main = Robolectric.buildActivity(MainContainer.class, intent).setup().get();
        // Both tabs start loading when created; waiting until each loadTask exists and has
        // finished keeps the list contents stable for the assertions.
        Backend.await(() -> main.recentMapsFragment.loadTask != null && main.recentMapsFragment.loadTask.getStatus() == AsyncTask.Status.FINISHED
                && main.popularFragment.loadTask != null && main.popularFragment.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        return main;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String row(ListView list, int position) {
        // getView with no convert view builds the row straight from the adapter, without depending
        // on the ListView's laid-out children.
        return text(list.getAdapter().getView(position, null, list).findViewById(R.id.mm_ic_nameView));
    }

    @Test
    public void splashSavesTheConfigAndOpensTheMainScreenWithTheCategories() throws Exception {
        final ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The splash finishes itself after starting the main screen, so finishing marks the end of
        // the fetch.
        Backend.await(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainContainer.class.getName(), next.getComponent().getClassName());
        // The category extra is a JSON array string whose first entry is the first category the
        // backend returns.
        assertEquals("Adventure", new JSONArray(next.getStringExtra("category")).getJSONObject(0).getString("category_name"));
        assertTrue(new Preferences(splash).getString("ADS_CONTROL").contains("ad_type_data"));
    }

    @Test
    public void splashShowsRetryWhenTheFetchFailsAndRetryFetchesAgain() throws Exception {
        // With fetches failing the splash must stay open, show the retry button and save no ads
        // config.
        Backend.reachable(false);
        final ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Backend.await(() -> splash.retryButton.getVisibility() == View.VISIBLE);
        assertFalse(splash.isFinishing());
        assertTrue(new Preferences(splash).getString("ADS_CONTROL").isEmpty());

        Backend.reachable(true);
        // Retry hides the button at once, before the new fetch completes.
        splash.retryButton.performClick();
        assertEquals(View.GONE, splash.retryButton.getVisibility());
        Backend.await(() -> splash.isFinishing());
        assertEquals(MainContainer.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashCancelsTheRunningFetch() throws Exception {
        // Only create runs, so the fetch has started but its result cannot have been delivered
        // yet.
        final ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().get();
        splash.onBackPressed();
        assertTrue(splash.adsTask.isCancelled());
        // The sleep and the idle give the cancelled task time to post a result; none may start the
        // main screen.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainScreenHasItsToolbarTabsAndMenu() throws Exception {
        MainContainer main = mainScreen();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbarContainer);
        assertEquals("Map Monster", toolbar.getTitle().toString());
        assertNotNull(toolbar.getLogo());
        assertEquals("Recent", main.pagerAdapter.getPageTitle(0).toString());
        assertEquals("Popular", main.pagerAdapter.getPageTitle(1).toString());
        // The tab strip's first child holds one view per tab, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.containerTabs)).getChildAt(0);
        assertEquals("Recent", text(tabs.getChildAt(0)));
        assertEquals("Popular", text(tabs.getChildAt(1)));

        int[] items = {R.id.action_search, R.id.action_how_to, R.id.action_promotion};
        Class<?>[] screens = {ActivitySearch.class, ActivityHowTo.class, ActivityPromotion.class};
        for (int i = 0; i < items.length; i++) {
            // Each menu item must start its own screen; getNextStartedActivity consumes the intent
            // it returns, so each pass reads the next one.
            toolbar.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void mainScreenWithoutCategoriesToastsAndFinishes() {
        // Android goes no further than onCreate with an activity that finished there.
        MainContainer main = Robolectric.buildActivity(MainContainer.class).create().get();
        assertEquals("Categories not Found", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void recentTabPagesFiltersFailsAndOpensDetails() throws Exception {
        MainContainer main = mainScreen();
        final RecentMapsFragment recent = main.recentMapsFragment;
        // Page one of all categories shows Haunted Mansion first out of three pages, with previous
        // disabled and next enabled.
        assertEquals(View.VISIBLE, recent.contentLayout.getVisibility());
        assertEquals("Haunted Mansion", row(recent.listView, 0));
        assertEquals("1/3", text(recent.pageLabel));
        assertFalse(recent.prevButton.isEnabled());
        assertTrue(recent.nextButton.isEnabled());

        recent.nextButton.performClick();
        Backend.await(() -> recent.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("2/3", text(recent.pageLabel));
        assertEquals("Redstone Lab", row(recent.listView, 0));
        assertTrue(recent.prevButton.isEnabled() && recent.nextButton.isEnabled());
        recent.nextButton.performClick();
        Backend.await(() -> recent.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("3/3", text(recent.pageLabel));
        assertTrue(recent.prevButton.isEnabled());
        // On the last page next is disabled; previous then goes back to page 2.
        assertFalse(recent.nextButton.isEnabled());
        recent.prevButton.performClick();
        Backend.await(() -> recent.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("2/3", text(recent.pageLabel));

        // Position 2 selects category id 3; the filter restarts at page 1, and this category has a
        // single page, so both buttons are disabled.
        recent.categorySpinner.setSelection(2);
        Backend.await(() -> recent.categoryId == 3 && recent.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("1/1", text(recent.pageLabel));
        assertEquals("Tower Climb", row(recent.listView, 0));
        assertFalse(recent.prevButton.isEnabled() || recent.nextButton.isEnabled());

        // A failed reload shows the error layout with the no-network title and keeps the reload
        // button visible for another try.
        Backend.reachable(false);
        recent.reloadButton.performClick();
        Backend.await(() -> recent.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(View.VISIBLE, recent.errorLayout.getVisibility());
        assertEquals(main.getString(R.string.no_network_title), text(recent.errorText));
        assertEquals(View.VISIBLE, recent.reloadButton.getVisibility());
        Backend.reachable(true);
        // Once reachable again the reload shows the content, still filtered on category 3.
        recent.reloadButton.performClick();
        Backend.await(() -> recent.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(View.VISIBLE, recent.contentLayout.getVisibility());

        View first = recent.listView.getAdapter().getView(0, null, recent.listView);
        // Clicking a row starts the details screen with that map's name as title and its id, here
        // 110 for Tower Climb.
        recent.onItemClick(recent.listView, first, 0, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Tower Climb", details.getStringExtra("title"));
        assertEquals("110", details.getStringExtra("id"));
    }

    @Test
    public void popularTabPagesFiltersFailsAndOpensDetails() throws Exception {
        MainContainer main = mainScreen();
        final PopularFragment popular = main.popularFragment;
        assertEquals(View.VISIBLE, popular.listLayout.getVisibility());
        // The popular tab orders maps differently: Redstone Lab leads page 1 here but page 2 of
        // the recent tab.
        assertEquals("Redstone Lab", row(popular.listView, 0));
        assertEquals("1/3", text(popular.pageLabel));
        assertFalse(popular.prevButton.isEnabled());
        assertTrue(popular.nextButton.isEnabled());

        popular.nextButton.performClick();
        Backend.await(() -> popular.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("2/3", text(popular.pageLabel));
        assertEquals("Medieval Village", row(popular.listView, 0));
        popular.nextButton.performClick();
        Backend.await(() -> popular.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("3/3", text(popular.pageLabel));
        assertFalse(popular.nextButton.isEnabled());
        popular.prevButton.performClick();
        Backend.await(() -> popular.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("2/3", text(popular.pageLabel));

        // Position 1 selects category id 1, which has one page led by Temple Quest.
        popular.categorySpinner.setSelection(1);
        Backend.await(() -> popular.categoryId == 1 && popular.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("1/1", text(popular.pageLabel));
        assertEquals("Temple Quest", row(popular.listView, 0));

        // The popular tab shows a failure in its empty layout, with the no-network title as
        // subtitle and the refresh button still visible.
        Backend.reachable(false);
        popular.refreshButton.performClick();
        Backend.await(() -> popular.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(View.VISIBLE, popular.emptyLayout.getVisibility());
        assertEquals(main.getString(R.string.no_network_title), text(popular.subtitleView));
        assertEquals(View.VISIBLE, popular.refreshButton.getVisibility());
        Backend.reachable(true);
        popular.refreshButton.performClick();
        Backend.await(() -> popular.loadTask.getStatus() == AsyncTask.Status.FINISHED);

        View first = popular.listView.getAdapter().getView(0, null, popular.listView);
        // Temple Quest opens details with id 105, so the filter lasted through the failed and the
        // repeated refresh.
        popular.onItemClick(popular.listView, first, 0, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("Temple Quest", details.getStringExtra("title"));
        assertEquals("105", details.getStringExtra("id"));
    }

    @Test
    public void refreshTakesTheShownTabBackToAllCategoriesPageOne() throws Exception {
        MainContainer main = mainScreen();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbarContainer);
        final RecentMapsFragment recent = main.recentMapsFragment;
        recent.categorySpinner.setSelection(1);
        Backend.await(() -> recent.categoryId == 1 && recent.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        // Refresh on the recent tab resets the filter to all categories, id 0 at spinner position
        // 0, and goes back to page one.
        toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0);
        Backend.await(() -> recent.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(0, recent.categoryId);
        assertEquals(0, recent.categorySpinner.getSelectedItemPosition());
        assertEquals("1/3", text(recent.pageLabel));

        final PopularFragment popular = main.popularFragment;
        // With the popular tab shown, refresh acts on it and takes page 2 back to page 1, while
        // the recent tab is expected to stay at 1/3.
        main.pager.setCurrentItem(1);
        popular.nextButton.performClick();
        Backend.await(() -> popular.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0);
        Backend.await(() -> popular.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(1, popular.currentPage);
        assertEquals("1/3", text(popular.pageLabel));
        assertEquals("1/3", text(recent.pageLabel));
    }

    @Test
    public void fetchJsonGivesNullForAFailedFetchOrAnAnswerThatIsNotJson() {
        // A JSON answer gives an object, an image URL gives bytes that are not a JSON object and
        // so null, and the same JSON URL also gives null once the proxy points at a closed port.
        assertNotNull(new HttpFetcher().fetchJson("http://catalog.example/admin-panel/api/api.php?function=getCrossPromotionListItems"));
        assertNull(new HttpFetcher().fetchJson("http://catalog.example/admin-panel/uploads/apps/skin-studio.png"));
        Backend.reachable(false);
        assertNull(new HttpFetcher().fetchJson("http://catalog.example/admin-panel/api/api.php?function=getCrossPromotionListItems"));
    }
}
