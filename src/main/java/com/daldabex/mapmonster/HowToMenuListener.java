/*
 * Toolbar menu handler for the how-to screen: the search item opens ActivitySearch using the
 * activity's context, and every other item does nothing.
 */
package com.daldabex.mapmonster;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class HowToMenuListener implements Toolbar.OnMenuItemClickListener {
    final ActivityHowTo activity;

    HowToMenuListener(ActivityHowTo howTo) {
        activity = howTo;
    }

    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_details_search:
                activity.startActivity(new Intent(activity.context, ActivitySearch.class));
                break;
        }
        // Returns true for every item, including unmatched ones, so all clicks count as handled.
        return true;
    }
}
