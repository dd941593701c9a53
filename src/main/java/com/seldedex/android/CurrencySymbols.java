package com.seldedex.android;

import java.util.HashMap;

/**
 * A class defining currency code, and their readable symbols.
 */
public class CurrencySymbols {
    /**
     * Look up by upper-case ISO 4217 code. Codes not listed give null.
     */
    public static final HashMap<String, String> CURRENCY_SYMBOLS = new CurrencySymbolMap();
}
