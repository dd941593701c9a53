/*
 * Checks PackageWhitelist.isWhitelisted. The test application's own package passes. After its
 * package name is changed to an unlisted one, the call must throw a RuntimeException; a normal
 * return fails the test.
 */
package cn.garrilix.lib;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackageWhitelistTest {

    @Test
    public void onlyListedPackagesPass() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(PackageWhitelist.isWhitelisted(app));
        // The name is changed on the live ApplicationInfo, so the second call sees the unlisted
        // package.
        app.getApplicationInfo().packageName = "com.example.other";
        try {
            PackageWhitelist.isWhitelisted(app);
            fail("an unlisted package passed");
        } catch (RuntimeException expected) {
        }
    }
}
