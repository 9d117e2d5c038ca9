package com.daldabex.mapmonster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ImagePagerAdapter extends android.support.v4.view.av {
    final ActivityDetails activity;

    ImagePagerAdapter(ActivityDetails activity) {
        this.activity = activity;
    }

    @Override
    public int b() {
        return activity.urlArray.length;
    }

    @Override
    public boolean a(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    public View createPageView(ViewGroup container, int position) {
        final View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.feature_graphic_frame, null);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.feature_graphic);
        // The stored image path carries a two-character prefix that is dropped before joining it to the base URL
        activity.imageLoader.a("http://catalog.example/admin-panel/" + activity.urlArray[position].substring(2), imageView, activity.imageOptions, new FadeInImageListener(this, imageView));
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
