/*
 * Span click handler that opens the URL it was built with, not the clicked span's URL. The
 * fallback address comes from the seldedex.server system property, or from a built-in default when
 * the property is not set.
 */
package com.seldedex.android.activity;

import android.content.Context;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.android.ui.widget.SpanClickHandler;

class UrlOpenDialog extends SpanClickHandler {
    final MainActivity activity;
    final String url;

    UrlOpenDialog(MainActivity activity, Context context, String url) {
        super(context);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSpanClick(int location, String url) {
        // When this.url is empty, a fixed default address is opened instead.
        AndroidUtils.openUrl(activity, org.apache.commons.lang3.StringUtils.isEmpty(this.url) ? System.getProperty("seldedex.server", "http://market.example") : this.url);
    }
}
