package com.seldedex.android.image;

import com.b.a.b.d_2;
import com.zenrobex.android.common.loading.ImageConfig;

/**
 * Each type gives a URL suffix and display options. AVATAR and PRODUCT_SMALL share "s", and
 * PRODUCT_SMALL reuses the preview options.
 */
public enum ImageSizeType {

	AVATAR {
		@Override
		public String getSizeSuffix() {
			return "s";
		}

		@Override
		public d_2 getDisplayOptions(ImageConfig imageConfig) {
			return imageConfig.avatarOptions;
		}
	},
	PRODUCT_FULL {
		@Override
		public String getSizeSuffix() {
			return "l";
		}

		@Override
		public d_2 getDisplayOptions(ImageConfig imageConfig) {
			return imageConfig.fullImageOptions;
		}
	},
	PRODUCT_PREVIEW {
		@Override
		public String getSizeSuffix() {
			return "m";
		}

		@Override
		public d_2 getDisplayOptions(ImageConfig imageConfig) {
			return imageConfig.previewImageOptions;
		}
	},
	PRODUCT_SMALL {
		@Override
		public String getSizeSuffix() {
			return "s";
		}

		@Override
		public d_2 getDisplayOptions(ImageConfig imageConfig) {
			return imageConfig.previewImageOptions;
		}
	},
	DEFAULT {
		@Override
		public String getSizeSuffix() {
			// DEFAULT has no suffix, so building a URL from it throws. It still supplies display
			// options.
			throw new RuntimeException("Unknown image size type");
		}

		@Override
		public d_2 getDisplayOptions(ImageConfig imageConfig) {
			return imageConfig.defaultOptions;
		}
	};

	public abstract String getSizeSuffix();

	public abstract d_2 getDisplayOptions(ImageConfig imageConfig);
}
