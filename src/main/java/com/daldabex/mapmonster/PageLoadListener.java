/*
 * Click handler that reloads the search screen's current page without changing currentPage.
 */
package com.daldabex.mapmonster;

import android.view.View;

class PageLoadListener implements View.OnClickListener {
    final ActivitySearch activity;

    PageLoadListener(ActivitySearch search) {
        activity = search;
    }

    public void onClick(View v) {
        activity.loadPage(activity.currentPage);
    }
}
