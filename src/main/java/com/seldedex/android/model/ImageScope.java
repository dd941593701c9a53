/*
 * Lists the image scopes and caches the number of constants after the first count() call.
 */
package com.seldedex.android.model;

public enum ImageScope {
	UserImageOnly,
	WithProductImage;

	private static int count = 0;

	public static int count() {
		if (count == 0) { count = values().length; }
		return count;
	}
}
