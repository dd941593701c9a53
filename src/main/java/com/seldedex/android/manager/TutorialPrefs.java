package com.seldedex.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldedex.android.MidasApp;

/**
 * Tutorial state, kept in the private "system" preferences file.
 */
@javax.inject.Singleton
public class TutorialPrefs {
    SharedPreferences prefs;

    public TutorialPrefs(MidasApp app) {
        prefs = app.getSharedPreferences("system", Context.MODE_PRIVATE);
    }

    /**
     * This constructor leaves prefs unset. Every accessor needs prefs assigned first.
     */
    public TutorialPrefs() {

    }

    private SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    /**
     * Get which version of the tutorial has been seen last.
     */
    public int getSeenTutorialVersion(int defVal) {
        return prefs.getInt("seen_tutorial_ver", defVal);
    }

    /**
     * Clear the state indicating that we have seen the tutorial for posting.
     */
    public void clearSeenTutorialPost() {
        // Once the key is removed, hasSeenTutorialPost falls back to false.
        getEditor().remove("seen_tutorial_post").commit();
    }

    /**
     * Check if we have seen the tutorial for posting.
     */
    public boolean hasSeenTutorialPost() {
        return prefs.getBoolean("seen_tutorial_post", false);
    }

    /**
     * Set the version of the tutorial that we have seen.
     */
    public boolean setSeenTutorialVersion(int ver) {
        // commit() writes synchronously and returns whether the write succeeded.
        return getEditor().putInt("seen_tutorial_ver", ver).commit();
    }

    /**
     * Mark that we've seen the tutorial for posting.
     */
    public void markSeenTutorialPost() {
        getEditor().putBoolean("seen_tutorial_post", true).commit();
    }

    /**
     * Mark that the WeChat help has been shown.
     */
    public void setWeChatHelpShown() {
        getEditor().putBoolean("wechat_help_shown", true).commit();
    }
}
