/*
 * Runs the search screen. A query submitted in the toolbar SearchView is stored as the search
 * term, the page is reset to 1, and a SearchLoadTask is started; that task writes its results back
 * into this activity's fields and views. The paging buttons, the retry button and the sort dialog
 * all go through loadPage, which cancels a running task before launching a new one. Tapping a row
 * opens ActivityDetails with the row's title and the id held in its name view's tag. The fields
 * are package-private because the task and listener classes read and write them directly.
 */
package com.daldabex.mapmonster;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.daldabex.mapmonster.adapters.ItemAdapter;
import com.daldabex.mapmonster.model.MapItem;
import com.daldabex.mapmonster.util.AdBannerHelper;
import com.daldabex.mapmonster.util.AdControl;

import java.util.ArrayList;

public class ActivitySearch extends ActionBarActivity implements SearchView.OnQueryTextListener,AdapterView.OnItemClickListener {
    int sortOrder = 1; // sortBy value sent to the API, same as the index chosen in the sort dialog
    String searchTitle;
    SearchView searchView;
    MenuItem searchMenuItem;
    Toolbar toolbar;
    ListView resultList;
    TextView prevButton,nextButton,pageLabel,errorTitle,errorMessageView,retryButton;
    /**
     * currentPage is 1-based. totalPages is filled by SearchLoadTask from total_pages and stays 0
     * until a response carrying that key arrives.
     */
    int currentPage=1,totalPages;
    String[] pageItems;
    Context context;

    /* Progress Indicator */
    ProgressWheel progressWheel;

    /* API Access */
    String requestUrl;
    /**
     * Filled by SearchLoadTask from each response. An empty errorText means the last load
     * succeeded; the task resets it to "" before every request.
     */
    String successFlag,errorCode,errorDescription,errorText;
    LinearLayout errorLayout;

    /**
     * Shared with resultAdapter. The task clears it before each load and then appends the items of
     * the new page.
     */
    ArrayList<MapItem> results=new ArrayList<MapItem>();
    ItemAdapter resultAdapter;

    /* AsyncTask */
    SearchLoadTask searchTask;


    /**
     * Preselects row 1 when sortOrder is 1 and row 0 otherwise. The row the user picks goes to
     * SortChoiceCallback, which stores it as sortOrder and reloads from page 1.
     */
    final void showSortDialog() {
        int selectedIndex;
        if(sortOrder==1){
            selectedIndex=1;
        }
        else {
            selectedIndex=0;
        }
        new com.afollestad.materialdialogs.MaterialDialog.Builder(ActivitySearch.this)
                .title("Sorting Criteria")
                .items(new CharSequence[]{"Recent", "Popularity"})
                .titleColorRes(R.color.primary_text_default_material_dark)
                .dividerColorRes(R.color.theme_primary)
                .backgroundColorRes(R.color.theme_primary)
                .theme(com.afollestad.materialdialogs.Theme.DARK)
                .itemsCallbackSingleChoice(selectedIndex, new SortChoiceCallback(this))
                .positiveText("Choose")
                .show();

    }

    /**
     * Builds the request from the page number, sortOrder and the search term, then starts a fresh
     * task. Only a RUNNING task is cancelled, and a cancelled AsyncTask does not reach
     * onPostExecute, so its results never overwrite those of the newer request.
     */
    public void loadPage(int pageNumber){
        if(searchTask!=null && searchTask.getStatus()==AsyncTask.Status.RUNNING){
            searchTask.cancel(true);
        }
        // Uri.encode keeps spaces and '&' in the term from breaking the query string; for example
        // "a b" is sent as "a%20b".
        requestUrl ="http://backend.example/admin-panel/api/api.php?function=getListItems1&page="+pageNumber+"&sortBy="+sortOrder+"&searchTitle="+ Uri.encode(searchTitle);
        searchTask=new SearchLoadTask(this);
        searchTask.execute(new String[]{requestUrl});
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No search runs here; the error panel starts visible and the progress wheel hidden until
        // the first query is submitted.
        setContentView(R.layout.activity_search);
        context=this;
        toolbar=(Toolbar)findViewById(R.id.toolbarSearch);
        toolbar.setTitle("Search");
        toolbar.setSubtitle(R.string.app_name);
        toolbar.setSubtitle("");
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        toolbar.setNavigationOnClickListener(new SearchFinishListener(this));
        toolbar.inflateMenu(R.menu.menu_search);

        searchMenuItem=toolbar.getMenu().findItem(R.id.menuSearch);
        searchView=(SearchView)android.support.v4.view.MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(this);
        // Expands the search field at once, so the user can type without tapping the menu item
        // first.
        android.support.v4.view.MenuItemCompat.expandActionView(searchMenuItem);

        toolbar.setOnMenuItemClickListener(new SearchMenuListener(this));

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_footer, null);

