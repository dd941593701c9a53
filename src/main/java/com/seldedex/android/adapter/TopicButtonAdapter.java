/*
 * Shows topic buttons as image rows, one per CodedText item, using each item's code as the
 * drawable resource. The public items list is the backing data and callers change it directly,
 * with the change shown after notifyDataSetChanged. The context is held weakly, so no new rows are
 * inflated once it is gone.
 */
package com.seldedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.seldedex.R;
import com.seldedex.android.model.CodedText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TopicButtonAdapter extends BaseAdapter
{
	//====================================
	// Data members
	//====================================
	private WeakReference<Context> contextRef;
	/**
	 * Starts as an empty list; getCount, getItemAt and getView read it directly on each call.
	 */
	public List<CodedText> items;

	//====================================
	// Constructors
	//====================================

	public TopicButtonAdapter(Context context)
	{
		this(context, new ArrayList<CodedText>());
	}
	
	private TopicButtonAdapter(Context context, ArrayList<CodedText> aList)
	{
		contextRef = new WeakReference<Context>(context);
		LayoutInflater inflater = LayoutInflater.from(context);

		items = aList;
	}

	//====================================
	// Methods
	//====================================

	public CodedText getItemAt(int position)
	{
		return items.get(position);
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
		return items.size();
	}

	public Object getItem(int position)
	{
		return getItemAt(position);
	}

	public final long getItemId(int position)
	{
		// Ids are positions, so they change whenever items are reordered.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		CodedText item = getItemAt(position);
		View view = convertView;
		
		if( view == null && contextRef.get() != null )
		{
			view = LayoutInflater.from(contextRef.get()).inflate( R.layout.item_topic_button, null );
		}
		
		if( view != null )
		{
			ImageView imageButton = (ImageView) view.findViewById(R.id.button);
			// The item's code is passed straight to setImageResource, so it must be a valid
			// drawable resource id.
			imageButton.setImageResource(item.getCode());
		}

		// Each row view carries its CodedText item as the view tag.
		view.setTag(item);
		
		return view;
	}

	public final boolean isEmpty()
	{
		// Always reports non-empty, even when the items list has no entries.
		return false;
	}
}
