/*
 * ArrayAdapter whose addAll adds items one at a time on pre-Honeycomb platforms, where
 * ArrayAdapter lacks addAll, and otherwise delegates to the platform addAll. size simply returns
 * getCount.
 */
package com.zenrobex.android.common.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenrobex.android.common.AndroidUtils;

import java.util.Collection;

public class BulkAddArrayAdapter<T> extends ArrayAdapter<T> {

	public BulkAddArrayAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}
	
	public int size(){
		return super.getCount();
	}
	
	@Override
	public void addAll(Collection<? extends T> collection) {
		if (AndroidUtils.isPreHoneycomb()) {
			for (T item : collection) {
				super.add(item);
			}
		} else {
			super.addAll(collection);
		}	
	}	
}
