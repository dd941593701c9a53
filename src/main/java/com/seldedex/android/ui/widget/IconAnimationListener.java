/*
 * Reaches into the TagView's textView field and makes it VISIBLE at the animation's end; a
 * repeating animation ends only after its last run, so the text waits for that.
 */
package com.seldedex.android.ui.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the tag's text once the icon has entered.
 */
class IconAnimationListener implements Animation.AnimationListener {
  final TagView tagView;

  IconAnimationListener(TagView tagView) {
    this.tagView = tagView;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    tagView.textView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
