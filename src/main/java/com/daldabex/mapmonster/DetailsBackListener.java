/*
 * Routes a view click to ActivityDetails's back handling, so the view acts like the system Back
 * key.
 */
package com.daldabex.mapmonster;

import android.view.View;

class DetailsBackListener implements View.OnClickListener
{
    final ActivityDetails details;

    DetailsBackListener(ActivityDetails details)
    {
        this.details = details;
    }

    @Override
    public void onClick(View view)
    {
        details.onBackPressed();
    }
}
