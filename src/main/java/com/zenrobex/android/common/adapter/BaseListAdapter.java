package com.zenrobex.android.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, with an optional footer row after them.
 * 
 * @param <T>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected ArrayList<T> items = new ArrayList<T>();
	protected Context context;
	protected LayoutInflater inflater;
	protected int layoutId;

	public BaseListAdapter(Context context, int layoutId) {
		super();
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutId = layoutId;
	}

	public int size() {
		return this.items.size();
	}

	/**
	 * common way to make view correctly with padding ,eg.<br/> <code>
	 * public View getView(int position, View convertView, ViewGroup parent) {
			convertView = this.ensureView(convertView);
			//do some customed stuff...
			return convertView;
		}
	 * </code>
	 */
	public View ensureView(View view) {
		if (view == null) {

			// With a null parent, inflation ignores the root's layout params from the XML.
			view = inflater.inflate(layoutId, null);
			int extra = this.getExtraPadding();
			// Only the bottom padding grows: a layout bottom of 8 plus extra 4 gives 12. Recycled
			// views already carry it and are not padded again.
			int bottom = view.getPaddingBottom() + extra;
			int top = view.getPaddingTop();
			view.setPadding(view.getPaddingLeft(), top,
					view.getPaddingRight(), bottom);

		}
		return view;
	}

	/**
	 * Copies into the adapter's own list, and null just clears it. This does not notify, so
	 * callers call notifyDataSetChanged.
	 */
	public void setItems(List<T> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
	}
	
	protected boolean showFooter = false;
	
	public void setShowFooter(boolean showFooter){
		this.showFooter = showFooter;
		notifyDataSetChanged();
	}
	
	/**
	 * Extra bottom padding added to newly inflated views.
	 */
	public int getExtraPadding() {
		return 0;
	}

	public boolean isShowFooter(){
		return showFooter;
	}
	
	@Override
	public int getCount() {
		// The footer adds one row after the items: 5 items with the footer give a count of 6.
		return isShowFooter()?this.items.size()+1:this.items.size();
	}

	@Override
	public T getItem(int position) {
		return position>=items.size()?null:this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getItemViewType(int position) {
		// Type 1 marks the footer row and type 0 the item rows. Both must stay below
		// getViewTypeCount, which is 2.
		return position>=items.size()?1:0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

}
