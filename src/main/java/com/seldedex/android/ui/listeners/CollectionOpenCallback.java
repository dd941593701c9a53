/*
 * Span click handler that opens the collection screen for a collection fixed at construction,
 * skips the launch when getContext returns null, and notifies the callback after every click.
 */
package com.seldedex.android.ui.listeners;

import android.content.Context;

import com.seldedex.android.activity.CollectionActivity;
import com.seldedex.android.model.MCollection;
import com.seldedex.android.ui.widget.SpanClickHandler;

public class CollectionOpenCallback extends SpanClickHandler {

	private MCollection collection;

	public CollectionOpenCallback(Context context, MCollection collection,
			ResultCallback callback) {
		super(context, callback);
		this.collection = collection;
	}

	@Override
	public void onSpanClick(int position, String text) {
		Context context = getContext();
		if (context != null) {
			CollectionActivity.start(context, collection);
		}
		notifyCallback();
	}

}
