/*
 * Reloads PopularFragment's current page without changing the page number or the category; it is
 * used by the refresh button.
 */
package com.daldabex.mapmonster;

import android.view.View;

class PageReloadListener implements View.OnClickListener
{
    final PopularFragment fragment;

    PageReloadListener(PopularFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.loadPage(fragment.currentPage);
    }
}
