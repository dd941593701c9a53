package com.seldedex.android.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Cuts text to a byte budget without splitting a character. As an input filter it keeps the
 * edited text within maxBytes, dropping the end of what is typed or pasted.
 */
public class ByteLimitUtils implements InputFilter {

    private final int maxBytes;

    public ByteLimitUtils(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int room = maxBytes - kept.getBytes().length;
        String added = source.subSequence(start, end).toString();
        if (added.getBytes().length <= room) {
            return null;
        }
        return room <= 0 ? "" : source.subSequence(start, start + getByteLimitIndex(added, room));
    }

    /**
     * Largest index i such that s.substring(0, i) takes at most limit bytes in the default charset.
     */
    public static int getByteLimitIndex(String s, int limit) {
        int bytes = 0;
        int i = 0;
        while (i < s.length()) {
            int next = s.offsetByCodePoints(i, 1);
            bytes += s.substring(i, next).getBytes().length;
            if (bytes > limit) {
                break;
            }
            i = next;
        }
        return i;
    }
}
