/*
 * Declares four constants, from NATIVE_APP_INTENT to NONE, with no extra state.
 */
package com.seldedex.android.util.codescan;

enum ResultHandlerType {

    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE,

}
