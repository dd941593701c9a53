package com.seldedex.android.util.codescan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * Wraps one parsed result with its activity. The custom search preference is read once, at
 * construction.
 */
public abstract class ResultHandler {

    private static final String TAG = ResultHandler.class.getSimpleName();

    private static final String[] CONTACT_TYPES = {"home", "work", "mobile"};
    private static final String[] PHONE_TYPES = {"home", "work", "mobile", "fax", "pager", "main"};
    private static final String[] EMAIL_TYPES = {"home", "work"};
    private static final int[] STEP_VALUES_A = {1, 2, 4};
    private static final int[] STEP_VALUES_B = {1, 3, 2, 4, 6, 12};
    private static final int[] STEP_VALUES_C = {1, 2};

    private final Activity activity;
    private final ParsedResult result;
    /**
     * Null when built through the two-argument constructor.
     */
    private final Result rawResult;
    private final String customProductSearch;

    public final ParsedResult getParsedResult() {
        return result;
    }

    final boolean hasCustomProductSearch() {
        // True only when the preference holds a non-blank value.
        return customProductSearch != null;
    }


    ResultHandler(Activity activity, ParsedResult result) {
        this(activity, result, null);
    }

    ResultHandler(Activity activity, ParsedResult result, Result rawResult) {
    this.result = result;
    this.activity = activity;
    this.rawResult = rawResult;
    // Reads preferences through activity, so activity must be assigned before this call, as it is
    // above.
    this.customProductSearch = parseCustomSearchURL();
}

    public abstract int getDisplayTypeCount();

    /**
     * Whether or not the raw result may be displayed.
     *
     * @see #getDisplayContents()
     */
    public boolean isRawResultDisplayable() {
        return false;
    }

    /**
     * Get the text of the parsed result without carriage returns.
     *
     * @return The text to show.
     */
    public CharSequence getDisplayContents() {
        // Only carriage returns are removed: "a\r\nb" becomes "a\nb", and a lone "\r" vanishes.
        return result.getDisplayResult().replace("\r", "");
    }

    public abstract int getDisplayCount();

    public final ParsedResultType getResultType() {
        return result.getType();
    }

    /**
     * Read the custom product search preference.
     *
     * @return the preference value, or null if it is unset or blank
     * @see #hasCustomProductSearch()
     */
    private String parseCustomSearchURL() {

        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String value = mSharedPrefs.getString("preferences_custom_product_search", null);
        if (value == null){
            return null;
        }

        // Whitespace-only values such as "  " count as unset, but a non-blank value is returned
        // untrimmed.
        if(value.trim().isEmpty()) {
            // A blank value counts as no custom search
            return null;
        }

        return value;
    }

}
