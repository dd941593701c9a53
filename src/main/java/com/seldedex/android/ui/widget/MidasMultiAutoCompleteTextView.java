package com.seldedex.android.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.MultiAutoCompleteTextView;

public class MidasMultiAutoCompleteTextView extends MultiAutoCompleteTextView {
    public MidasMultiAutoCompleteTextView(Context context) {
        super(context);
    }

    public MidasMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MidasMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void forceDismissDropDown() {
        // Skips the space check in dismissDropDown.
        super.dismissDropDown();
    }

    /**
     * Called after code inserted a mention: the list offered for the token that was typed before no
     * longer applies, so it is closed even when the cursor follows a space.
     */
    public void refreshMentions() {
        super.dismissDropDown();
    }

    @Override
    public void dismissDropDown() {

        // If the char to the left of the cursor is a space then just return
        int cursorPos = getSelectionStart() - 1;
        // The drop-down is dismissed at the start of the text, or when the cursor is out of range.
        if (cursorPos < 0 || cursorPos >= getText().length() || getText().charAt(cursorPos) != ' ')
            super.dismissDropDown();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean dispatchKeyEvent = super.onKeyPreIme(keyCode, event);

        // On back button dismiss the drop down
        if (dispatchKeyEvent && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
            super.dismissDropDown();

        return dispatchKeyEvent;
    }

    @Override
    protected void replaceText(CharSequence trimmedNewPost) {

        int cursor = getSelectionStart();

        // At the very start of the text drop the replacement's first character
        if (cursor - 1 == 0) {
            // Example: with the cursor at 1, a replacement "xabc" is inserted as "abc".
            trimmedNewPost = trimmedNewPost.subSequence(1, trimmedNewPost.length());
        }
        // Also drop it when no space comes before the token, i.e. it starts the text (the tokenizer
        // counts a space before the token as part of it)
        else if (getText().toString().lastIndexOf(' ', cursor - 1) < 0)
            trimmedNewPost = trimmedNewPost.subSequence(1, trimmedNewPost.length());

        // The selection moves to the end of the replacement, which the trailing-space check reads.
        super.replaceText(trimmedNewPost);

        // Follow the replacement with a space
        cursor = getSelectionStart();
        // Skipped when the cursor is at 0 or 1, or already follows a space.
        if (cursor > 1 && getText().charAt(cursor - 1) != ' ')
            getText().insert(cursor, " ");
    }

}
