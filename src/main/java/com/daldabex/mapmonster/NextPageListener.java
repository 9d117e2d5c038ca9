/*
 * Moves PopularFragment forward one page and reloads it, but only while currentPage is below
 * totalPages; on page 3 of 3 a click does nothing.
 */
package com.daldabex.mapmonster;

import android.view.View;

class NextPageListener implements View.OnClickListener
{
    final PopularFragment fragment;

    NextPageListener(PopularFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if(fragment.currentPage<fragment.totalPages){
            fragment.currentPage+=1;
            fragment.loadPage(fragment.currentPage);
        }
    }
}
