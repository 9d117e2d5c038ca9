/*
 * Shows a splash screen while an AdsControlTask fetches the ad settings and the category list. The
 * task opens MainContainer on success or shows the retry button on failure. SplashRetryListener
 * starts a fresh task against the same endpoint, and pressing Back cancels a running task before
 * leaving.
 */
package com.daldabex.mapmonster;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

public class ActivitySplash extends ActionBarActivity {

    Context context;
    TextView titleView,retryButton;
    ProgressWheel progressWheel;
    /**
     * The current task. It is replaced on each retry, and onBackPressed reads it to cancel the
     * newest one.
     */
    AdsControlTask adsTask;
    /**
     * Written by AdsControlTask from the response's categories array and passed to MainContainer
     * as the "category" extra.
     */
    String categoriesJson;

    @Override
    public void onBackPressed() {
        if(adsTask!=null && adsTask.getStatus()==AsyncTask.Status.RUNNING){
            adsTask.cancel(true);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context=this;
        titleView=(TextView)findViewById(R.id.splashTitle);
        progressWheel=(ProgressWheel)findViewById(R.id.splashProgressWheel);
        retryButton=(TextView)findViewById(R.id.splashRetryButton);
        retryButton.setOnClickListener(new SplashRetryListener(this));
        adsTask=new AdsControlTask(this);
        adsTask.execute(new String[]{"http://backend.example/admin-panel/api/api.php?function=getAdsControlItemsv2"});
    }

}
