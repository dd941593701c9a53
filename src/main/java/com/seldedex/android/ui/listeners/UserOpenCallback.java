/*
 * Span click handler that opens the profile of a user fixed at construction, skips the launch when
 * getContext returns null, and notifies the callback after every click.
 */
package com.seldedex.android.ui.listeners;

import android.content.Context;

import com.seldedex.android.activity.FragmentActivity;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.ui.widget.SpanClickHandler;

public class UserOpenCallback extends SpanClickHandler {

	private MidasUser user;

	public UserOpenCallback(Context context, MidasUser user, ResultCallback callback) {
		super(context, callback);
		this.user = user;
	}

	@Override
	public void onSpanClick(int position, String text) {
		Context context = getContext();
		if (context != null) {
			FragmentActivity.startProfile(context, user);
		}
		notifyCallback();
	}

}
