/*
 * Contract for resetting, and for receiving raw touch events and multitouch gesture PointInfo
 * updates.
 */
package com.seldedex.android.ui.widget;

import android.view.MotionEvent;

public interface TouchListener {

  void reset();
  void onTouch(MotionEvent event);
  void onGesture(org.metalev.multitouch.controller.MultiTouchController.PointInfo e);
}
