package com.seldedex.android.ui.widget;

import android.view.animation.Animation;

/**
 * Plays the ring again until the count given to showWithRemains runs out, then fades the tag out.
 */
class RingAnimationListener implements Animation.AnimationListener {
  final TagView tagView;

  RingAnimationListener(TagView tagView) {
    this.tagView = tagView;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    if (!tagView.animating) return;
    if (--tagView.remainsToGone > 0) {
      tagView.ringView.startAnimation(tagView.ringAnimation);
    } else {
      tagView.fadeOut(0);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
