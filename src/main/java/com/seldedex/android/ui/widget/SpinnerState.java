/*
 * Shared state for SpinnerDrawable: the wrapped drawable, pivot settings, segment count, frame
 * delay and the changing-configuration flags it reports.
 */
package com.seldedex.android.ui.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

final class SpinnerState extends Drawable.ConstantState {
  float centerX;
  float centerY;
  Drawable drawable;
  int frameDelay;
  boolean scaleCenterX;
  boolean scaleCenterY;
  int segments;
  int hasConstantState;

  private boolean initialized;
  private boolean lastAvailable;

  public SpinnerState(SpinnerState state, SpinnerDrawable callback, Resources res) {
    if (state != null) {
      // A copy gets its own wrapped drawable from the source's constant state, using the given
      // Resources when present, and that drawable calls back into the new SpinnerDrawable.
      drawable = (res == null) ? state.drawable.getConstantState().newDrawable():
             state.drawable.getConstantState().newDrawable(res);
      drawable.setCallback(callback);

      scaleCenterX = state.scaleCenterX;
      centerX = state.centerX;
      scaleCenterY = state.scaleCenterY;
      centerY = state.centerY;
      segments = state.segments;
      frameDelay = state.frameDelay;

      initialized = true;
      lastAvailable = true;
    }
  }

  public boolean isReady() {
    // Whether the wrapped drawable has a constant state is checked once and cached for later
    // calls.
    if (!initialized) {
      lastAvailable = drawable.getConstantState() != null;
      initialized = true;
    }

    return lastAvailable;
  }

  @Override
  public int getChangingConfigurations() {
    return hasConstantState;
  }

  @Override
  public Drawable newDrawable() {
    return new SpinnerDrawable(this, null);
  }

  @Override
  public Drawable newDrawable(Resources res) {
    return new SpinnerDrawable(this, res);
  }
}
