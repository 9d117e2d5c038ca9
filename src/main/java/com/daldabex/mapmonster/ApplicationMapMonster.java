/*
 * Sets up the app process. It configures the universal image loader once at startup and creates
 * Google Analytics trackers on demand. Trackers are cached one per TrackerType, so each type is
 * built on its first request and the same instance is returned afterwards.
 */
package com.daldabex.mapmonster;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class ApplicationMapMonster extends Application{

    /**
     * Tracker cache; it is only touched inside the synchronized getTracker.
     */
    HashMap<TrackerType,com.google.android.gms.analytics.Tracker> trackers = new HashMap<TrackerType, com.google.android.gms.analytics.Tracker>();

    /**
     * Thread priority 3, one cached size per image in memory, MD5-hashed disk file names, and LIFO
     * processing, so the most recently requested images load first.
     */
    public static void initImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Synchronized so that two first calls for the same type cannot build two trackers.
     * APP_TRACKER is built from the tracking-id string; GLOBAL_TRACKER and any other type,
     * including ECOMMERCE_TRACKER, use the global_tracker XML configuration.
     */
    public synchronized com.google.android.gms.analytics.Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
            com.google.android.gms.analytics.Tracker t = null;
            if(trackerId==TrackerType.APP_TRACKER){
                t = analytics.newTracker(getString(R.string.ga_trackingId));
            }
            else if(trackerId==TrackerType.GLOBAL_TRACKER){
                t = analytics.newTracker(R.xml.global_tracker);
            }
            else{
                t = analytics.newTracker(R.xml.global_tracker);
            }

            trackers.put(trackerId, t);
        }
        return trackers.get(trackerId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Create global configuration and initialize ImageLoader with this config
        initImageLoader(getApplicationContext());
    }

}
