/*
 * Click handler for a TaggedImageViewLayout that marks the tags as shown by the user, toggles the
 * tag views, then passes the click on to the layout's external listener.
 */
package com.seldedex.android.ui.widget;

import android.view.View;

class LayoutClickListener implements View.OnClickListener {
  final TaggedImageViewLayout owner;

  LayoutClickListener(TaggedImageViewLayout owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.visibleByUser = true;
    if (owner.isAnyTagSelected()) {
      owner.resetTagViews();
    } else {
      owner.setTagsState(20);
    }
    if (owner.externalClickListener != null) {
      owner.externalClickListener.onClick(view);
    }
  }
}
