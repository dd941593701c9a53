/*
 * Clickable text span that draws its text in one fixed color with no underline and, when tapped,
 * passes its stored position and value to a SpanClickHandler.
 */
package com.seldedex.android.ui.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColoredClickSpan extends ClickableSpan {

  private int position;
  private String value;
  private SpanClickHandler listener;
  private int color;

  public ColoredClickSpan(int position, String value, SpanClickHandler listener, int color) {
    this.position = position;
    this.value = value;
    this.listener = listener;
    this.color = color;
  }

  @Override
  public void onClick(View view) {
    // With a null handler the span still draws in its color, but taps do nothing.
    if (listener != null) {
      listener.onSpanClick(position, value);
    }
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setUnderlineText(false);
    ds.setColor(color);
  }
}
