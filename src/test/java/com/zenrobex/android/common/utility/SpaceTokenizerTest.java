package com.zenrobex.android.common.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The comment box's @mention completion: the chosen name replaces the typed word, space included,
 * and is followed by a space, so the next word is not glued to it.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceTokenizerTest {

    @Test
    public void aChosenMentionReplacesTheTypedWordAndEndsWithASpace() {
        SpaceTokenizer tokenizer = new SpaceTokenizer();
        String typed = "nice @an";
        int start = tokenizer.findTokenStart(typed, typed.length());
        assertEquals(typed.length(), tokenizer.findTokenEnd(typed, typed.length()));
        assertEquals("nice @ann ", typed.substring(0, start) + tokenizer.terminateToken(" @ann"));
    }
}
