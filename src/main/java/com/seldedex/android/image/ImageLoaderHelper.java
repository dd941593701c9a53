/*
 * Loads remote images into ImageViews through the loader from ImageCacheManager, remembering the
 * last requested URL in a view tag. Callers pass a URL, product or image set plus an
 * ImageSizeType; the model paths turn the size type into a URL suffix. displayImageSized skips a
 * request whose URL matches the tag, optionally shows a placeholder and fixes the layout size.
 * displayImageInternal validates the URL, tags the view and hands it to the loader with a retry
 * listener. The placeholder and clear helpers reset the tag so the next request always goes
 * through.
 */
package com.seldedex.android.image;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zenrobex.android.common.loading.ImageConfig;
import com.seldedex.R;
import com.seldedex.android.model.MImages;
import com.seldedex.android.model.Product;

public class ImageLoaderHelper {

	private static final String logTag = ImageLoaderHelper.class.getName();

	private ImageLoader imageLoader;
	private ImageConfig config;
	private RetryImageLoadingListener listener;

	public ImageLoaderHelper(Context context, ImageCacheManager imageCacheManager, ImageConfig imageConfig) {
		imageLoader = imageCacheManager.createImageLoader(context, imageConfig, false);
		config = imageConfig;

		// One default retry listener serves every request that passes none; it keeps per-view
		// state in view tags.
		listener = new RetryImageLoadingListener(this);
	}

	public static void clearTag(View view) {
		view.setTag(R.id.image_url_tag, null);
	}

	public static void showDefaultBackground(ImageView imageView) {
		showPlaceholder(imageView, R.color.product_image_bg);
	}

	public static void showPlaceholder(ImageView imageView, int resourceId) {
		imageView.setImageDrawable(null);
		// Clearing the URL tag makes a later request for the previously shown URL load again.
		imageView.setImageResource(resourceId);
		imageView.setTag(R.id.image_url_tag, null);
	}

	private static boolean isValidImageUrl(String url) {
		boolean result = false;
		if (url != null && URLUtil.isValidUrl(url)) {
			// reject urls whose path is blank or only '/'
			try {
				String path = Uri.parse(url).getPath().trim();
				if (org.apache.commons.lang3.StringUtils.isNotBlank(path) && !"/".equals(path)) {
					result = true;
				}
			} catch (Throwable t) {
				Log.e(logTag, "Cannot parse image url " + url);
			}
		}
		return result;
	}

	public static void clearImage(ImageView imageView) {
		imageView.setImageDrawable(null);
		// Resource id 0 leaves the view with no image, unlike showPlaceholder.
		imageView.setImageResource(0);
		imageView.setTag(R.id.image_url_tag, null);
	}

	public static void showDefaultAvatar(ImageView imageView) {
		showPlaceholder(imageView, R.drawable.head_default);
	}

	public ImageConfig getConfig() {
		return config;
	}

	public void enablePauseOnScroll(ListView listView) {
		// Loading continues while the list scrolls and pauses only during a fling.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
	}

	public void displayImage(String url, ImageView targetImageView, ImageSizeType sizeType) {
		displayImage(url, targetImageView, sizeType, null, null);
	}

	public void displayImage(String url, ImageView imageView, ImageSizeType sizeType,
			DisplayImageOptions options) {
		displayImage(url, imageView, sizeType, options, null);
	}

	public boolean displayImage(String url, ImageView imageView, ImageSizeType sizeType,
			DisplayImageOptions options, RetryImageLoadingListener listener) {
		// This path skips the same-URL check and placeholder of displayImageSized and passes
		// usingPlaceholderSize as true.
		return displayImageInternal(url, imageView, sizeType, true, options, listener);
	}

	public boolean displayMImages(MImages images, ImageView imageView, ImageSizeType imageSizeType) {
		// Null images give false without touching the view; the URL comes from the size type's
		// suffix, which throws for DEFAULT.
		return images != null ? displayImage(images.getUrl(imageSizeType.getSizeSuffix()), imageView, imageSizeType,
				null, null) : false;
	}

	public boolean displayProduct(Product product, ImageView imageView, ImageSizeType sizeType) {
		return displayProductSized(product, imageView, sizeType, 0, 0);
	}

