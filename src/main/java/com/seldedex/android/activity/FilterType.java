/*
 * Maps a filter code to its kind by its first character: '0' or '1' give OneKeyFilter, 'g'
 * GlobalFilter, 'b' BubbleFilter and anything else None.
 */
package com.seldedex.android.activity;

import android.text.TextUtils;

enum FilterType {
    BubbleFilter, GlobalFilter, OneKeyFilter, None;

    public static FilterType fromChar(char type) {
        FilterType parsedType = FilterType.None;
        switch (type) {
        case '0':
        case '1':
            parsedType = FilterType.OneKeyFilter;
            break;
        case 'g':
            parsedType = FilterType.GlobalFilter;
            break;
        case 'b':
            parsedType = FilterType.BubbleFilter;
            break;
        }
        return parsedType;
    }

    public static FilterType fromString(String type) {
        // Null or empty input yields None; only the first character counts, so "g12" is
        // GlobalFilter.
        return TextUtils.isEmpty(type) ? FilterType.None : FilterType.fromChar(type.charAt(0));
    }
}
