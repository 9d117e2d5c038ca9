/*
 * Tests the search screen, which setUp opens fresh for each test. submit() sends a query and
 * click() presses a paging or retry button; both then wait for searchTask to finish so the result
 * list, page label and buttons can be read. The tests cover paging through two pages of matches
 * and opening a match's details. They also cover a sort dialog that reloads from page one, empty
 * and failed results with retry, and the toolbar entries. tearDown restores backend reachability
 * after tests that cut it off.
 */
package com.daldabex.mapmonster;

import static com.daldabex.mapmonster.CatalogueTest.row;
import static com.daldabex.mapmonster.CatalogueTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    ActivitySearch search;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.reachable(true);
    }

    private void submit(String title) throws Exception {
        // Passing true submits the query, which starts a new searchTask for the wait below.
        search.searchView.setQuery(title, true);
        Backend.await(() -> search.searchTask.getStatus() == AsyncTask.Status.FINISHED);
    }

    /**
     * Every paging or retry button starts a new search, so each click is followed by the same
     * wait.
     */
    private void click(View button) throws Exception {
        button.performClick();
        Backend.await(() -> search.searchTask.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void searchOpensFromTheDetailsAndGuideMenus() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetails.class).putExtra("title", "Lava Run").putExtra("id", "103");
        ActivityDetails details = Robolectric.buildActivity(ActivityDetails.class, intent).setup().get();
        ((Toolbar) details.findViewById(R.id.details_toolbar)).getMenu().performIdentifierAction(R.id.action_details_search, 0);
        assertEquals(ActivitySearch.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        ActivityHowTo guide = Robolectric.buildActivity(ActivityHowTo.class).setup().get();
        ((Toolbar) guide.findViewById(R.id.howto_toolbar)).getMenu().performIdentifierAction(R.id.action_details_search, 0);
        assertEquals(ActivitySearch.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSubmittedTitleShowsItsPagesOfMatches() throws Exception {
        // An empty query starts no task at all, so searchTask stays null.
        search.searchView.setQuery("", true);
        assertNull(search.searchTask);

        submit("A");
        // The submitted query becomes the toolbar subtitle.
        assertEquals("A", search.toolbar.getSubtitle().toString());
        assertEquals(View.VISIBLE, search.resultList.getVisibility());
        assertEquals("Redstone Lab", row(search.resultList, 0));
        // The page label reads current/total: on "1/2" prev is disabled and next enabled, and on
        // "2/2" it is the other way round.
        assertEquals("1/2", text(search.pageLabel));
        assertFalse(search.prevButton.isEnabled());
        assertTrue(search.nextButton.isEnabled());

        click(search.nextButton);
        assertEquals("2/2", text(search.pageLabel));
        assertEquals("Desert Survival", row(search.resultList, 0));
        assertTrue(search.prevButton.isEnabled());
        assertFalse(search.nextButton.isEnabled());
        click(search.prevButton);
        assertEquals("1/2", text(search.pageLabel));

        // A row view is built straight from the adapter for onItemClick; row 0 of the first page
        // is map 108, Redstone Lab.
        View first = search.resultList.getAdapter().getView(0, null, search.resultList);
        search.onItemClick(search.resultList, first, 0, 0);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Redstone Lab", details.getStringExtra("title"));
        assertEquals("108", details.getStringExtra("id"));
    }

    @Test
    public void theSortDialogReloadsTheFirstPageInTheChosenOrder() throws Exception {
        // Moving to page two first makes the reload back to "1/2" visible after sorting.
        submit("a");
        click(search.nextButton);
        search.toolbar.getMenu().performIdentifierAction(R.id.filter_menu, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sorting Criteria", dialog.getTitleView().getText().toString());
        // Two criteria are offered, and index 1, Popularity, starts selected.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals("Popularity", dialog.getListView().getAdapter().getItem(1).toString());
        assertEquals(1, dialog.getSelectedIndex());

        // Choosing index 0 and confirming closes the dialog, sets sortOrder to 0 and reloads from
        // the first page.
        dialog.setSelectedIndex(0);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Backend.await(() -> search.searchTask.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(dialog.isShowing());
        assertEquals(0, search.sortOrder);
        assertEquals("1/2", text(search.pageLabel));
        assertEquals("Haunted Mansion", row(search.resultList, 0));

        submit("l");
        assertEquals("Medieval Village", row(search.resultList, 0));
        click(search.nextButton);
        assertEquals("2/2", text(search.pageLabel));
        assertEquals("Pixel City", row(search.resultList, 0));
    }

    @Test
    public void noMatchHidesRetryAndAFailedFetchOffersIt() throws Exception {
        // A query with no matches shows the error layout but hides retry.
        submit("zzz");
        assertEquals(View.VISIBLE, search.errorLayout.getVisibility());
        assertEquals("No Result To display", text(search.errorMessageView));
        assertEquals(search.getString(R.string.search_error_text), text(search.errorTitle));
        assertEquals(View.GONE, search.retryButton.getVisibility());

        Backend.reachable(false);
        // A failed fetch shows the error_msg text and makes retry visible.
        submit("lava");
        assertEquals(search.getString(R.string.error_msg), text(search.errorMessageView));
        assertEquals(View.VISIBLE, search.retryButton.getVisibility());
        Backend.reachable(true);
        // Retry repeats the last query, "lava", so once the backend is reachable again the list
        // shows Lava Run and the error layout is GONE.
        click(search.retryButton);
        assertEquals(View.GONE, search.errorLayout.getVisibility());
        assertEquals("Lava Run", row(search.resultList, 0));
    }

    @Test
    public void helpOpensTheGuideAndCloseFinishes() {
        // help_menu opens the install guide.
        search.toolbar.getMenu().performIdentifierAction(R.id.help_menu, 0);
        assertEquals(ActivityHowTo.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The expanded search view covers the close icon until it collapses.
        search.toolbar.collapseActionView();
        Backend.clickNavigation(search.toolbar);
        assertTrue(search.isFinishing());
    }
}
