/*
 * Click handler that closes the promotion screen by finishing its activity.
 */
package com.daldabex.mapmonster;

import android.view.View;

class PromotionFinishListener implements View.OnClickListener {
    final ActivityPromotion activity;

    PromotionFinishListener(ActivityPromotion promotion) {
        activity = promotion;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
