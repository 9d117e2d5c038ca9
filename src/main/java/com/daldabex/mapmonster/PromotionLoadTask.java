/*
 * Background loader for the promotion list. onPreExecute clears promoTitle and starts the spinner,
 * doInBackground fetches JSON from the first URL argument, and onPostExecute turns each "data"
 * entry into a PromotionItem on activity.promotions. The list adapter is attached and shown
 * whatever the outcome; on failure, promoTitle holds the message text.
 */
package com.daldabex.mapmonster;

import android.os.AsyncTask;
import android.view.View;

import com.daldabex.mapmonster.model.PromotionItem;
import com.daldabex.mapmonster.util.HttpFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

class PromotionLoadTask extends AsyncTask {
    final ActivityPromotion activity;

    PromotionLoadTask(ActivityPromotion promotion) {
        activity = promotion;
    }

    protected JSONObject fetchPromotions(String... dataUrl) {
        JSONObject json = new HttpFetcher().fetchJson(dataUrl[0]);
        return json;
    }

    /**
     * Runs on the UI thread. A null json, a parse exception or a non-"1" status each set
     * promoTitle and add no items, but the list still becomes visible.
     */
    protected void populatePromotions(JSONObject json) {
        super.onPostExecute(json);
        activity.progressWheel.setVisibility(View.GONE);
        if (json != null) {
            try {
                // The three status keys are stored in promoSubtitle, promoImageUrl and
                // promoPackage as they stand; later checks read success through promoSubtitle and
                // the server error text through promoPackage.
                activity.promoSubtitle = json.getString("success");
                activity.promoImageUrl = json.getString("error");
                activity.promoPackage = json.getString("errorDesc");
                // Only the exact string "1" counts as success.
                if (activity.promoSubtitle.equals("1")) {
                    JSONArray promotionArray = json.getJSONArray("data");
                    // promoItems is used only to hold the entry count and drive the loop. For
                    // example, three entries give a length-3 array and three PromotionItems
                    // appended to promotions.
                    activity.promoItems = new String[promotionArray.length()];
                    for (int i = 0; i < activity.promoItems.length; i++) {
                        JSONObject promotionEntry = (JSONObject) promotionArray.get(i);
                        // Each entry needs all five keys; one missing key throws and falls to the
                        // generic error.
                        PromotionItem item = new PromotionItem(promotionEntry.getString("id"), promotionEntry.getString("app_name"), promotionEntry.getString("app_description"), promotionEntry.getString("app_image"), promotionEntry.getString("app_link"));
                        activity.promotions.add(item);
                    }
                } else {
                    activity.promoTitle = activity.promoPackage;
                }
            } catch (Exception ex) {
                activity.promoTitle = activity.context.getResources().getString(R.string.string_error_message);
                ex.printStackTrace();
            }
        } else {
            activity.promoTitle = activity.context.getResources().getString(R.string.string_error_message);
        }
        // Setting the adapter after the loop means the list is first bound with every item already
        // added.
        activity.promotionList.setAdapter(activity.promotionAdapter);
        activity.promotionList.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchPromotions((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        populatePromotions((JSONObject)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Reset at the start of each load so a message from an earlier run doesn't carry over.
        activity.promoTitle = "";
        activity.progressWheel.setVisibility(View.VISIBLE);
        activity.progressWheel.spin();
    }
}
