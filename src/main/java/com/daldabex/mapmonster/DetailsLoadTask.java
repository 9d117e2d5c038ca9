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

    protected JSONObject fetchDetails(String... dataUrl) {
        JSONObject json = new HttpFetcher().fetchJson(dataUrl[0]);
        return json;
    }

    protected void populateDetails(JSONObject json) {
        super.onPostExecute(json);
        activity.progressWheel.setVisibility(View.GONE);
        if (json != null) {
            try {
                activity.mapImageUrl = json.getString("success");
                activity.mapVersion = json.getString("error");
                activity.mapDate = json.getString("errorDesc");
                if (activity.mapImageUrl.equals("1")) {
                    JSONArray mapEntry = json.getJSONArray("data");
                    JSONObject mapObject = (JSONObject) mapEntry.get(0);
                    activity.mapId = mapObject.getString("item_id");
                    activity.mapTitle = mapObject.getString("item_title");
                    activity.mapDescription = mapObject.getString("item_description");
                    activity.mapAuthor = mapObject.getString("view_count");
                    activity.mapSize = mapObject.getString("item_video");

                    JSONObject urls = mapObject.getJSONObject("zipDetails");
                    activity.mapLicense = urls.getString("zip_url");
                    activity.mapCategory = urls.getString("type");
                    if (activity.mapSize.equalsIgnoreCase("")) {
                        activity.imagesLayout.setVisibility(View.GONE);
                    } else {
                        activity.imageLoader.displayImage("http://img.youtube.com/vi/" + activity.mapSize + "/hqdefault.jpg", activity.imageButton);
                        activity.imageButton.setOnClickListener(new YoutubeClickListener(this));
                    }
                    JSONArray images = mapObject.getJSONArray("images");
                    activity.urlArray = new String[images.length()];
                    for (int i = 0; i < images.length(); i++) {
                        activity.urlArray[i] = images.getString(i);
                    }
                } else {
                    activity.mapRating = activity.mapDate;
                }
            } catch (Exception ex) {
                activity.mapRating = activity.getResources().getString(R.string.string_error_message);
                ex.printStackTrace();
            }
        } else {
            activity.mapRating = activity.getResources().getString(R.string.string_error_message);
        }
        if (activity.mapRating.equals("")) {
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.shareLabel.setText(activity.mapDescription);
            if (activity.mapCategory.equalsIgnoreCase("internal")) {
                activity.ratingText.setVisibility(View.VISIBLE);
                activity.ratingText.setText("Automatic Install");
                activity.actionButton.setTag(activity.mapLicense);
            } else {
                activity.ratingText.setText("Manual Install");
                activity.actionButton.setTag(activity.mapLicense);
                activity.ratingText.setVisibility(View.VISIBLE);
            }
            if (activity.urlArray.length > 0) {
                ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(activity);
                activity.imagePager.setAdapter(pagerAdapter);
                activity.pageIndicator.setViewPager(activity.imagePager);
                activity.imagePager.setOffscreenPageLimit(2);
                activity.imagePager.setCurrentItem(0);
            } else {
                activity.contentLayout.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(activity, activity.mapRating, Toast.LENGTH_SHORT).show();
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
        activity.mapRating = "";
        activity.scrollView.setVisibility(View.INVISIBLE);
        activity.progressWheel.setVisibility(View.VISIBLE);
        activity.progressWheel.spin();
        super.onPreExecute();
    }
}
