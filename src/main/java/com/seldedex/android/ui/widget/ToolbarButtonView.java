/*
 * Toolbar item that inflates a layout holding one Button and routes icon, label, click listener
 * and tag to that button, with the icon above the label.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.seldedex.R;

public class ToolbarButtonView extends RelativeLayout {

  private Button button;

  public ToolbarButtonView(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.toolbar_button_view, this);
    button = (Button)findViewById(R.id.button);
  }

  public void setImageBitmap(Bitmap iconBitmap) {
    BitmapDrawable iconDrawable = new BitmapDrawable(getResources(), iconBitmap);
    int toolbarButtonSize = getResources().getDimensionPixelSize(R.dimen.toolbar_button_size);
    // Bitmap icons are forced into a square of the toolbar_button_size dimension; resource icons
    // keep their intrinsic size.
    iconDrawable.setBounds(0, 0, toolbarButtonSize, toolbarButtonSize);
    button.setCompoundDrawables(null, iconDrawable, null, null);
  }

  public void setImageResource(int resId) {
    button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
  }

  public void setName(String text) {
    button.setText(text);
  }

  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    button.setOnClickListener(listener);
  }

  @Override
  public void setTag(Object tag) {
    // The tag lands on the inner button, not this layout, so read it from the view given to the
    // click listener, not from getTag here.
    button.setTag(tag);
  }
}
