/*
 * Left-side TagView that inflates tag_view_left into itself, binds its text, icon and background
 * subviews into TagView's fields, hides the text, place and link views, makes the default icon
 * active and then refreshes the tag.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seldedex.R;

public class TagViewLeft extends TagView {

  public TagViewLeft(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.tag_view_left, this);
    textView = (TextView)findViewById(R.id.text);
    // An alpha of 178 out of 255 leaves the label background partly see-through.
    textView.getBackground().setAlpha(178);
    textView.setVisibility(View.GONE);

    typeFiveView = findViewById(R.id.icon_place);
    typeFiveView.setVisibility(View.GONE);

    typeThreeView = findViewById(R.id.icon_link);
    typeThreeView.setVisibility(View.GONE);

    defaultView = findViewById(R.id.icon_default);

    circleBackgroundView = findViewById(R.id.back_circle);
    ringView = findViewById(R.id.back_ring);

    iconView = defaultView;
    refreshTag();
  }
}
