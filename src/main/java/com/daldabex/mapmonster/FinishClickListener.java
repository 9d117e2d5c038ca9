/*
 * Click handler that closes the how-to screen by finishing its activity.
 */
package com.daldabex.mapmonster;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ActivityHowTo activity;

    FinishClickListener(ActivityHowTo howTo) {
        activity = howTo;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
