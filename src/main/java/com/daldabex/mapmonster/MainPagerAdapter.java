/*
 * Builds the two tabs of the main screen. Position 0 is a RecentMapsFragment and position 1 is a
 * PopularFragment, and each receives MainContainer's category JSON under the "category" argument.
 * Creating a fragment also stores it on the container, so the refresh menu and other code can
 * reach the instances the pager shows.
 */
package com.daldabex.mapmonster;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    Context context;
    final MainContainer container;

    public MainPagerAdapter(MainContainer container, android.support.v4.app.FragmentManager fm, Context context) {
        super(fm);
        this.container = container;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        final Bundle bundle = new Bundle();
        // container.category must already be set when the pager asks for a page.
        // RecentMapsFragment parses this string as a JSON array of categories.
        bundle.putString("category", container.category);

        Fragment fragment;

        switch (position) {
            case 0:
                // getItem is only called when the pager has no fragment for the position, so the
                // container field is overwritten only when a new instance is made.
                container.recentMapsFragment = new RecentMapsFragment();
                container.recentMapsFragment.setArguments(bundle);
                fragment = container.recentMapsFragment;
                break;

            case 1:
                container.popularFragment = new PopularFragment();
                container.popularFragment.setArguments(bundle);
                fragment = container.popularFragment;
                break;

            default:
                // getCount is fixed at 2, so this branch is not reached through the pager, and the
                // fragment it makes gets no arguments.
                fragment = new RecentMapsFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than 0 and 1 get a null title.
        String pageTitle = null;

        if (position == 0) {
            pageTitle = context.getString(R.string.title_fragment_recent);
        } else if (position == 1) {
            pageTitle = context.getString(R.string.title_fragment_popular);
        }

        return pageTitle;
    }
}
