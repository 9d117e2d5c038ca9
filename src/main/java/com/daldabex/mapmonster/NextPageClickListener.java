/*
 * Moves the recent-maps list one page forward. Nothing happens on the last page, because page
 * never exceeds totalPages.
 */
package com.daldabex.mapmonster;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final RecentMapsFragment owner;

    NextPageClickListener(RecentMapsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.page < owner.totalPages) {
            owner.page++;
            owner.loadPage(owner.page);
        }
    }
}
