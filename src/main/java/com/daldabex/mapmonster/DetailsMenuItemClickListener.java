/*
 * Handles the details toolbar menu. It opens the search or how-to screen from the activity's
 * context, and the home item finishes the details activity.
 */
package com.daldabex.mapmonster;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class DetailsMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final ActivityDetails activity;

    DetailsMenuItemClickListener(ActivityDetails activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_details_search:
                activity.startActivity(new Intent(activity.context, ActivitySearch.class));
                break;
            case R.id.action_details_how_to:
                activity.startActivity(new Intent(activity.context, ActivityHowTo.class));
                break;
            case android.R.id.home:
                activity.finish();
                break;
        }

        // True is returned for every item, including ids that match no case, so the toolbar always
        // treats the click as handled.
        return true;
    }
}
