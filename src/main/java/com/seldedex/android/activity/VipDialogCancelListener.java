/*
 * Dialog button handler that sets the VIP box to the opposite of the state that opened the prompt.
 * For example, a tap that checked the box is undone by unchecking it.
 */
package com.seldedex.android.activity;

import android.content.DialogInterface;
import android.widget.CompoundButton;

class VipDialogCancelListener implements DialogInterface.OnClickListener {
    final VipCheckChangeListener listener;
    final CompoundButton button;
    final boolean checked;

    VipDialogCancelListener(VipCheckChangeListener listener, CompoundButton button, boolean checked) {
        this.listener = listener;
        this.button = button;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        button.setChecked(!checked);
    }
}
