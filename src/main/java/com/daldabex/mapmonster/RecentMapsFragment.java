/*
 * Shows the recent maps list one page at a time, filtered by category. onCreateView builds the
 * category spinner from the "category" argument and wires the paging, reload and spinner
 * listeners. Every change of page or category goes through loadPage, which replaces any running
 * RecentMapsLoadTask. The task then writes the results and error state back into this fragment's
 * package-visible fields. Tapping a row opens ActivityDetails with the row's title and id.
 */
package com.daldabex.mapmonster;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.daldabex.mapmonster.adapters.ItemAdapter;
import com.daldabex.mapmonster.model.MapItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentMapsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * This is set by RecentMapsLoadTask from total_pages and read by the pager buttons and
     * NextPageClickListener. It is 0 until the first successful load.
     */
    int totalPages;

    /**
     * This is the 1-based page currently requested. The listeners change it before calling
     * loadPage.
     */
    int page = 1;
    String url;
    TextView hintText;
    TextView errorText;
    TextView reloadButton;
    TextView prevButton;
    TextView nextButton;
    TextView pageLabel;
    LinearLayout contentLayout;
    LinearLayout errorLayout;
    RelativeLayout spinnerOverlay;
    Spinner categorySpinner;
    Context context;
    ProgressWheel progressWheel;
    ListView listView;
    String successCode;
    String errorCode;
    String errorDesc;
    String[] dataIds;
    String errorMessage;
    /**
     * This list backs the adapter created in onCreateView. RecentMapsLoadTask clears and refills
     * it on every load.
     */
    ArrayList<MapItem> recentMaps = new ArrayList<>();
    ItemAdapter adapter;
    RecentMapsLoadTask loadTask;
    /**
     * This is the id sent as categoryId in the request, where 0 means all categories. It is kept
     * in step with the spinner by CategoryItemSelectedListener.
     */
    int categoryId = 0;
    ArrayAdapter<String> categoryAdapter;
    /**
     * categoryIds and categoryNames are parallel lists indexed by spinner position.
     */
    ArrayList<String> categoryIds = new ArrayList<>();
    ArrayList<String> categoryNames = new ArrayList<>();

    /**
     * This is called from the refresh menu item. It returns to all categories and page 1, and the
     * overlay is hidden while the reset runs and shown again afterwards.
     */
    public void resetToFirstPage() {
        spinnerOverlay.setVisibility(RelativeLayout.INVISIBLE);
        categoryId = 0;
        page = 1;
        loadPage(page);
        categorySpinner.setSelection(0);
        spinnerOverlay.setVisibility(RelativeLayout.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_all, container, false);

        context = getActivity();

        // The load-more view is added as a non-selectable footer, so taps on it do not reach
        // onItemClick.
        final View loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        listView.addFooterView(loadMore, "", false);

        progressWheel = (ProgressWheel) rootView.findViewById(R.id.pw_spinner);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.error_layout);
        spinnerOverlay = (RelativeLayout) rootView.findViewById(R.id.spinner_overlay);
        categorySpinner = (Spinner) rootView.findViewById(R.id.categorySpinner);

        try {
            // A missing or malformed argument throws JSONException. The spinner is then left
            // without an adapter, although the "All Categories" entry may already have been added.
            final JSONArray jsonArray = new JSONArray(getArguments().getString("category"));

            // The first spinner entry stands for all categories, with id 0
            categoryNames.add("All Categories");
            categoryIds.add("0");

            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject jsonChildNode = jsonArray.getJSONObject(i);
                categoryIds.add(jsonChildNode.getString("id"));
                categoryNames.add(jsonChildNode.getString("category_name"));
            }

            categoryAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, categoryNames);
            categoryAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            categorySpinner.setAdapter(categoryAdapter);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        spinnerOverlay.setVisibility(RelativeLayout.VISIBLE);

        hintText = (TextView) rootView.findViewById(R.id.text_hint);
        errorText = (TextView) rootView.findViewById(R.id.no_result_title);
        reloadButton = (TextView) rootView.findViewById(R.id.reload_button);
        reloadButton.setOnClickListener(new ReloadClickListener(this));

        prevButton = (TextView) rootView.findViewById(R.id.page_prev);
        pageLabel = (TextView) rootView.findViewById(R.id.page_label);
        nextButton = (TextView) rootView.findViewById(R.id.page_next);

        prevButton.setOnClickListener(new PreviousPageClickListener(this));
        nextButton.setOnClickListener(new NextPageClickListener(this));

        // No load is started here, and url is rebuilt in loadPage. The first load comes from the
        // spinner's selection callback or from an explicit loadPage call.
        url = "http://catalog.example/admin-panel/api/api.php?function=getListItems1&page=" + page + "&sortBy=0&categoryId=" + categoryId;

        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);

        // The adapter wraps recentMaps, so the load task only has to fill that list and set the
        // adapter on the list view.
        adapter = new ItemAdapter(context, R.layout.fragment_all, recentMaps);

        categorySpinner.setOnItemSelectedListener(new CategoryItemSelectedListener(this));

        // Each time the view is created, a screen view is reported to the application's analytics
        // tracker.
        com.google.android.gms.analytics.Tracker tracker = ((ApplicationMapMonster) getActivity().getApplication()).getTracker(TrackerType.APP_TRACKER);
        tracker.setScreenName("Recent Maps");
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

        return rootView;
    }

    /**
     * A load that is still running is cancelled, so its onPostExecute does not run and cannot
     * overwrite the newer page. The request is then rebuilt from pageNo and the current
     * categoryId.
     */
    public void loadPage(int pageNo) {
        if (loadTask != null) {
            if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
            }
        }

        url = "http://catalog.example/admin-panel/api/api.php?function=getListItems1&page=" + pageNo + "&sortBy=0&categoryId=" + categoryId;
        loadTask = new RecentMapsLoadTask(this);
        loadTask.execute(url);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final LinearLayout layout = (LinearLayout) view;
        final TextView itemName = (TextView) layout.findViewById(R.id.mm_ic_nameView);
        // The item id is read from the name view's tag, so the row layout must set that tag. A row
        // without it would throw on toString.
        startActivity(new Intent(context, ActivityDetails.class).putExtra("title", itemName.getText().toString()).putExtra("id", itemName.getTag().toString()));
    }
}
