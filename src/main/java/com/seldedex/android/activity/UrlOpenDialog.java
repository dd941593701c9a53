package com.seldedex.android.activity;

import android.content.Context;

import com.zenrobex.android.common.AndroidUtils;
import com.seldedex.android.ui.widget.SpanClickHandler;

/**
 * The clicked span's URL is ignored; the URL given to the constructor is opened instead.
 */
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
        // When this.url fails org.a.a.c.b.a, a fixed default address is opened instead.
        AndroidUtils.openUrlInBrowser(activity, org.a.a.c.b.a(this.url) ? "http://market.example" : this.url);
    }
}
