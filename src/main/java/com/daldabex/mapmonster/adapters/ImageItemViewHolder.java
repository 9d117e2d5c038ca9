/*
 * Holds the three views of one promotion row so a recycled row can be refilled without new
 * lookups.
 */
package com.daldabex.mapmonster.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageItemViewHolder {
    final ImageItemAdapter adapter;

    public ImageItemViewHolder(ImageItemAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameView;
    TextView detailView;
    ImageView imageView;


}
