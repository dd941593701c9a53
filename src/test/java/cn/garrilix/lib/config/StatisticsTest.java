/*
 * Runs statistics end to end under Robolectric with external storage mounted. One logged event
 * writes today's log file; syncConfig then fetches the config. The test expects support mode 1 and
 * 7 statistics days from it, and an empty statistics folder afterwards.
 */
package cn.garrilix.lib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Environment;

import com.seldedex.android.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void configIsFetchedAndTheDaysLogIsZippedAndUploaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StatisticsUtils.setContext(RuntimeEnvironment.getApplication());
        // Nulls the static log so that logEvent starts a fresh log file for today.
        ReflectionHelpers.setStaticField(StatisticsLogger.class, "currentLog", null); // as in a new process
        StatisticsLogger.logEvent("share");
        File log = new File(Environment.getExternalStorageDirectory(),
                ".acmeCameraSdk/statistics/" + LogFile.DATE_FORMAT.format(new Date()) + ".log");
        // The log is written off the test thread, so the test waits until the file holds data.
        AppSession.waitFor(() -> log.length() > 0);

        ConfigFetcher.getInstance().syncConfig(RuntimeEnvironment.getApplication());
        assertEquals(1, StatisticsUtils.getSupportMode());
        assertEquals(7, StatisticsUtils.getStatisticsDays());
        // The server took the zip (200), so neither the log nor its zip is left.
        assertFalse(log.exists());
        // The folder must hold no files at all, neither the log nor its zip.
        assertEquals(0, log.getParentFile().list().length);
    }
}
