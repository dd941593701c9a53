/*
 * Editor listener for the settings text fields that saves the settings on the IME next or search
 * action.
 */
package com.seldedex.android.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenrobex.android.common.AndroidUtils;

class EditorActionHandler implements TextView.OnEditorActionListener {
    final UserSettingsFragment fragment;

    EditorActionHandler(UserSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (AndroidUtils.isImeNextOrSearchKey(actionId, event)) {
            // Returning true consumes the action when the save fails, so focus stays in the field.
            // Returning false leaves the default IME handling in place.
            if (!fragment.saveSettings()) {
                return true;
            }
        }

        return false;
    }
}
