package com.daldabex.mapmonster;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.a.a.b.a.b;
import com.a.a.b.f.a;

class FadeInImageListener implements a {
    final ImagePagerAdapter pagerAdapter;
    final ImageView imageView;

    FadeInImageListener(ImagePagerAdapter adapter, ImageView view) {
        pagerAdapter = adapter;
        imageView = view;
    }

    public void a(String imageUri, View imageView) {

    }

    public void a(String imageUri, View imageView, b failReason) {

    }

    public void a(String imageUri, View imageView, Bitmap loadedImage) {
        Animation anim = AnimationUtils.loadAnimation(pagerAdapter.activity.context, R.anim.fade_in);
        this.imageView.startAnimation(anim);
        this.imageView.setImageBitmap(loadedImage);
    }

    public void b(String imageUri, View imageView) {

    }
}
