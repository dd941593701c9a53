/*
 * A HashMap filled at construction with nine currency codes mapped to display symbols, where
 * several codes share the dollar sign.
 */
package com.seldedex.android;

import java.util.HashMap;

/**
 * Internal class only.
 */
final class CurrencySymbolMap extends HashMap<String, String> {
    CurrencySymbolMap() {
        put("USD", "$");
        put("GBP", "£");
        put("AUD", "$");
        put("CNY", "¥");
        put("EUR", "€");
        put("MXN", "$");
        put("NZD", "$");
        put("SGD", "$");
        put("CAD", "$");
    }
}
