/*
 * Retries the ad-control fetch on the splash screen. An AsyncTask can execute only once, so each
 * click builds a new AdsControlTask and stores it in adsTask, which lets Back cancel the newest
 * one.
 */
package com.daldabex.mapmonster;

import android.view.View;

class SplashRetryListener implements View.OnClickListener
{
    final ActivitySplash activity;

    SplashRetryListener(ActivitySplash activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.adsTask=new AdsControlTask(activity);
        activity.adsTask.execute(new String[]{"http://backend.example/admin-panel/api/api.php?function=getAdsControlItemsv2"});
    }
}
