/*
 * An EditText that reports context-menu cut, paste and copy to an optional listener after the
 * superclass has performed the operation. The callback is only a notice that the action ran; it
 * carries no clipboard contents.
 */
package com.seldedex.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Fires clipboard "events" for appropriate operations. This does not mean that the
 * clipboard contents have changed.
 */
public class ClipboardMonitoringEditText extends EditText {

    private SimpleListener clipboardCallback;

    public ClipboardMonitoringEditText(Context context) {
        super(context);
    }

    public ClipboardMonitoringEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipboardMonitoringEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {

        // Runs the superclass first so the text edit is complete before the listener is called.
        // Its result is returned unchanged.
        boolean result = super.onTextContextMenuItem(id);

        if (clipboardCallback != null) {
            // Cut calls onDetach, paste calls onAttach and copy calls onChange; other menu ids,
            // such as select-all, call nothing.
            switch (id) {
                case android.R.id.cut:
                    clipboardCallback.onDetach();
                    break;
                case android.R.id.paste:
                    clipboardCallback.onAttach();
                    break;
                case android.R.id.copy:
                    clipboardCallback.onChange();
                    break;
            }
        }

        return result;
    }

    /**
     * Passing null stops the notifications.
     */
    public void setClipboardOperationCallback(SimpleListener listener) {
        this.clipboardCallback = listener;
    }
}
