/*
 * Abstract click listener built on BaseClickListener that adds onSpanClick, which ColoredClickSpan
 * calls with the position and value it was built with.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;

import com.seldedex.android.ui.listeners.BaseClickListener;
import com.seldedex.android.ui.listeners.ResultCallback;

public abstract class SpanClickHandler extends BaseClickListener {

  public SpanClickHandler(Context context) {
    super(context);
  }

  public SpanClickHandler(Context context, ResultCallback callback) {
    super(context, callback);
  }

  public abstract void onSpanClick(int position, String value);
}
