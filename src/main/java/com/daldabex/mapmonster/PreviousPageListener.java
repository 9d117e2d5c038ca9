/*
 * Moves PopularFragment back one page and reloads it while currentPage is above 1, so the page
 * never drops below 1.
 */
package com.daldabex.mapmonster;

import android.view.View;

class PreviousPageListener implements View.OnClickListener
{
    final PopularFragment fragment;

    PreviousPageListener(PopularFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if(fragment.currentPage>1){
            fragment.currentPage-=1;
            fragment.loadPage(fragment.currentPage);
        }

    }
}
