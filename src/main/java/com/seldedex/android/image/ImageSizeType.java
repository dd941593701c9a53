/*
 * Maps each image size to the URL suffix that picks a variant from an image set and to the display
 * options taken from an ImageConfig.
 */
package com.seldedex.android.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenrobex.android.common.loading.ImageConfig;

public enum ImageSizeType {

	/**
	 * AVATAR and PRODUCT_SMALL share suffix "s" but use rounded versus thumbnail options.
	 */
	AVATAR {
		@Override
		public String getSizeSuffix() {
			return "s";
		}

		@Override
		public DisplayImageOptions getDisplayOptions(ImageConfig imageConfig) {
			return imageConfig.roundedOptions;
		}
	},
	/**
	 * Full images use options that skip caching.
	 */
	PRODUCT_FULL {
		@Override
		public String getSizeSuffix() {
			return "l";
		}

		@Override
		public DisplayImageOptions getDisplayOptions(ImageConfig imageConfig) {
			return imageConfig.noCacheOptions;
		}
	},
	PRODUCT_PREVIEW {
		@Override
		public String getSizeSuffix() {
			return "m";
		}

		@Override
		public DisplayImageOptions getDisplayOptions(ImageConfig imageConfig) {
			return imageConfig.thumbnailOptions;
		}
	},
	PRODUCT_SMALL {
		@Override
		public String getSizeSuffix() {
			return "s";
		}

		@Override
		public DisplayImageOptions getDisplayOptions(ImageConfig imageConfig) {
			return imageConfig.thumbnailOptions;
		}
	},
	/**
	 * DEFAULT has no suffix, so getSizeSuffix throws; it works only where the caller already
	 * supplies a URL.
	 */
	DEFAULT {
		@Override
		public String getSizeSuffix() {
			throw new RuntimeException("Unknown image size type");
		}

		@Override
		public DisplayImageOptions getDisplayOptions(ImageConfig imageConfig) {
			return imageConfig.displayOptions;
		}
	};

	public abstract String getSizeSuffix();

	public abstract DisplayImageOptions getDisplayOptions(ImageConfig imageConfig);
}
