/*
 * Click handler that moves the search screen back one page and loads it.
 */
package com.daldabex.mapmonster;

import android.view.View;

class PreviousPageListener2 implements View.OnClickListener {
    final ActivitySearch activity;

    PreviousPageListener2(ActivitySearch search) {
        activity = search;
    }

    public void onClick(View v) {
        // Pages start at 1, so on page 1 a tap does nothing.
        if (activity.currentPage>1) {
            activity.currentPage--;
            activity.loadPage(activity.currentPage);
        }
    }
}
