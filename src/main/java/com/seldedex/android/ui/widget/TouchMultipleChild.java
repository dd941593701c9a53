/*
 * Wraps one child view of a TouchMultipleView and moves, scales and rotates it by rewriting its
 * RelativeLayout margins and View transform. The public position, scale and rotation fields hold
 * the last applied values, and the flags choose how applyLayout places the view.
 */
package com.seldedex.android.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;

public class TouchMultipleChild {

  final TouchMultipleView container;
  private View view;

  public float x;
  public float y;
  public float rotation;

  public float scaleX;
  public float scaleY;

  public boolean keepInBounds;

  public boolean skipTransform;
  public boolean anchoredLeft;

  private int baseWidth;
  private int baseHeight;

  public TouchMultipleChild(TouchMultipleView container, View view) {
    this.container = container;

    this.view = view;
    // The view must already carry RelativeLayout.LayoutParams; its current margins become the
    // start position, with scale 1 and no rotation.
    RelativeLayout.LayoutParams owner = (RelativeLayout.LayoutParams)this.view.getLayoutParams();

    baseWidth = owner.width;
    baseHeight = owner.height;

    applyLayout(owner.leftMargin, owner.topMargin, 1.0f, 1.0f, 0);
  }

  public final boolean containsPoint(float x, float y) {
    // Side effect: the measured size replaces the base size later applyLayout calls use. The test
    // is strict, so points on an edge count as outside.
    baseWidth = view.getWidth();
    baseHeight = view.getHeight();
    return x - this.x < baseWidth && x - this.x > 0 &&
            y - this.y < baseHeight && y - this.y > 0;
  }

  public boolean applyLayout(float x, float y, float scaleX, float scaleY, float rotation) {
    int newValue;

    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(baseWidth, baseHeight);

    if (anchoredLeft) {
      p.setMargins(0, (int)y, 0, 9999);
    } else if (keepInBounds) {
      int w = container.originX;
      int h = container.originY;

      // clamp the position so the view stays inside the container
      if (baseWidth + x < w) {
        newValue = x < 0 ? 0: (int)x;
      } else {
        // Example: with container.originX 500, width 100 and x 450, 550 is not below 500, so x
        // becomes 400; an x of -20 becomes 0.
        x = w - baseWidth;
        newValue = (int)x;
      }
      x = newValue;

      if (baseHeight + y < h) {
        y = y < 0 ? 0: (int)y;
      } else {
        y = h - baseHeight;
      }

      p.setMargins(newValue, (int)y, 0, 0);
    } else {
      p.setMargins((int)x, (int)y, 0, 0);
    }

    this.x = x;
    this.y = y;

    if (!skipTransform) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.rotation = rotation;
    }

    if (container.listener != null) {
    }

    view.setLayoutParams(p);

    if (!skipTransform) {
      try {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        // Rotation is held in radians and converted to degrees for View.setRotation, so pi becomes
        // 180.
        view.setRotation(rotation * 180 / (float)Math.PI);
      } catch (Exception ignored) {}
    }
    return true;
  }
}
