/*
 * Opens the collection screen for a collection stored in a view's tag. bindCollection writes the
 * tag and registers this listener; onClick reads the tag back, starts the screen only when the
 * collection has an owner, and then notifies the callback.
 */
package com.seldedex.android.ui.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.seldedex.R;
import com.seldedex.android.activity.CollectionActivity;
import com.seldedex.android.model.MCollection;

public class CollectionClickListener extends BaseClickListener implements
		View.OnClickListener {

	public CollectionClickListener(Context context, ResultCallback callback) {
		super(context, callback);
	}

	/**
	 * Returns null, with a log line, when the tag is unset or the weak context is gone; otherwise
	 * it casts the tag that bindCollection stored.
	 */
	static MCollection readCollectionTag(View v, Context context) {
		MCollection collection;
		Object tag = v.getTag(R.id.collection_tag);
		if (tag == null) {
			Log.w("OpenCollectionListener", "No reference in tag");
			collection = null;
		}
		else if (context == null) {
			Log.i("OpenCollectionListener", "Reference to context is lost");
			collection = null;
		}
		else {
			collection = (MCollection) tag;
		}
		return collection;
	}

	static void writeCollectionTag(View v, MCollection collection) {
		v.setTag(R.id.collection_tag, collection);
	}

	public void bindCollection(View view, MCollection collection) {
		writeCollectionTag(view, collection);
		// A null collection still clears the tag but leaves any listener set earlier on the view
		// in place.
		if (collection != null)
			view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Context context = getContext();
		MCollection collection = readCollectionTag(v, context);
		if (collection != null && collection.getOwner() != null) {
			CollectionActivity.start(context, collection);
		}
		// Runs whether or not a screen was opened.
		super.notifyCallback();
	}

}
