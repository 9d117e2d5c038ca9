/*
 * Drives the map details screen under Robolectric. Each test opens the screen through details(),
 * which passes a map id and title as extras and returns only once the screen's background load has
 * finished. The test then inspects the views or the intents the screen starts. The tests cover the
 * video button with and without a player, the two-line description toggle, the install help
 * dialog, the toolbar menu and back icon, and the download button. That button goes to the in-app
 * downloader for an automatic install and to a plain link for a manual one.
 */
package com.daldabex.mapmonster;

import static com.daldabex.mapmonster.CatalogueTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test because each one looks maps up by id: ids 101, 102, 103 and 107
        // are expected to exist and 999 is expected to be unknown.
        Backend.start();
    }

    /**
     * Returns the screen for one map only after its detailsTask has FINISHED, so callers can
     * assert on the loaded views at once.
     */
    static ActivityDetails details(String id, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetails.class).putExtra("title", title).putExtra("id", id);
        // setup() runs create, start, postCreate, resume and visible, so the load has already been
        // started when get() hands back the activity.
        final ActivityDetails details = Robolectric.buildActivity(ActivityDetails.class, intent).setup().get();
        // The load is an AsyncTask, and the asserted views are filled only after its status reads
        // FINISHED; asserting earlier would race it.
        Backend.await(() -> details.detailsTask.getStatus() == AsyncTask.Status.FINISHED);
        return details;
    }

    @Test
    public void detailsShowTheMapItsImagesAndItsVideo() throws Exception {
        // Map 101 is an automatic install with two images and a video, so it reaches every
        // optional part of the screen.
        final ActivityDetails details = details("101", "Castle Siege");
        assertEquals(View.VISIBLE, details.scrollView.getVisibility());
        // The description is shown in shareLabel and the install kind in ratingText.
        assertEquals("A walled castle with towers, a keep and a moat to cross.", text(details.shareLabel));
        assertEquals("Automatic Install", text(details.ratingText));
        // The zip URL is kept as the action button's tag; the download test shows the same URL
        // reaching the downloader as map_url.
        assertEquals("http://catalog.example/admin-panel/uploads/zips/castle-siege.zip", details.actionButton.getTag());
        // Two images give an adapter count of 2, and the page indicator is visible along with
        // them.
        assertEquals(2, details.imagePager.getAdapter().getCount());
        assertTrue(details.pageIndicator.getVisibility() == View.VISIBLE);
        // Images load asynchronously, so this holds until both pager pages exist with drawables
        // and the video button has its image; without it the ImageViews could still be empty.
        Backend.await(() -> details.imagePager.getChildCount() == 2
                && ((ImageView) details.imagePager.getChildAt(0).findViewById(R.id.feature_graphic)).getDrawable() != null
                && ((ImageView) details.imagePager.getChildAt(1).findViewById(R.id.feature_graphic)).getDrawable() != null
                && details.imageButton.getDrawable() != null);

        details.imageButton.performClick();
        // Robolectric does not check by default that an intent resolves, so the player intent is
        // recorded even though no activity handles it.
        Intent player = shadowOf(details).getNextStartedActivity();
        assertEquals("com.google.android.youtube.api.StandalonePlayerActivity.START", player.getAction());
        assertEquals("dQw4castle", player.getStringExtra("video_id"));

        // Without a player the tap falls back to the video's web page.
        Uri page = Uri.parse("http://www.youtube.com/watch?v=dQw4castle");
        // A browser activity is registered for exactly the watch URL, so the fallback intent can
        // resolve once resolution is checked.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(details.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        // From here an intent that no activity resolves fails to start, so the player intent can
        // no longer go through and the second tap must produce the browser intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        details.imageButton.performClick();
        assertEquals(page, shadowOf(details).getNextStartedActivity().getData());
    }

    @Test
    public void aManualMapWithoutVideoAndAnUnknownId() throws Exception {
        // Map 107 is a manual install without a video, and its whole images area is GONE rather
        // than showing an empty pager.
        ActivityDetails manual = details("107", "Desert Survival");
        assertEquals("Manual Install", text(manual.ratingText));
        assertEquals(View.GONE, manual.imagesLayout.getVisibility());

        // An unknown id still opens the screen; the failure shows only as a toast, read after the
        // load has finished.
        details("999", "Nothing");
        assertEquals("Map not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDescriptionTogglesBetweenTwoLinesAndAll() throws Exception {
        ActivityDetails details = details("102", "Sky Island");
        // The description starts collapsed at two lines.
        assertEquals(2, details.shareLabel.getMaxLines());
        details.reviewLabel.performClick();
        // Expanded means at most 800 lines, and the toggle label switches to the short_description
        // text.
        assertEquals(800, details.shareLabel.getMaxLines());
        assertEquals(details.getString(R.string.short_description), text(details.reviewLabel));
        details.reviewLabel.performClick();
        assertEquals(2, details.shareLabel.getMaxLines());
        assertEquals(details.getString(R.string.full_description), text(details.reviewLabel));
        // Tapping the description itself also expands it and updates the toggle label the same
        // way.
        details.shareLabel.performClick();
        assertEquals(800, details.shareLabel.getMaxLines());
        assertEquals(details.getString(R.string.short_description), text(details.reviewLabel));
    }

    @Test
    public void installHelpExplainsAndMoreOpensTheGuide() throws Exception {
        ActivityDetails details = details("101", "Castle Siege");
        // downloadLabel opens the install help dialog, not a download; the dialog title is built
        // from the title passed in as an extra.
        details.downloadLabel.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("How to Install Castle Siege?", dialog.getTitleView().getText().toString());
        // The content holds one step per line, seven in all, and the third line equals the
        // description_five string.
        String[] steps = dialog.getContentView().getText().toString().split("\n");
        assertEquals(7, steps.length);
        assertEquals(details.getString(R.string.description_five), steps[2]);
        // Each step must carry its number, so i = 0 expects the prefix "1. " and i = 6 expects "7.
        // ".
        for (int i = 0; i < steps.length; i++) {
            assertTrue(steps[i].startsWith((i + 1) + ". "));
        }
        // The positive button only dismisses the dialog, which is why no activity start is
        // recorded.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(details).getNextStartedActivity());

        // A fresh dialog is opened because the first was dismissed; its negative button leads to
        // the guide.
        details.downloadLabel.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(ActivityHowTo.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMenuOpensTheGuideAndTheBackIconGoesBack() throws Exception {
        // Map 103 only provides a loaded screen; the menu and back behaviour do not depend on
        // which map is shown.
        ActivityDetails details = details("103", "Lava Run");
        Toolbar toolbar = (Toolbar) details.findViewById(R.id.details_toolbar);
        // performIdentifierAction runs the menu item as if it had been chosen, without opening the
        // menu.
        toolbar.getMenu().performIdentifierAction(R.id.action_details_how_to, 0);
        assertEquals(ActivityHowTo.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The toolbar's navigation icon acts as back and finishes the screen.
        Backend.clickNavigation(toolbar);
        assertTrue(details.isFinishing());
    }

    @Test
    public void downloadOpensTheDownloaderForInternalMapsAndTheLinkOtherwise() throws Exception {
        ActivityDetails internal = details("101", "Castle Siege");
        // Map 101 is an automatic install, so the button hands the name and zip URL to the in-app
        // downloader.
        internal.actionButton.performClick();
        Intent downloader = shadowOf(internal).getNextStartedActivity();
        assertEquals(ActivityDownloader.class.getName(), downloader.getComponent().getClassName());
        assertEquals("Castle Siege", downloader.getStringExtra("map_name"));
        assertEquals("http://catalog.example/admin-panel/uploads/zips/castle-siege.zip", downloader.getStringExtra("map_url"));

        ActivityDetails external = details("107", "Desert Survival");
        // Map 107 is a manual install: the same button opens the zip URL with ACTION_VIEW for
        // another app to handle.
        external.actionButton.performClick();
        Intent link = shadowOf(external).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://catalog.example/admin-panel/uploads/zips/desert-survival.zip", link.getDataString());
    }
}
