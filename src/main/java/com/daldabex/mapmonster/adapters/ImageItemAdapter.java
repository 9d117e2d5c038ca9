/*
 * Binds PromotionItem rows to an inflated row layout that shows a name, a detail line and an
 * image. getView reuses recycled rows through an ImageItemViewHolder stored as the row's tag, so
 * the view lookups run only when a row is first inflated. Image loading goes to the shared
 * ImageLoader, using cache options built once in the constructor.
 */
package com.daldabex.mapmonster.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.daldabex.mapmonster.R;
import com.daldabex.mapmonster.model.PromotionItem;

import java.util.List;

public class ImageItemAdapter extends ArrayAdapter<PromotionItem> {
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    Context context;
    DisplayImageOptions displayOptions;

    public ImageItemAdapter(Context context, int textViewResourceId, List<PromotionItem> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
        // Every row shares these options: results are cached in memory and on disk, and RGB_565
        // decodes images at two bytes per pixel instead of four.
        displayOptions = new Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PromotionItem rowItem = getItem(position);
        ImageItemViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and gets
        // a holder attached. Otherwise the holder set earlier is read back from the tag and its
        // views are overwritten.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_template2, parent, false);
            holder = new ImageItemViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.mm_ic_nameView2);
            holder.detailView = (TextView) convertView.findViewById(R.id.mm_ic_detailView2);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView2);
            convertView.setTag(holder);

        }
        else {
            holder = (ImageItemViewHolder) convertView.getTag();
        }

        if (convertView != null) {
            holder.nameView.setText(rowItem.getName());
            // The row's id and detail tag are stored on the text views as tags, next to the text
            // they show.
            holder.nameView.setTag(rowItem.getId());
            holder.detailView.setTag(rowItem.getDetailTag());
            holder.detailView.setText(rowItem.getDetail());
            // Clear the recycled image before the new one is loaded
            holder.imageView.setImageBitmap(null);
            imageLoader.displayImage(rowItem.getImageUrl(), holder.imageView, displayOptions);
        }
        return convertView;
    }

}
