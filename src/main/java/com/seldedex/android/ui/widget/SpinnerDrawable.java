/*
 * Drawable that draws a wrapped drawable rotated by an angle stepped on a timer, giving a spinning
 * indicator. The wrapped drawable and spin settings live in a SpinnerState, which is also the
 * ConstantState used to build copies. Each run advances the angle, invalidates and reschedules
 * itself, looping until stop or hiding unschedules it; the wrapped drawable's invalidate and
 * schedule requests are forwarded through this drawable.
 */
package com.seldedex.android.ui.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class SpinnerDrawable extends Drawable implements Animatable, Drawable.Callback, Runnable {

  private SpinnerState state;

  private float rotation;
  private float rotationStep;

  private boolean running;
  private boolean mutated;

  public SpinnerDrawable() {
    this(null, null);
  }

  /**
   * Spins the given drawable around its center, one step of 360/segments degrees every frameDelay ms.
   */
  public SpinnerDrawable(Drawable drawable, int segments, int frameDelay) {
    // The drawable must be non-null because its callback is set at once; scaled centers of 0.5 put
    // the pivot in the middle of the bounds.
    this.state = new SpinnerState(null, this, null);
    state.drawable = drawable;
    drawable.setCallback(this);
    state.segments = segments;
    state.frameDelay = frameDelay;
    state.scaleCenterX = state.scaleCenterY = true;
    state.centerX = state.centerY = 0.5f;
    setupDrawable();
  }

  SpinnerDrawable(SpinnerState state, Resources resources) {
    this.state = new SpinnerState(state, this, resources);
    setupDrawable();
  }

  private void setupDrawable() {
    final SpinnerState state = this.state;
    // Example: 12 segments give a 30-degree step per frame.
    this.rotationStep = 360.0f / state.segments;

    Drawable drawable = state.drawable;
    if (drawable != null) {
      drawable.setFilterBitmap(true);
      if (drawable instanceof BitmapDrawable) {
        ((BitmapDrawable)drawable).setAntiAlias(true);
      }
    }
  }

  private void scheduleNextFrame() {
    // Removing the pending frame first keeps only one frame queued, so repeated start or
    // setVisible calls do not speed up the spin.
    unscheduleSelf(this);
    scheduleSelf(this, (SystemClock.uptimeMillis() + state.frameDelay));
  }

  @Override
  public void draw(Canvas canvas) {
    int saveCount = canvas.save();

    SpinnerState state = this.state;
    Drawable drawable = state.drawable;
    Rect bounds = drawable.getBounds();

    int width = bounds.right - bounds.left;
    int height = bounds.bottom - bounds.top;
    // With scaleCenter set, centerX and centerY are fractions of the bounds, otherwise pixel
    // offsets from the top-left; bounds (10,10,110,60) with 0.5 give a pivot at (60,35).
    float rotationX = state.scaleCenterX ? width * state.centerX: state.centerX;
    float rotationY = state.scaleCenterY ? height * state.centerY: state.centerY;
    canvas.rotate(rotation, rotationX + bounds.left, rotationY + bounds.top);

    drawable.draw(canvas);
    // Restoring the saved canvas keeps the rotation from affecting anything drawn afterwards.
    canvas.restoreToCount(saveCount);
  }

  @Override
  public int getChangingConfigurations() {
    return super.getChangingConfigurations() |
            this.state.hasConstantState | state.drawable.getChangingConfigurations();
  }

  @Override
  public ConstantState getConstantState() {
    SpinnerState state = null;
    // Only when the wrapped drawable has its own constant state can this one be copied; otherwise
    // null is returned.
    if (this.state.isReady()) {
      this.state.hasConstantState = this.getChangingConfigurations();
      state = this.state;
    }
    return state;
  }

  @Override
  public int getIntrinsicHeight() {
    return state.drawable.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return state.drawable.getIntrinsicWidth();
  }

  @Override
  public int getOpacity() {
    return state.drawable.getOpacity();
  }

  @Override
  public boolean getPadding(Rect padding) {
    return state.drawable.getPadding(padding);
  }

  @Override
  public void invalidateDrawable(Drawable who) {
    invalidateSelf();
  }

  @Override
  public boolean isRunning() {
    return running;
  }

  @Override
  public boolean isStateful() {
    return state.drawable.isStateful();
  }

  @Override
  public Drawable mutate() {
    if (!mutated && super.mutate() == this) {
      state.drawable.mutate();
      mutated = true;
    }
    return this;
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    state.drawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
  }

  @Override
  public void run() {
    rotation += rotationStep;
    // Wraps before a full turn: with a 30-degree step the frames run 0, 30, ..., 330, then 360
    // exceeds 330 and the angle resets to 0.
    if (rotation > (360.0f - rotationStep)) {
      rotation = 0.0f;
    }

    invalidateSelf();
    scheduleNextFrame();
  }

  @Override
  public void scheduleDrawable(Drawable who, Runnable what, long when) {
    scheduleSelf(what, when);
  }

  @Override
  public void setAlpha(int alpha) {
    state.drawable.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    state.drawable.setColorFilter(cf);
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    state.drawable.setVisible(visible, restart);

    final boolean changed = super.setVisible(visible, restart);
    if (visible) {
      // A visibility change or restart begins a new spin from 0 whatever the running flag says;
      // hiding only cancels pending frames and leaves running unchanged.
      if (changed || restart) {
        rotation = 0.0f;
        scheduleNextFrame();
      }
    } else {
      unscheduleSelf(this);
    }
    return changed;
  }

  @Override
  public void start() {
    if (!running) {
      running = true;
      scheduleNextFrame();
    }
  }

  @Override
  public void stop() {
    running = false;
    unscheduleSelf(this);
  }

  @Override
  public void unscheduleDrawable(Drawable who, Runnable what) {
    unscheduleSelf(what);
  }
}
