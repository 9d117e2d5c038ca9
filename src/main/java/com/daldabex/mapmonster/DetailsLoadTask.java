/*
 * Background loader for one map's detail screen. onPreExecute resets the error and shows the
 * spinner, doInBackground fetches JSON from the first URL argument, and onPostExecute parses it
 * into fields on ActivityDetails. It then either reveals the scroll view or shows a toast. An
 * empty errorMessage is the shared signal between the parsing and display steps: any parse or
 * server failure sets it, and the display branch runs only while it stays "".
 */
package com.daldabex.mapmonster;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.daldabex.mapmonster.util.HttpFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailsLoadTask extends AsyncTask {
    final ActivityDetails activity;

    DetailsLoadTask(ActivityDetails details) {
        activity = details;
    }

    /**
     * Runs on the worker thread; the result goes unchanged to populateDetails through
     * onPostExecute, and a null result is handled there as a failed request.
     */
    protected JSONObject fetchDetails(String... dataUrl) {
        JSONObject json = new HttpFetcher().fetchJson(dataUrl[0]);
        return json;
    }

    /**
     * Runs on the UI thread. Parsing fills the activity's fields first, and only then are views
     * updated from them, so every field read in the display branch must have been set when
     * errorMessage stays empty.
     */
    protected void populateDetails(JSONObject json) {
        super.onPostExecute(json);
        activity.progressWheel.setVisibility(View.GONE);
        if (json != null) {
            try {
                // All three status keys are read with getString, which throws if one is missing,
                // so a reply lacking them lands in the generic error branch.
                activity.successCode = json.getString("success");
                activity.errorCode = json.getString("error");
                activity.errorDesc = json.getString("errorDesc");
                // Only the exact string "1" counts as success. For example, "true" or "01" take
                // the else branch and show the server's errorDesc.
                if (activity.successCode.equals("1")) {
                    JSONArray mapEntry = json.getJSONArray("data");
                    // Only the first element of "data" is used; any further entries are ignored,
                    // and an empty array throws and becomes the generic error.
                    JSONObject mapObject = (JSONObject) mapEntry.get(0);
                    activity.mapId = mapObject.getString("item_id");
                    activity.mapTitle = mapObject.getString("item_title");
                    activity.mapDescription = mapObject.getString("item_description");
                    activity.viewCount = mapObject.getString("view_count");
                    activity.videoId = mapObject.getString("item_video");

                    JSONObject urls = mapObject.getJSONObject("zipDetails");
                    activity.zipUrl = urls.getString("zip_url");
                    activity.installType = urls.getString("type");
                    if (activity.videoId.equalsIgnoreCase("")) {
                        activity.imagesLayout.setVisibility(View.GONE);
                    } else {
                        activity.imageLoader.displayImage("http://img.youtube.com/vi/" + activity.videoId + "/hqdefault.jpg", activity.imageButton);
                        activity.imageButton.setOnClickListener(new YoutubeClickListener(this));
                    }
                    JSONArray images = mapObject.getJSONArray("images");
                    // The array is sized from "images" before it is filled, so an empty list gives
                    // a zero-length array, which later hides the image pager instead of leaving it
                    // null.
                    activity.urlArray = new String[images.length()];
                    for (int i = 0; i < images.length(); i++) {
                        activity.urlArray[i] = images.getString(i);
                    }
                } else {
                    // A server-side failure shows errorDesc as the message. If that text is itself
                    // empty, the display branch below still runs.
                    activity.errorMessage = activity.errorDesc;
                }
            } catch (Exception ex) {
                // Any missing key or wrong type in the reply falls back to the localized generic
                // error string.
                activity.errorMessage = activity.getResources().getString(R.string.string_error_message);
                ex.printStackTrace();
            }
        } else {
            activity.errorMessage = activity.getResources().getString(R.string.string_error_message);
        }
        // Works only because onPreExecute set errorMessage to "" before the fetch; without that
        // reset, an earlier failure's message would hide a later good load.
        if (activity.errorMessage.equals("")) {
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.shareLabel.setText(activity.mapDescription);
            // Both install types put zipUrl on the action button's tag, where its click handler
            // can read the download link; the type changes only the label shown.
            if (activity.installType.equalsIgnoreCase("internal")) {
                activity.ratingText.setVisibility(View.VISIBLE);
                activity.ratingText.setText("Automatic Install");
                activity.actionButton.setTag(activity.zipUrl);
            } else {
                activity.ratingText.setText("Manual Install");
                activity.actionButton.setTag(activity.zipUrl);
                activity.ratingText.setVisibility(View.VISIBLE);
            }
            // With at least one screenshot, the pager and indicator are wired together; with none,
            // the whole content layout is hidden.
            if (activity.urlArray.length > 0) {
                ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(activity);
                activity.imagePager.setAdapter(pagerAdapter);
                activity.pageIndicator.setViewPager(activity.imagePager);
                // Keeping two pages on each side of the current one means neighbouring screenshots
                // stay loaded while swiping.
                activity.imagePager.setOffscreenPageLimit(2);
                activity.imagePager.setCurrentItem(0);
            } else {
                activity.contentLayout.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchDetails((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        populateDetails((JSONObject)result);
    }

    @Override
    protected void onPreExecute() {
        // Clearing errorMessage here is what lets populateDetails treat "" as success for this
        // run.
        activity.errorMessage = "";
        activity.scrollView.setVisibility(View.INVISIBLE);
        activity.progressWheel.setVisibility(View.VISIBLE);
        activity.progressWheel.spin();
        super.onPreExecute();
    }
}
