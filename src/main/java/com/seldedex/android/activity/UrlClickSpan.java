/*
 * Clickable span handler that opens the profile's website in the in-app browser when the link text
 * is tapped.
 */
package com.seldedex.android.activity;

import android.content.Context;

import com.seldedex.android.ui.widget.SpanClickHandler;

class UrlClickSpan extends SpanClickHandler {
    final ProfileFragment profile;
    final String url;

    UrlClickSpan(ProfileFragment profile, Context context, String url) {
        super(context);
        this.profile = profile;
        this.url = url;
    }

    @Override
    public void onSpanClick(int spanId, String url) {
        // Opens the URL stored at construction. The span id and the URL argument are not used.
        BrowseProductActivity.start(profile.getActivity(), this.url, false);
    }
}
