/*
 * Handles a category choice in the recent-maps spinner. It stores the chosen category id on the
 * fragment, moves back to page 1 and starts a new load.
 */
package com.daldabex.mapmonster;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final RecentMapsFragment owner;

    CategoryItemSelectedListener(RecentMapsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes categoryIds, which the fragment fills in the same order as
        // categoryNames, so position 0 gives id "0". A non-numeric id would throw here.
        owner.categoryId = Integer.parseInt(owner.categoryIds.get(owner.categorySpinner.getSelectedItemPosition()));
        owner.page = 1;
        owner.loadPage(owner.page);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
