/*
 * Retries the current page and category after a failed load by calling loadPage again with the
 * fragment's current page.
 */
package com.daldabex.mapmonster;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final RecentMapsFragment owner;

    ReloadClickListener(RecentMapsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.loadPage(owner.page);
    }
}
