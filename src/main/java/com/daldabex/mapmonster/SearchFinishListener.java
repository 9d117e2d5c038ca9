/*
 * Click handler that closes the search screen by finishing its activity.
 */
package com.daldabex.mapmonster;

import android.view.View;

class SearchFinishListener implements View.OnClickListener {
    final ActivitySearch activity;

    SearchFinishListener(ActivitySearch search) {
        activity = search;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
