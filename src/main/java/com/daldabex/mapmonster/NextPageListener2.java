/*
 * Click handler that moves the search screen one page forward and loads it.
 */
package com.daldabex.mapmonster;

import android.view.View;

class NextPageListener2 implements View.OnClickListener {
    final ActivitySearch activity;

    NextPageListener2(ActivitySearch search) {
        activity = search;
    }

    public void onClick(View v) {
        // The guard stops at totalPages, so on the last page a tap changes nothing.
        if (activity.currentPage<activity.totalPages) {
            activity.currentPage++;
            activity.loadPage(activity.currentPage);
        }
    }
}
