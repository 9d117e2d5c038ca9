/*
 * Loads one page of map items for PopularFragment and shows the outcome. onPreExecute clears the
 * previous list and state and shows the progress wheel. doInBackground fetches the JSON off the UI
 * thread. onPostExecute parses success, error and total_pages, fills the fragment's items and then
 * either shows the list with the pager buttons set or shows the error panel. All results are
 * written into the fragment's fields, so only one load should run at a time.
 */
package com.daldabex.mapmonster;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daldabex.mapmonster.model.MapItem;
import com.daldabex.mapmonster.util.HttpFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

class ItemListLoadTask extends AsyncTask<String, Void, JSONObject> {
    final PopularFragment owner;

    ItemListLoadTask(PopularFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        // args[0] is the full request URL. A null result from the fetcher is handled in
        // onPostExecute as a network failure.
        return new HttpFetcher().fetchJson(args[0]);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        super.onPostExecute(json);
        // The wheel is hidden first so that it never stays up, whichever branch follows.
        owner.progressWheel.setVisibility(RelativeLayout.GONE);

        if (json != null) {
            try {
                // getString throws if any of these keys is missing. That exception is caught
                // below, so a response without "error" or "errorDesc" is reported as a network
                // failure.
                owner.successCode = json.getString("success");
                owner.errorCode = json.getString("error");
                owner.errorDesc = json.getString("errorDesc");

                // total_pages is optional. When it is absent, totalPages keeps its value from the
                // previous load. A non-numeric value throws and is reported as a network failure.
                if (json.has("total_pages")) {
                    owner.totalPages = Integer.parseInt(json.getString("total_pages"));
                }

                // Only the exact string "1" counts as success. Any other value shows the server's
                // errorDesc as the message.
                if (owner.successCode.equals("1")) {
                    final JSONArray jsonArray = json.getJSONArray("data");
                    owner.dataIds = new String[jsonArray.length()];

                    for (int i = 0; i < owner.dataIds.length; i++) {
                        // Each element must be an object with item_id, item_title and view_count.
                        // If parsing fails partway, the items already added stay in the list, but
                        // the error panel is shown.
                        final JSONObject jsonChildNode = (JSONObject) jsonArray.get(i);

                        final MapItem item = new MapItem(jsonChildNode.getString("item_id"),
                                jsonChildNode.getString("item_title"),
                                jsonChildNode.getString("view_count"));

                        owner.items.add(item);
                    }
                } else {
                    owner.errorMessage = owner.errorDesc;
                }

            } catch (Exception ex) {
                // Any parse or number failure is shown with the same message as an unreachable
                // server.
                owner.errorMessage = owner.context.getResources().getString(R.string.no_network_title);
                ex.printStackTrace();
            }
        } else {
            owner.errorMessage = owner.context.getResources().getString(R.string.no_network_title);
        }

        // An empty message means the page loaded; otherwise the message is shown in the error panel
        if (owner.errorMessage.equals("")) {
            owner.listLayout.setVisibility(LinearLayout.VISIBLE);

            // The pager buttons follow the position. At page 1 of 1 both are disabled. At page 1
            // of 5 only next is enabled. At page 5 of 5 only previous is enabled. At page 3 of 5
            // both are enabled.
            if (owner.currentPage == 1 && owner.totalPages == 1) {
                owner.prevButton.setEnabled(false);
                owner.nextButton.setEnabled(false);
            } else if (owner.currentPage == 1) {
                owner.prevButton.setEnabled(false);
                owner.nextButton.setEnabled(true);
            } else if (owner.currentPage == owner.totalPages) {
                owner.prevButton.setEnabled(true);
                owner.nextButton.setEnabled(false);
            } else {
                owner.prevButton.setEnabled(true);
                owner.nextButton.setEnabled(true);
            }

            // The adapter is set again after every load, which makes the list redraw with the new
            // items.
            owner.listView.setAdapter(owner.resultAdapter);
            owner.pageLabel.setText(owner.currentPage + "/" + owner.totalPages);
        } else {
            owner.emptyLayout.setVisibility(LinearLayout.VISIBLE);
            owner.subtitleView.setText(owner.errorMessage);

            // The comparison ignores case. For this server message the refresh button is hidden,
            // and every other error, including the network message, offers it.
            if (owner.errorMessage.equalsIgnoreCase("No Result To display")) {
                owner.refreshButton.setVisibility(View.GONE);
            } else {
                owner.refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // errorMessage must be reset to "" before each load, because onPostExecute treats an empty
        // message as success.
        owner.errorMessage = "";
        owner.items.clear();
        owner.resultAdapter.clear();
        owner.emptyLayout.setVisibility(LinearLayout.GONE);
        owner.listLayout.setVisibility(LinearLayout.GONE);
        owner.progressWheel.setVisibility(RelativeLayout.VISIBLE);
        owner.progressWheel.spin();
    }
}
