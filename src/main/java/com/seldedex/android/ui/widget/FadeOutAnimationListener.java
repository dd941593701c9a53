/*
 * Holds one TagView and calls its hide() when the animation it listens to ends; start and repeat
 * events do nothing.
 */
package com.seldedex.android.ui.widget;

import android.view.animation.Animation;

/**
 * Hides the tag when its fade-out ends.
 */
class FadeOutAnimationListener implements Animation.AnimationListener {
  final TagView tagView;

  FadeOutAnimationListener(TagView tagView) {
    this.tagView = tagView;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    tagView.hide();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
