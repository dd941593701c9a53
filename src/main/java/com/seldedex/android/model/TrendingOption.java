/*
 * Defines each trending filter option with a preference key that names its group, a preference
 * value, a separate stored value, a UI button id and a label string resource. Lookups map a
 * clicked button id, or a saved key and value pair, back to the option. Both lookups fall back to
 * NONE when nothing matches.
 */
package com.seldedex.android.model;

import com.seldedex.R;

public enum TrendingOption {
    NONE("", "", "", 0, 0),

    LAYOUT_BIG("trending_layout", "trending_big", "trending_big", R.id.btn_display_big_image, R.string.filter_LAYOUT_BIG),
    LAYOUT_SMALL("trending_layout", "trending_small", "trending_small", R.id.btn_display_small_image, R.string.filter_LAYOUT_SMALL),

    CONTENT_ALL("trending_content", "trending_all", "0", R.id.btn_trending_all, R.string.filter_CONTENT_ALL),
    CONTENT_PRODUCT("trending_content", "trending_product", "1", R.id.btn_trending_product, R.string.filter_CONTENT_PRODUCT),
    CONTENT_SHOW("trending_content", "trending_show", "2", R.id.btn_trending_show, R.string.filter_CONTENT_SHOW),

    PRICE_VISIBLE("trending_price", "trending_price_visible", "1", R.id.btn_display_yes, R.string.filter_SHOW_YES),
    PRICE_INVISIBLE("trending_price", "trending_price_invisible", "0", R.id.btn_display_no, R.string.filter_SHOW_NO);

    /**
     * labelResId has no getter here; storedValue differs from prefValue for the content and price
     * options, for example CONTENT_SHOW stores "2".
     */
    private int buttonId, labelResId;
    private String prefKey, prefValue, storedValue;

    TrendingOption(String key, String value, String storedValue, int buttonId, int labelResId) {
        this.prefKey = key;
        this.prefValue = value;
        this.labelResId = labelResId;
        this.buttonId = buttonId;
        this.storedValue = storedValue;
    }

    /**
     * Scans in declaration order and the first matching button id wins, so an id of 0 matches NONE
     * first.
     */
    public static TrendingOption fromButtonId(int buttonId) {
        TrendingOption resultFilter = NONE;
        for (TrendingOption filter : values()) {
            if (filter.getButtonId() == buttonId) {
                resultFilter = filter;
                break;
            }
        }
        return resultFilter;
    }

    /**
     * Both key and value must match, ignoring case, so a value from the wrong group, such as
     * trending_big under trending_price, returns NONE.
     */
    public static TrendingOption fromPrefs(String value, String key) {
        TrendingOption resultFilter = NONE;
        for (TrendingOption currentFilter : values()) {
           if (currentFilter.getPrefKey().equalsIgnoreCase(key) && currentFilter.getPrefValue().equalsIgnoreCase(value)) {
               resultFilter = currentFilter;
               break;
           }
        }
        return resultFilter;
    }

    public String getPrefKey() { return prefKey; }
    public int getButtonId() { return buttonId; }
    public String getPrefValue() { return prefValue; }
    public String getStoredValue() { return storedValue; }
}
