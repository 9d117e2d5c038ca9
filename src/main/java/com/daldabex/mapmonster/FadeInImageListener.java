/*
 * Image-loading callback for one pager page. When the bitmap arrives, the page's ImageView plays
 * the fade_in animation and shows the image. Start, failure and cancel events are ignored, so a
 * failed load leaves the view as it was.
 */
package com.daldabex.mapmonster;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FadeInImageListener implements ImageLoadingListener {
    final ImagePagerAdapter pagerAdapter;
    final ImageView imageView;

    FadeInImageListener(ImagePagerAdapter adapter, ImageView view) {
        pagerAdapter = adapter;
        imageView = view;
    }

    public void onLoadingStarted(String imageUri, View imageView) {

    }

    public void onLoadingFailed(String imageUri, View imageView, FailReason failReason) {

    }

    /**
     * Uses the ImageView passed to the constructor, not the callback's imageView argument. The
     * animation context comes from the adapter's activity.
     */
    public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
        Animation anim = AnimationUtils.loadAnimation(pagerAdapter.activity.context, R.anim.fade_in);
        this.imageView.startAnimation(anim);
        this.imageView.setImageBitmap(loadedImage);
    }

    public void onLoadingCancelled(String imageUri, View imageView) {

    }
}
