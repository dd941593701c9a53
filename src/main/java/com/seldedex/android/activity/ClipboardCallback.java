/*
 * Listener for the clipboard-monitoring edit text whose onAttach posts a ClipboardUrlExtractor to
 * the text view's message queue. Extraction therefore runs after the current callback returns, not
 * inside it.
 */
package com.seldedex.android.activity;

import com.seldedex.android.ui.widget.ClipboardMonitoringEditText;
import com.seldedex.android.ui.widget.SimpleListener;

class ClipboardCallback extends SimpleListener {
    final MainActivity activity;
    final ClipboardMonitoringEditText editText;

    ClipboardCallback(MainActivity activity, ClipboardMonitoringEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onAttach() {
        editText.post(new ClipboardUrlExtractor(this));
    }
}
