/*
 * Keeps one row's two text views so ItemAdapter skips repeat lookups.
 */
package com.daldabex.mapmonster.adapters;

import android.widget.TextView;

public class ItemViewHolder {
	final ItemAdapter adapter;
	public ItemViewHolder(ItemAdapter adapter) {
		this.adapter = adapter;
	}
  
	TextView nameView;
	TextView detailView;
}
