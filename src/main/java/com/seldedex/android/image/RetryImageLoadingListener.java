package com.seldedex.android.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.seldedex.R;

/**
 * Retries a failed load once per view, counting retries in a view tag.
 */
public class RetryImageLoadingListener extends ImageLoadingListener {

	public RetryImageLoadingListener(ImageLoaderHelper imageLoaderHelper) {
		super(imageLoaderHelper);
	}

	@Override
	public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		super.onLoadingFailed(uri, view, failReason);

		if (view != null) {
			int retryCount = getRetryCount(view);
			// On the first failure the count goes from 0 to 1 and the image reloads with the same
			// size type. A second failure resets it to 0, so a later load of this view gets its
			// own retry. A successful load also resets it to 0.
			if (retryCount < 1) {
				ImageSizeType sizeType = getImageSizeType(view);
				retryCount++;
				setRetryCount(view, retryCount);
				// retry once
				getHelper().displayImage(uri, (ImageView) view, sizeType, null, this);
			} else {
				setRetryCount(view, 0);
			}
		}
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(uri, view, loadedImage);
		setRetryCount(view, 0);
	}

	public int getRetryCount(View view) {
		int result = 0;
		if (view != null) {
			Object tag = view.getTag(R.id.image_retry_count_tag);
			if (tag != null) {
				// The tag is always an Integer, written by setRetryCount.
				result = (Integer) tag;
			}
		}

		return result;
	}

	public void setRetryCount(View view, int retryCount) {
		if (view != null) {
			view.setTag(R.id.image_retry_count_tag, retryCount);
		}
	}
}
