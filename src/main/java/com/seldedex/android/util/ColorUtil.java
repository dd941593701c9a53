package com.seldedex.android.util;

import android.content.Context;

/**
 * Sizes and colours that depend on the screen.
 */
public class ColorUtil {

    /**
     * Thumbnails side by side in a product grid row: 3 on phones, 4 from 600dp of width.
     */
    public static int getColumnCount(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600 ? 4 : 3;
    }

    /**
     * Thumbnails side by side in the product rows of a feed item.
     */
    public static int getGridColumnCount(Context context) {
        return getColumnCount(context);
    }

    /**
     * Products shown side by side in one feed row: one per 80dp of screen width, at least 3.
     */
    public static int getMaxProductsPerRow(Context context) {
        return Math.max(3, context.getResources().getConfiguration().screenWidthDp / 80);
    }
}
