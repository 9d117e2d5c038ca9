/*
 * Fetches the ad-control JSON for ActivitySplash in the background. onPreExecute shows the
 * spinner, hides retry and clears errorMessage. doInBackground fetches the JSON through
 * HttpFetcher, and onPostExecute passes the result to handleAdsResponse. That method stores the
 * whole response in Preferences under ADS_CONTROL and forwards the categories array to
 * MainContainer, or shows the retry button.
 */
package com.daldabex.mapmonster;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.daldabex.mapmonster.util.HttpFetcher;
import com.daldabex.mapmonster.util.Preferences;

import org.json.JSONObject;

class AdsControlTask extends AsyncTask
{
    final ActivitySplash activity;
    /**
     * Set to "" by onPreExecute and to the generic error string on any failure. A non-empty value
     * stops navigation.
     */
    String errorMessage;

    AdsControlTask(ActivitySplash activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * Only the first URL passed to execute is used.
     */
    protected JSONObject fetchAdsControl(String... srUrl)
    {
        return new HttpFetcher().fetchJson(srUrl[0]);
    }

    protected void handleAdsResponse(JSONObject result)
    {
        super.onPostExecute(result);

        activity.progressWheel.setVisibility(View.INVISIBLE);

        // Success needs a non-null response whose "success" is 1. A missing key, another value, a
        // null result, or an exception (such as a missing categories array) each set the error.
        // The preference is written before the categories array is read.
        if(result!=null) {
            try {
                if(result.has("success")) {
                    if (result.getInt("success") == 1) {
                        Preferences preferences=new Preferences(activity);
                        preferences.putString("ADS_CONTROL",result.toString());
                        activity.categoriesJson=result.getJSONArray("categories").toString();
                    }
                    else {
                        errorMessage = activity.getResources().getString(R.string.error_msg);
                    }
                }
                else{
                    errorMessage = activity.getResources().getString(R.string.error_msg);
                }

            }
            catch (Exception ex){
                errorMessage=activity.getResources().getString(R.string.error_msg);
                ex.printStackTrace();
            }
        }
        else{
            errorMessage=activity.getResources().getString(R.string.error_msg);
        }

        // finish() takes the splash screen off the back stack, so Back from MainContainer does not
        // return to it.
        if(errorMessage==null || errorMessage.isEmpty())
        {
            Intent splashExit=new Intent(activity, MainContainer.class);
            splashExit.putExtra("category", activity.categoriesJson);
            activity.startActivity(splashExit);
            activity.finish();
        }
        else {
            activity.retryButton.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected Object doInBackground(Object[] params) {
        return this.fetchAdsControl((String[])params);
    }

    @Override
    protected void onPostExecute(Object o) {
        this.handleAdsResponse((JSONObject)o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        errorMessage="";
        activity.progressWheel.setVisibility(View.VISIBLE);
        activity.progressWheel.spin();
        activity.retryButton.setVisibility(View.GONE);
    }
}
