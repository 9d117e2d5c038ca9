/*
 * Binds MapItem rows to a row layout with two text views, a text-only counterpart of
 * ImageItemAdapter. getView inflates a row only when none is recycled and attaches an
 * ItemViewHolder as its tag. On reuse it reads the holder back and overwrites the name and detail.
 */
package com.daldabex.mapmonster.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daldabex.mapmonster.R;
import com.daldabex.mapmonster.model.MapItem;

import java.util.List;

public class ItemAdapter extends ArrayAdapter<MapItem> {
	private LayoutInflater inflater;
	
	Context context;

	public ItemAdapter(Context context, int textViewResourceId, List<MapItem> objects) {
        super(context, textViewResourceId, objects);
        
        this.context = context;
        
        inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;		
        MapItem rowItem = getItem(position);
        
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.item_template, parent, false);        	
	        holder = new ItemViewHolder(this);
	        holder.nameView = (TextView) convertView.findViewById(R.id.mm_ic_nameView);
	        holder.detailView = (TextView) convertView.findViewById(R.id.mm_ic_detailView);     
	        convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

	    if (convertView != null) {
		    holder.nameView.setText(rowItem.getName());
		    // The item's id is stored as the name view's tag, so code that holds only that view
		    // can read which item the row shows.
		    holder.nameView.setTag(rowItem.getId());
		    holder.detailView.setText(rowItem.getDetail());
	    }
               
		return convertView;			
	}	
}
