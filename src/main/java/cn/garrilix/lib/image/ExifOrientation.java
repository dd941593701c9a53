/*
 * Maps an EXIF orientation code to rotation degrees; flip, normal and unknown codes all give 0.
 */
package cn.garrilix.lib.image;

import android.media.ExifInterface;

public final class ExifOrientation {
	public static int toDegrees(int ori) {
		return (ori == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : (ori == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : (ori == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0)));
	}
}
