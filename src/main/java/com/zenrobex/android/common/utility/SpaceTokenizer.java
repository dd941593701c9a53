/*
 * Splits MultiAutoCompleteTextView text into space-separated tokens. It finds the word around the
 * cursor for completion and appends a space to the chosen completion.
 */
package com.zenrobex.android.common.utility;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    /**
     * Scans forward from the cursor to the first space, or to the end; for "ab cd" with cursor 0
     * it returns 2.
     */
    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();

        while (i < len) {
            if (text.charAt(i) == ' ') {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    /**
     * Walks back to just after the previous space, skips spaces up to the cursor, then steps back
     * over one preceding space. For "ab cd" with cursor 5, it reaches 3 and returns 2.
     */
    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;

        while (i > 0 && text.charAt(i - 1) != ' ') {
            i--;
        }
        while (i < cursor && text.charAt(i) == ' ') {
            i++;
        }

        // include the separating space before the token
        return i > 0 && text.charAt(i - 1) == ' ' ? i - 1 : i;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if (i > 0 && text.charAt(i - 1) == ' ') {
            return text;
        } else {
            // The chosen token gets a trailing space; Spanned input keeps all its spans.
            if (text instanceof Spanned) {
                // Spans are copied over the original length only, so the added space carries none.
                SpannableString sp = new SpannableString(text + " ");
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, sp, 0);
                return sp;
            } else {
                return text + " ";
            }
        }
    }
}
