/*
 * Callback base whose attach, detach and change hooks do nothing, so a subclass overrides only
 * those it needs.
 */
package com.seldedex.android.ui.widget;

public class SimpleListener {

  public void onAttach() {}
  public void onDetach() {}
  public void onChange() {}
}
