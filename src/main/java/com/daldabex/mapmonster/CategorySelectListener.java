/*
 * Handles category picks in PopularFragment's spinner. The spinner position is mapped to a
 * category id through categoryIdList, where position 0 holds "0" for all categories; the page is
 * then reset to 1 and reloaded. An empty selection is ignored.
 */
package com.daldabex.mapmonster;

import android.view.View;
import android.widget.AdapterView;

class CategorySelectListener implements AdapterView.OnItemSelectedListener
{
    final PopularFragment fragment;

    CategorySelectListener(PopularFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        // parseInt throws NumberFormatException if an id in the category list is not an integer.
        fragment.categoryId=Integer.parseInt(fragment.categoryIdList.get(fragment.categorySpinner.getSelectedItemPosition()));
        fragment.currentPage=1;
        fragment.loadPage(fragment.currentPage);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }
}