        resultList=(ListView)findViewById(R.id.searchList);
        resultList.setOnItemClickListener(this);
        // The footer is not selectable and carries an empty-string data object.
        resultList.addFooterView(view, "", false);

        errorLayout=(LinearLayout)findViewById(R.id.errorLayout);
        errorLayout.setVisibility(View.VISIBLE);
        errorTitle=(TextView)findViewById(R.id.errorTitle);
        errorMessageView=(TextView)findViewById(R.id.errorMessage);
        retryButton=(TextView)findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new PageLoadListener(this));
        prevButton=(TextView)findViewById(R.id.prevButton);
        pageLabel=(TextView)findViewById(R.id.pageLabel);
        nextButton=(TextView)findViewById(R.id.nextButton);
        prevButton.setOnClickListener(new PreviousPageListener2(this));
        nextButton.setOnClickListener(new NextPageListener2(this));

        progressWheel=(ProgressWheel)findViewById(R.id.progressWheel);
        progressWheel.setVisibility(View.GONE);

        // The adapter is not attached to the list here; SearchLoadTask attaches it once a load
        // succeeds.
        resultAdapter=new ItemAdapter(context,R.layout.list_layout,results);


        // A banner is shown only when the ad type is Banner and the "Search Screen" flag equals 1;
        // with a Banner type and any other flag value, the ad bar is hidden.
        if(AdControl.getAdType(this).equalsIgnoreCase("Banner")) {
            LinearLayout adBar = (LinearLayout) findViewById(R.id.searchAdLayout);
            if (AdControl.getScreenActive(this, "Search Screen") == 1) {
                AdBannerHelper.showBanner(this, adBar);
            } else {
                adBar.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling a still-running task keeps its onPostExecute from touching the views of a
        // destroyed activity.
        if(searchTask!=null && searchTask.getStatus()== AsyncTask.Status.RUNNING){
            searchTask.cancel(true);
        }
        super.onDestroy();
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row must be a LinearLayout holding an mm_ic_nameView TextView whose tag carries the item
        // id. A null tag would throw here.
        LinearLayout mainLayout=(LinearLayout)view;
        TextView mapName=(TextView)mainLayout.findViewById(R.id.mm_ic_nameView);
        // The id extra comes from the name view's tag, not from the row position.
        this.startActivity(new Intent(context, ActivityDetails.class).putExtra("title", mapName.getText().toString()).putExtra("id", mapName.getTag().toString()));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Collapses the search field and drops its focus while the activity is paused.
        if(searchView!=null && searchMenuItem!=null) {
            searchView.clearFocus();
            android.support.v4.view.MenuItemCompat.collapseActionView(searchMenuItem);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Empty submissions are ignored. A non-empty term becomes the subtitle, resets the page to
        // 1, starts the load, closes the search field, and sends a screen view named after the
        // term to the app tracker.
        if(s.length()>0){
            toolbar.setTitle("Search");
            toolbar.setSubtitle(s);
            searchTitle=s;
            currentPage=1;
            loadPage(currentPage);
            android.support.v4.view.MenuItemCompat.collapseActionView(searchMenuItem);
            searchView.clearFocus();
            ApplicationMapMonster application=(ApplicationMapMonster)getApplication();
            com.google.android.gms.analytics.Tracker appTracker=application.getTracker(TrackerType.APP_TRACKER);
            appTracker.setScreenName("Search Map "+s);
            appTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        }
        // Returning false leaves the default submit handling to SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing does nothing; a search runs only on submit.
        return false;
    }
}
