/*
 * Toolbar menu handler for the search screen: the filter item opens the sort dialog, and the help
 * item opens ActivityHowTo.
 */
package com.daldabex.mapmonster;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class SearchMenuListener implements Toolbar.OnMenuItemClickListener {
    final ActivitySearch activity;

    SearchMenuListener(ActivitySearch search) {
        activity = search;
    }

    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.filter_menu) {
            activity.showSortDialog();

        } else if (item.getItemId() == R.id.help_menu) {
            activity.startActivity(new Intent(activity.context, ActivityHowTo.class));
        }
        // Returns true for every item, matched or not, so every menu click counts as handled.
        return true;
    }
}
