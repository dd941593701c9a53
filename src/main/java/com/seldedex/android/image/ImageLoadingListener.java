/*
 * Base loader listener that stores each view's ImageSizeType in a view tag and, on a failed load,
 * clears the view's URL tag so displayImageSized will request that URL again instead of skipping
 * it.
 */
package com.seldedex.android.image;

import android.view.View;

import com.seldedex.R;

public class ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	private ImageLoaderHelper helper;

	public ImageLoadingListener(ImageLoaderHelper imageLoaderHelper) {
		helper = imageLoaderHelper;
	}

	@Override
	public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		onLoadFailed(failReason);
		if (view != null) {
			ImageLoaderHelper.clearTag(view);
		}
	}

	private void onLoadFailed(com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	public ImageLoaderHelper getHelper() {
		return helper;
	}

	public ImageSizeType getImageSizeType(View view) {
		// Returns null when no size type was stored.
		return view != null ? (ImageSizeType) view.getTag(R.id.image_size_type_tag) : null;
	}

	public void setImageSizeType(View view, ImageSizeType sizeType) {
		// A null size type leaves any earlier tag in place.
		if (view != null && sizeType != null) {
			view.setTag(R.id.image_size_type_tag, sizeType);
		}
	}
}
