/*
 * Handles the main toolbar menu. It opens the search, how-to or promotion screens, and for refresh
 * it resets whichever of MainContainer's two list fragments is currently visible back to its first
 * page.
 */
package com.daldabex.mapmonster;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class MainMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final MainContainer container;

    MainMenuItemClickListener(MainContainer container) {
        this.container = container;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                container.startActivity(new Intent(container.context, ActivitySearch.class));
                break;
            case R.id.action_how_to:
                container.startActivity(new Intent(container.context, ActivityHowTo.class));
                break;
            case R.id.action_refresh:
                // Only the fragment currently shown is reset
                if ((container.recentMapsFragment != null) && container.recentMapsFragment.getUserVisibleHint()) {
                    container.recentMapsFragment.resetToFirstPage();
                } else if ((container.popularFragment != null) && container.popularFragment.getUserVisibleHint()) {
                    container.popularFragment.resetToFirstPage();
                }
                break;
            case R.id.action_promotion:
                container.startActivity(new Intent(container.context, ActivityPromotion.class));
                break;
        }

        // Every item, matched or not, is reported as handled.
        return true;
    }
}
