/*
 * Supplies the pages of the details image gallery, one per entry in activity.urlArray. Each page
 * is inflated from a layout and its image is loaded asynchronously through the activity's image
 * loader and options.
 */
package com.daldabex.mapmonster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {
    final ActivityDetails activity;

    ImagePagerAdapter(ActivityDetails activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.urlArray.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    public View createPageView(ViewGroup container, int position) {
        // The layout is inflated with no parent and only attached by addView below.
        final View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.feature_graphic_frame, null);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.feature_graphic);
        // The stored image path carries a two-character prefix that is dropped before joining it to the base URL
        activity.imageLoader.displayImage("http://catalog.example/admin-panel/" + activity.urlArray[position].substring(2), imageView, activity.imageOptions, new FadeInImageListener(this, imageView));
        // Index 0 puts the new page first among the container's children, and the pager positions
        // pages itself.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
