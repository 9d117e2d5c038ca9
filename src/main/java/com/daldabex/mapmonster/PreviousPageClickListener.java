/*
 * Moves the recent-maps list one page back. Nothing happens on page 1, so page never drops below
 * 1.
 */
package com.daldabex.mapmonster;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final RecentMapsFragment owner;

    PreviousPageClickListener(RecentMapsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.page > 1) {
            owner.page--;
            owner.loadPage(owner.page);
        }
    }
}
