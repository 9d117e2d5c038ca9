/*
 * Lists items page by page, filtered by category. The spinner is built from the categories JSON in
 * the fragment's arguments, with "All Categories" (id 0) added first. Spinner picks, the paging
 * buttons and refresh all go through loadPage, which cancels a running ItemListLoadTask and starts
 * a new one for the page and categoryId. ItemListLoadTask handles the response; the fields are
 * package-private so it and the listeners can reach them. Tapping a row opens ActivityDetails.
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

public class PopularFragment extends Fragment implements AdapterView.OnItemClickListener {
    Context context;
    LinearLayout headerLayout,listLayout,emptyLayout;
    ListView listView;
    TextView titleView,subtitleView,prevButton,nextButton,refreshButton,pageLabel;
    ProgressWheel progressWheel;

    /* Data Variables */
    String successCode,errorCode,errorDesc,errorMessage;

    /* List Adapter */
    ItemAdapter resultAdapter;
    /**
     * Shared with resultAdapter as the list's backing data.
     */
    ArrayList<MapItem> items=new ArrayList<>();
    ItemListLoadTask loadTask;

    /* API Access Variables */
    String listUrl;
    /**
     * categoryId 0 means all categories.
     */
    int currentPage=1,totalPages,categoryId=0;

    ArrayAdapter<String> categoryAdapter;
    String[] dataIds;
    /**
     * Parallel to categoryNameList: the spinner position i shows categoryNameList.get(i) and
     * filters by categoryIdList.get(i).
     */
    ArrayList<String> categoryIdList=new ArrayList<>();
    ArrayList<String> categoryNameList=new ArrayList<>();
    Spinner categorySpinner;
    RelativeLayout spinnerLayout;

    /**
     * Returns to all categories on page 1 and reloads. The spinner row is hidden while its
     * selection is reset to position 0.
     */
    public void resetToFirstPage(){
        spinnerLayout.setVisibility(View.INVISIBLE);
        categoryId=0;
        currentPage=1;
        loadPage(currentPage);
        categorySpinner.setSelection(0);
        spinnerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_layout, container, false);
        context=getActivity();
        LayoutInflater frInflater = LayoutInflater.from(context);
        View footerView = frInflater.inflate(R.layout.list_footer, null);
        listView=(ListView)rootView.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        listView.addFooterView(footerView,"",false);
        listLayout=(LinearLayout)rootView.findViewById(R.id.listLayout);

        progressWheel=(ProgressWheel)rootView.findViewById(R.id.progressWheel);

        emptyLayout=(LinearLayout)rootView.findViewById(R.id.emptyLayout);

        spinnerLayout=(RelativeLayout)rootView.findViewById(R.id.spinnerLayout);
        headerLayout=(LinearLayout)rootView.findViewById(R.id.listTitleLayout);
        categorySpinner=(Spinner)rootView.findViewById(R.id.categorySpinner);
        try {
            // If the JSON is malformed, the exception is only logged. The spinner then gets no
            // adapter, and any entries parsed before the failing one stay in the lists.
            JSONArray categoryArray=new JSONArray(getArguments().getString("category"));
            // The entry "All Categories" with id "0" is added first, so every server category sits
            // one position after its index in the JSON array.
            categoryNameList.add("All Categories");
            categoryIdList.add("0");
            for (int i=0; i<categoryArray.length(); i++) {
                JSONObject object=categoryArray.getJSONObject(i);
                categoryIdList.add(object.getString("id"));
                categoryNameList.add(object.getString("category_name"));
            }
            categoryAdapter=new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, categoryNameList);
            categoryAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            categorySpinner.setAdapter(categoryAdapter);
        }
        catch (JSONException ex){
            ex.printStackTrace();
        }



        titleView=(TextView)rootView.findViewById(R.id.listTitle);
        subtitleView=(TextView)rootView.findViewById(R.id.listSubtitle);

        refreshButton=(TextView)rootView.findViewById(R.id.refreshButton);
        refreshButton.setOnClickListener(new PageReloadListener(this));
        prevButton=(TextView)rootView.findViewById(R.id.prevButton);
        pageLabel=(TextView)rootView.findViewById(R.id.pageLabel);
        nextButton=(TextView)rootView.findViewById(R.id.nextButton);
        prevButton.setOnClickListener(new PreviousPageListener(this));
        nextButton.setOnClickListener(new NextPageListener(this));

        listUrl="http://backend.example/admin-panel/api/api.php?function=getListItems1&page="+currentPage+"&sortBy=1&categoryId="+categoryId;

        listLayout=(LinearLayout)rootView.findViewById(R.id.listLayout);

        resultAdapter=new ItemAdapter(context,R.layout.list_layout,items);

        // No load starts in onCreateView itself; the first loadPage comes from this listener once
        // the spinner reports a selection.
        categorySpinner.setOnItemSelectedListener(new CategorySelectListener(this));

        //Send Google Analytics Report
        ApplicationMapMonster application=(ApplicationMapMonster)getActivity().getApplication();
        com.google.android.gms.analytics.Tracker appTracker=application.getTracker(TrackerType.APP_TRACKER);
        appTracker.setScreenName("Popular Maps");
        appTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        return rootView;
    }


    /**
     * The sort order is fixed at 1. For example, page 2 of category 5 requests page=2 and
     * categoryId=5. Only a RUNNING task is cancelled, and a cancelled task never reaches its
     * onPostExecute.
     */
    public void loadPage(int pageNumber){
        if(loadTask!=null && loadTask.getStatus()== AsyncTask.Status.RUNNING){
            loadTask.cancel(true);
        }
        listUrl="http://backend.example/admin-panel/api/api.php?function=getListItems1&page="+pageNumber+"&sortBy=1&categoryId="+categoryId;
        loadTask=new ItemListLoadTask(this);
        loadTask.execute(new String[]{listUrl});
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row must be a LinearLayout holding an mm_ic_nameView TextView whose tag carries the item
        // id.
        LinearLayout mainLayout=(LinearLayout)view;
        TextView mapName=(TextView)mainLayout.findViewById(R.id.mm_ic_nameView);
        // The id extra comes from the name view's tag, not from the row position.
        startActivity(new Intent(context, ActivityDetails.class).putExtra("title", mapName.getText().toString()).putExtra("id", mapName.getTag().toString()));
    }
}
