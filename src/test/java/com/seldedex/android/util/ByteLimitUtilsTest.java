/*
 * Puts ByteLimitUtils on an EditText as an input filter with a 7-byte limit and checks that edits
 * keep whole characters within it. Nine bytes of text keep six, an added a makes seven, a further
 * b is dropped, and replacing one 3-byte character with two 1-byte ones fits.
 */
package com.seldedex.android.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ByteLimitUtilsTest {

    @Test
    public void theCommentBoxKeepsWhatFitsInItsBytesWithoutSplittingACharacter() {
        EditText box = new EditText(RuntimeEnvironment.getApplication());
        box.setFilters(new InputFilter[]{new ByteLimitUtils(7)});
        // Each of these characters takes 3 bytes in UTF-8.
        box.setText("一二三");
        assertEquals("一二", box.getText().toString());
        box.getText().append("a");
        assertEquals("一二a", box.getText().toString());
        box.getText().append("b");
        assertEquals("一二a", box.getText().toString());
        box.getText().replace(0, 1, "xy");
        assertEquals("xy二a", box.getText().toString());
    }
}
