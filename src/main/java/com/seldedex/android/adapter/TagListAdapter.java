/*
 * Displays tags as one text row each. The first row shows a fixed prefix before the tag's raw
 * name, and later rows use each tag's list display text. The public tags list is the backing data
 * and callers change it directly, with the change shown after notifyDataSetChanged. The context is
 * held weakly, so no new rows are inflated once it is gone.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldedex.R;
import com.seldedex.android.model.Tag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends BaseAdapter
{
	//====================================
	// Data members
	//====================================
	private WeakReference<Context> contextRef;
	/**
	 * Starts as an empty list; getCount, getItem and getView read it directly on each call.
	 */
	public List<Tag> tags;

	//====================================
	// Constructors
	//====================================

	public TagListAdapter(Context context)
	{
		this(context, new ArrayList<Tag>());
	}
	
	private TagListAdapter(Context context, ArrayList<Tag> aList)
	{
		contextRef = new WeakReference<Context>(context);
		LayoutInflater inflater = LayoutInflater.from(context);

		tags = aList;
	}

	//====================================
	// Methods
	//====================================

	private Tag getTagAt(int position)
	{
		return tags.get(position);
	}

	//-------------------------------------
	// BaseAdapter
	//-------------------------------------
	public final boolean areAllItemsEnabled()
	{
		return true;
	}

	public final int getCount()
	{
		return tags.size();
	}

	public Object getItem(int position)
	{
		return getTagAt(position);
	}

	public final long getItemId(int position)
	{
		// Ids are positions, so they change whenever tags are reordered.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		Tag tag = getTagAt(position);
		View view = convertView;
		
		if( view == null && contextRef.get() != null )
		{
			view = LayoutInflater.from(contextRef.get()).inflate( R.layout.search_brand_item_view, null );
		}
		
		if( view != null )
		{
			TextView textView = (TextView) view.findViewById(R.id.text);
			
			if( position == 0 )
			{
				// Row 0 gets a fixed prefix before the raw tag name; every other row uses the
				// tag's list display text instead.
				textView.setText("添加标签: " + tag.getName());
			}
			else
			{
				textView.setText(tag.getDisplayTextInList());
			}
		}

		// Each row view carries its Tag object as the view tag.
		view.setTag(tag);
		
		return view;
	}

	public final boolean isEmpty()
	{
		// Always reports non-empty, even when the tag list has no entries.
		return false;
	}
}
