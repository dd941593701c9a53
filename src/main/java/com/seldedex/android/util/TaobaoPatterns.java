package com.seldedex.android.util;

import java.util.regex.Pattern;

/**
 * Patterns for Taobao and Tmall product links.
 */
public class TaobaoPatterns {

    /**
     * Group 1 is the numeric item id of a product URL, e.g. 123 in "item.htm?spm=a&id=123".
     */
    public static final Pattern ITEM_ID_PATTERN = Pattern.compile("[?&](?:id|item_id)=(\\d+)");
}
