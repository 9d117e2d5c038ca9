/*
 * Fetches search results in the background for ActivitySearch. onPreExecute hides the list and the
 * error panel, clears errorText and the result collections, and shows the spinner. doInBackground
 * fetches the JSON through HttpFetcher. handleResult copies the status fields into the activity
 * and appends the items. It then either updates the paging buttons and attaches the adapter, or
 * shows the error panel.
 */
package com.daldabex.mapmonster;

import android.os.AsyncTask;
import android.view.View;

import com.daldabex.mapmonster.model.MapItem;
import com.daldabex.mapmonster.util.HttpFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchLoadTask extends AsyncTask
{
    final ActivitySearch activity;

    SearchLoadTask(ActivitySearch activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * Only the first URL passed to execute is used.
     */
    protected JSONObject fetchSearchResults(String... srUrl)
    {
        return new HttpFetcher().fetchJson(srUrl[0]);
    }

    protected void handleResult(JSONObject result)
    {
        super.onPostExecute(result);
        activity.progressWheel.setVisibility(View.GONE);
        if(result!=null) {
            try {
                // getString throws if "success", "error" or "errorDesc" is missing, which leads to
                // the generic error message.
                activity.successFlag=result.getString("success");
                activity.errorCode=result.getString("error");
                activity.errorDescription=result.getString("errorDesc");
                // total_pages is optional; when it is absent, the previous totalPages is kept.
                if(result.has("total_pages")){
                    activity.totalPages=Integer.parseInt(result.getString("total_pages"));
                }
                if(activity.successFlag.equals("1")) {
                    JSONArray dataArray = result.getJSONArray("data");
                    activity.pageItems=new String[dataArray.length()];
                    // Each entry needs item_id, item_title and view_count. If one is missing, the
                    // rest of the page is skipped and the generic error is shown; items already
                    // added stay in results.
                    for (int i=0; i<activity.pageItems.length; i++) {
                        JSONObject dataObject=(JSONObject)dataArray.get(i);
                        MapItem item=new MapItem(dataObject.getString("item_id"),dataObject.getString("item_title"),dataObject.getString("view_count"));
                        activity.results.add(item);
                    }

                    activity.resultList.setVisibility(View.VISIBLE);
                }
                else {
                    // When "success" is not "1", the server's errorDesc becomes the message shown.
                    activity.errorText = activity.errorDescription;
                }
            }
            catch (Exception ex){
                activity.errorText=activity.getResources().getString(R.string.error_msg);
                ex.printStackTrace();
            }
        }
        else{
            activity.errorText=activity.getResources().getString(R.string.error_msg);
        }
        // errorText is "" from onPreExecute; it stays empty only if no branch above recorded an
        // error.
        if(activity.errorText.equals(""))
        {
            // Examples: on page 1 of 1 both buttons are off, on page 2 of 5 both are on, and on
            // page 5 of 5 only previous is on. With totalPages 0, page 1 takes the second branch
            // and next stays enabled.
            if (activity.currentPage == 1 && activity.totalPages== 1) {
                activity.prevButton.setEnabled(false);
                activity.nextButton.setEnabled(false);
            } else if (activity.currentPage == 1) {
                activity.prevButton.setEnabled(false);
                activity.nextButton.setEnabled(true);
            } else if (activity.currentPage == activity.totalPages) {
                activity.prevButton.setEnabled(true);
                activity.nextButton.setEnabled(false);
            } else {
                activity.prevButton.setEnabled(true);
                activity.nextButton.setEnabled(true);
            }
            activity.resultList.setAdapter(activity.resultAdapter);
            // Shows the page as "current/total", for example "2/5".
            activity.pageLabel.setText(activity.currentPage+"/"+activity.totalPages);
        }
        else {
            activity.errorMessageView.setText(activity.errorText);
            activity.errorTitle.setText(activity.getString(R.string.search_error_text));
            activity.errorLayout.setVisibility(View.VISIBLE);
            // This exact no-results text, compared ignoring case, hides the retry button; any
            // other error shows it.
            if(activity.errorText.equalsIgnoreCase("No Result To display")){
                activity.retryButton.setVisibility(View.GONE);
            }
            else{
                activity.retryButton.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return this.fetchSearchResults((String[])params);
    }

    @Override
    protected void onPostExecute(Object o) {
        this.handleResult((JSONObject)o);
    }

    @Override
    protected void onPreExecute() {
        activity.resultList.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.errorText="";
        activity.results.clear();
        activity.resultAdapter.clear();
        activity.progressWheel.setVisibility(View.VISIBLE);
        activity.progressWheel.spin();
        super.onPreExecute();
    }
}
