/*
 * Reacts to the user tapping the VIP box by showing a prompt for turning the setting on or off.
 * The prompt is given a VipDialogCancelListener that can restore the earlier state.
 */
package com.seldedex.android.activity;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import com.seldedex.R;

class VipCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final UserSettingsFragment fragment;

    VipCheckChangeListener(UserSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        // isPressed limits this to touches, so setChecked calls from bindUser or from the restore
        // itself show no prompt.
        if (cb.isPressed()) {
            final DialogInterface.OnClickListener cancelListener =
                    new VipDialogCancelListener(this, cb, isChecked);

            if (isChecked) {
                fragment.showAlert(
                        R.string.vip_setting_prompt_title,
                        R.string.vip_setting_prompt_content,
                        cancelListener);
            } else {
                fragment.showAlert(
                        R.string.vip_setting_prompt_title_close,
                        R.string.vip_setting_prompt_content_close,
                        cancelListener);
            }
        }
    }
}
