/*
 * Image-loading listener that keeps the base retry handling and, once an image loads, applies the
 * layout's media index to its tag views.
 */
package com.seldedex.android.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.seldedex.android.image.ImageLoaderHelper;
import com.seldedex.android.image.RetryImageLoadingListener;

class LayoutImageListener extends RetryImageLoadingListener {

  final TaggedImageViewLayout layout;

  LayoutImageListener(TaggedImageViewLayout target, ImageLoaderHelper helper) {
    super(helper);
    this.layout = target;
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    super.onLoadingComplete(imageUri, view, loadedImage);
    // Only a positive mediaIndex is applied; zero or below leaves the tag state as it is.
    if (layout.mediaIndex > 0) {
      layout.setTagsState(layout.mediaIndex);
    }
  }
}