	public boolean displayProductSized(Product product, ImageView imageView, ImageSizeType sizeType, int width,
			int height) {
		String url = null;
		boolean resetWhileLoading = true;
		if (product != null) {
			switch (sizeType) {
				case PRODUCT_FULL:
					url = product.getImages().getUrl("l");
					// Full images keep the current picture on screen until the new one arrives.
					resetWhileLoading = false;
					break;
				case PRODUCT_PREVIEW:
					url = product.getImages().getUrl("m");
					// Falls back to the small URL when no medium one exists.
					if (url == null) {
						url = product.getImages().getUrl("s");
					}
					break;
				case PRODUCT_SMALL:
					url = product.getImages().getUrl("s");
					break;
				// Any other size type, such as AVATAR, leaves url null, so nothing loads.
				default:
					break;
			}
		}
		// Placeholder id 0 selects the default background; width and height of 0 keep the current
		// layout size.
		return displayImageSized(url, imageView, sizeType, null, null, resetWhileLoading, width, height, 0);
	}

	/**
	 * 
	 * @param url
	 * @param imageView
	 * @param sizeType
	 * @param options
	 *            Option settings, can be null
	 * @param listener
	 *            Image loading listener
	 * @param resetWhenLoading
	 *            Whether to show the placeholder before loading
	 * @param width
	 *            Set the width if both width and height are non-zero
	 * @param height
	 *            Set the height if both width and height are non-zero
	 * @param placeholderResId
	 *            Placeholder image resource id, 0 means the default background.
	 * @return whether loading was started
	 */
	public boolean displayImageSized(String url, ImageView imageView, ImageSizeType sizeType, DisplayImageOptions options,
			RetryImageLoadingListener listener, boolean resetWhenLoading, int width, int height, int placeholderResId) {
		boolean result = false;
		// The tag holds the URL last requested for this view; it is cleared on a failed load and
		// by the placeholder helpers.
		String lastUrl = (String) imageView.getTag(R.id.image_url_tag);
		// Rebinding the same URL, as when list rows are reused, does nothing and returns false; a
		// null url with a null tag counts as equal, so the view is left untouched.
		if (!org.apache.commons.lang3.StringUtils.equals(url, lastUrl)) {
			if (resetWhenLoading) {
				if (placeholderResId == 0) {
					showDefaultBackground(imageView);
				} else {
					showPlaceholder(imageView, placeholderResId);
				}
			}
			// Only when both dimensions are nonzero are the layout params fixed and
			// usingPlaceholderSize set to false.
			boolean usingPlaceholderSize = true;
			if (height != 0 && width != 0) {
				ViewGroup.LayoutParams lp = imageView.getLayoutParams();
				// Layout params change when either dimension differs. With params of 100x100
				// and a request of 100x200, they become 100x200.
				if (lp.width != width || lp.height != height) {
					lp.width = width;
					lp.height = height;
					imageView.setLayoutParams(lp);
				}
				usingPlaceholderSize = false;
			}
			result = displayImageInternal(url, imageView, sizeType, usingPlaceholderSize, options, listener);
		}
		return result;
	}

	public boolean displayImageInternal(String url, ImageView imageView, ImageSizeType sizeType,
			boolean usingPlaceholderSize, DisplayImageOptions options, RetryImageLoadingListener listener) {
		boolean result = false;

		if (imageView != null) {
			if (isValidImageUrl(url)) {
				// Either way the size type is stored on the view so a retry can reuse it.
				if (listener == null) {
					listener = this.listener;
				}
				listener.setImageSizeType(imageView, sizeType);
				// The tag is set before the asynchronous load, so a repeat call with this URL
				// during loading is skipped by displayImageSized.
				imageView.setTag(R.id.image_url_tag, url);
				if (options == null) {
					// Without explicit options the size type picks them from the config;
					// PRODUCT_FULL uses noCacheOptions.
					options = sizeType.getDisplayOptions(config);
				}

				imageLoader.displayImage(url, new ImageViewAware(imageView, usingPlaceholderSize),
						options,
						listener, null);

				result = true;
			}
		}
		return result;
	}

	public void pause() {
		if (imageLoader != null) {
			imageLoader.stop();
		}
	}

	/**
	 * Drops the decoded images held in memory; the disk cache stays.
	 */
	public void clear() {
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
	}
}
