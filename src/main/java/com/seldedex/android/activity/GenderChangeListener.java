/*
 * Radio-group listener that hides the soft keyboard and saves the settings as soon as the checked
 * gender changes. saveSettings itself skips the save until the user is loaded.
 */
package com.seldedex.android.activity;

import android.widget.RadioGroup;

import com.zenrobex.android.common.AndroidUtils;

class GenderChangeListener implements RadioGroup.OnCheckedChangeListener {
    final UserSettingsFragment fragment;

    GenderChangeListener(UserSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AndroidUtils.hideKeyboard(fragment.genderGroup);
        fragment.saveSettings();
    }
}
