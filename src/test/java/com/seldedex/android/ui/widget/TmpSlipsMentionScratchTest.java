package com.seldedex.android.ui.widget;

import com.zenrobex.android.common.utility.SpaceTokenizer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpSlipsMentionScratchTest {
    static class Box extends MidasMultiAutoCompleteTextView {
        Box() { super(RuntimeEnvironment.getApplication()); setTokenizer(new SpaceTokenizer()); }
        String choose(String typed) { setText(typed); setSelection(typed.length()); replaceText(" @ann"); return "[" + getText() + "] cursor " + getSelectionStart(); }
    }
    @Test
    public void show() {
        for (String t : new String[] { "nice an", "nice @", "nice a", "a", "an", "@a", "nice @an" })
            System.out.println("SCRATCH " + t + " -> " + new Box().choose(t));
    }
}
