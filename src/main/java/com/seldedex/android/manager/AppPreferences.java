/*
 * Wraps one SharedPreferences store in typed getters and setters, each tied to a fixed key.
 * Getters take the fallback returned when the key is absent. Setters write through commit, which
 * blocks until the write finishes and returns whether it succeeded. Static methods take the store
 * as an argument, so callers can use them without an instance.
 */
package com.seldedex.android.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seldedex.android.model.MidasUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@javax.inject.Singleton
public class AppPreferences {
    /**
     * Injected store shared by every method here; clear() removes every key in it, not only the
     * ones this class names.
     */
    SharedPreferences prefs;

    public AppPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getAskedScanCodeShortcut(boolean defaultValue) {
        return prefs.getBoolean("asked_scan_code_shortcut", defaultValue);
    }

    /**
     * Splits the stored newline-joined string into a fixed-size Arrays.asList view, so callers
     * that add or remove entries must copy it first.
     */
    public List<String> getTopTopicKeys() {
        return Arrays.asList(prefs.getString("top_topic_keys", "").split("\n"));
    }

    /**
     * Each history entry lives under its own key built from the index, for example tag_history_3
     * for index 3.
     */
    public String getTagHistory(int index) {
        return prefs.getString("tag_history_" + index, "");
    }

    public long getMuteAlertUnreadCount(long defaultValue) {
        return prefs.getLong("mute_alert_unread_count", defaultValue);
    }

    public long getUserId(long defaultValue) {
        return prefs.getLong("user_id", defaultValue);
    }

    public long getUserShardId(long defaultValue) {
        return prefs.getLong("user_shard_id", defaultValue);
    }

    public boolean getSeenOnboarding(boolean defaultValue) {
        return prefs.getBoolean("seen_onboarding", defaultValue);
    }

    public String getUserToken(String defaultValue) {
        return prefs.getString("user_token", defaultValue);
    }

    public void clear() {
        prefs.edit().clear().commit();
    }

    public boolean setSeenOnboarding(boolean val) {
        return prefs.edit().putBoolean("seen_onboarding", val).commit();
    }

    public boolean setTagHistory(int index, String val) {
        return prefs.edit().putString("tag_history_" + index, val).commit();
    }

    public String getUserName(String defaultValue) {
        return prefs.getString("user_name", defaultValue);
    }

    public boolean setAskedScanCodeShortcut(boolean val) {
        return prefs.edit().putBoolean("asked_scan_code_shortcut", val).commit();
    }

    /**
     * Writes the four user keys through one editor, so a single commit stores them together; the
     * boolean is the commit result.
     */
    public boolean saveUser(MidasUser user) {
        return prefs.edit()
            .putLong("user_id", user.getId())
            .putLong("user_shard_id", user.getTimestamp())
            .putString("user_token", user.getProfileUrl())
            .putString("user_name", user.getDisplayName()).commit();
    }

    public boolean getReviewScanCode(boolean defaultValue) {
        return getReviewScanCode(defaultValue, prefs);
    }

    /**
     * A key not yet stored (index -1) is appended. A stored key is removed and appended again
     * unless it was the last entry, where the size check leaves it removed. For [a, b, c],
     * toggling c gives [a, b] and toggling a gives [b, c, a].
     */
    public void toggleTopTopicKey(String key) {
        // Get copy of values.
        List<String> keys = new ArrayList<String>(getTopTopicKeys());
        int index = keys.indexOf(key);

        // Remove existing if any.
        if (index >= 0) {
            keys.remove(index);
        }

        if (index != keys.size()) {
            keys.add(key);
        }

        prefs.edit().putString("top_topic_keys", TextUtils.join("\n", keys)).commit();
    }

    public boolean setMuteAlertUnreadCount(long val) {
        return prefs.edit().putLong("mute_alert_unread_count", val).commit();
    }

    public static int getScanCodeTipCount(SharedPreferences prefs) {
        return prefs.getInt("show_scan_code_tip_count", 0);
    }

    public static void setScanCodeTipCount(int count, SharedPreferences prefs) {
        prefs.edit().putInt("show_scan_code_tip_count", count).commit();
    }

    /**
     * Returns null when the key was never written, so callers can tell unset apart from an
     * explicit false.
     */
    public static Boolean getScanCodeTipShown(SharedPreferences prefs) {
        return (prefs.contains("show_scan_code_tip") ? prefs.getBoolean("show_scan_code_tip", false) : null);
    }

    public static boolean setReviewScanCode(boolean val, SharedPreferences prefs) {
        return prefs.edit().putBoolean("show_review_scan_code", val).commit();
    }

    public static boolean setScanCodeTipShown(boolean val, SharedPreferences prefs) {
        return prefs.edit().putBoolean("show_scan_code_tip", val).commit();
    }

    /**
     * Gets whether the review scan code option is shown, or defVal if unset.
     */
    public static boolean getReviewScanCode(boolean defVal, SharedPreferences prefs) {
        return prefs.getBoolean("show_review_scan_code", defVal);
    }
}
