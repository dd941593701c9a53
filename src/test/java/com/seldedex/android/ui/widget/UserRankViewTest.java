/*
 * Sets ranks on UserRankView and measures it unconstrained to count its 16 px icons: rank 3 gives
 * three, 7 gives two, 12 gives five and 0 gives none, and each setRank call changes the measured
 * width.
 */
package com.seldedex.android.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRankViewTest {

    private static int measuredWidth(View view) {
        // UNSPECIFIED lets the view report its natural width, so the width divided by 16 is the
        // icon count.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view.getMeasuredWidth();
    }

    @Test
    public void drawsOneIconPerStepOfTheRankAndResizesWhenItChanges() {
        UserRankView view = new UserRankView(RuntimeEnvironment.getApplication());
        // The diamond and crown icons are 16 px wide at the default density.
        view.setRank(3);
        assertEquals(3 * 16, measuredWidth(view));
        view.setRank(7);
        assertEquals(2 * 16, measuredWidth(view));
        view.setRank(12);
        assertEquals(5 * 16, measuredWidth(view));
        view.setRank(0);
        assertEquals(0, measuredWidth(view));
    }
}
