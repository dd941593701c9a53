/*
 * Starts TextInputActivity with its starting text under "text_bubble_pre_str". It checks that OK
 * returns the edited text under that same key, and that a tap on the outer layout finishes the
 * screen as cancelled. There is no AppSession rule, because neither test logs a user in.
 */
package com.seldedex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.seldedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.seldedex.android.StartRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(StartRunner.class)
public class TextInputActivityTest {

    private TextInputActivity start(String text) {
        // The same key carries both the starting text and the returned text.
        Intent intent = new Intent().putExtra("text_bubble_pre_str", text);
        return Robolectric.buildActivity(TextInputActivity.class, intent).setup().get();
    }

    @Test
    public void okReturnsTheEditedText() {
        TextInputActivity activity = start("hello");
        EditText content = (EditText) activity.findViewById(R.id.content);
        assertEquals("hello", content.getText().toString());
        // Appending to the starting "hello" makes the expected result "hello world".
        content.append(" world");
        activity.findViewById(R.id.content_ok).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("hello world", shadow.getResultIntent().getStringExtra("text_bubble_pre_str"));
    }

    @Test
    public void aTapOutsideTheEditorCancels() {
        // With null there is no starting text.
        TextInputActivity activity = start(null);
        long now = SystemClock.uptimeMillis();
        // A full down and up pair at (1, 1) on the outer layout is sent, the way a real tap would
        // arrive.
        activity.findViewById(R.id.text_main_layout)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.findViewById(R.id.text_main_layout)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(activity.isFinishing());
        // Leaving through the outside tap returns RESULT_CANCELED, not RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
