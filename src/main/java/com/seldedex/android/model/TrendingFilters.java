/*
 * Holds the three trending filter choices (content, layout and price) and persists them in the
 * private "filters" SharedPreferences file. Each choice is stored under its group's TrendingOption
 * pref key, with its pref value as the string. load rebuilds the options from those strings, and
 * save writes all three in one committed edit. The same file also keeps a trending topic string on
 * its own.
 */
package com.seldedex.android.model;

import android.content.SharedPreferences;

import com.seldedex.android.MidasApp;

public class TrendingFilters {

    public TrendingOption content = TrendingOption.CONTENT_ALL;
    public TrendingOption layout = TrendingOption.LAYOUT_BIG;
    public TrendingOption price = TrendingOption.PRICE_INVISIBLE;

    /**
     * This is opened during construction through the app singleton, so MidasApp must be
     * initialised before any TrendingFilters is created.
     */
    protected SharedPreferences prefs = MidasApp.getInstance().getSharedPreferences("filters", MidasApp.MODE_PRIVATE);

    public TrendingFilters() {}

    /**
     * Each id is matched against the TrendingOption button ids, and an unknown id yields NONE for
     * that field.
     */
    public TrendingFilters(int contentBtnId, int layoutBtnId, int priceBtnId) {
        this();
        content = TrendingOption.fromButtonId(contentBtnId);
        layout = TrendingOption.fromButtonId(layoutBtnId);
        price = TrendingOption.fromButtonId(priceBtnId);
    }

    public TrendingFilters load() {
        // A missing key falls back to the default constant's value, but an unrecognised stored
        // value makes fromPrefs return NONE, not the default.
        content = TrendingOption.fromPrefs(prefs.getString(
                TrendingOption.CONTENT_ALL.getPrefKey(),
                TrendingOption.CONTENT_ALL.getPrefValue()
        ), TrendingOption.CONTENT_ALL.getPrefKey());

        layout = TrendingOption.fromPrefs(prefs.getString(
                TrendingOption.LAYOUT_BIG.getPrefKey(),
                TrendingOption.LAYOUT_BIG.getPrefValue()
        ), TrendingOption.LAYOUT_BIG.getPrefKey());

        price = TrendingOption.fromPrefs(prefs.getString(
                TrendingOption.PRICE_INVISIBLE.getPrefKey(),
                TrendingOption.PRICE_INVISIBLE.getPrefValue()
        ), TrendingOption.PRICE_INVISIBLE.getPrefKey());

        return this;
    }

    public void saveTopic(String topic) {
        // commit writes synchronously, so the calling thread blocks until the preferences file is
        // written.
        prefs.edit().putString("trending_topic", topic).commit();
    }

    /**
     * Matches when all three options have the same pref value, ignoring case; the argument must
     * not be null.
     */
    public boolean isSameAs(TrendingFilters filters) {
        return content.getPrefValue().equalsIgnoreCase(filters.content.getPrefValue())
                && layout.getPrefValue().equalsIgnoreCase(filters.layout.getPrefValue())
                && price.getPrefValue().equalsIgnoreCase(filters.price.getPrefValue());
    }

    public void save() {
        prefs.edit().putString(
                TrendingOption.CONTENT_ALL.getPrefKey(),
                content.getPrefValue()
        ).putString(
                TrendingOption.LAYOUT_BIG.getPrefKey(),
                layout.getPrefValue()
        ).putString(
                TrendingOption.PRICE_INVISIBLE.getPrefKey(),
                price.getPrefValue()
        ).commit();
    }

    public String getTopic() {
        return prefs.getString("trending_topic", null);
    }
}
