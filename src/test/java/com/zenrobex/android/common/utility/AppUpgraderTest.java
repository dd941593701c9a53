/*
 * Feeds Gson-parsed upgrade information to AppUpgrader.processAppInfo twice, once with
 * leastVerCode 5 and once with 1. After each call it checks whether AboutActivity screens finish.
 * The first info closes the open screen and a newly built one. After the second, a newly built
 * screen stays open.
 */
package com.zenrobex.android.common.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.seldedex.android.StartRunner;
import com.seldedex.android.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Upgrade information below whose least version this build is: the app is expired, its open
 * screens close, and later screens close as they open.
 */
@RunWith(StartRunner.class)
public class AppUpgraderTest {

    @Test
    public void anAppBelowTheLeastVersionClosesItsScreens() {
        AboutActivity open = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AppUpgrader.AppInfo info = new Gson().fromJson("{\"verCode\":9,\"verName\":\"9.0\",\"leastVerCode\":5,"
                + "\"packages\":[{\"packageUrl\":\"http://127.0.0.1/app.apk\"}]}", AppUpgrader.AppInfo.class);
        AppUpgrader.processAppInfo(open, false, true, null, info, "app", "application/vnd.android.package-archive", 2, false);
        // Idles the main looper so that any work processAppInfo posted there has run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(open.isFinishing());
        assertTrue(Robolectric.buildActivity(AboutActivity.class).setup().get().isFinishing());

        info = new Gson().fromJson("{\"verCode\":9,\"verName\":\"9.0\",\"leastVerCode\":1,"
                + "\"packages\":[{\"packageUrl\":\"http://127.0.0.1/app.apk\"}]}", AppUpgrader.AppInfo.class);
        AppUpgrader.processAppInfo(open, false, true, null, info, "app", "application/vnd.android.package-archive", 2, false);
        // With leastVerCode lowered to 1, a new screen no longer finishes, so the second call
        // undoes the expired state.
        assertFalse(Robolectric.buildActivity(AboutActivity.class).setup().get().isFinishing());
    }
}
