package com.seldedex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The start: `mvn -B test -Dtest=StartApp`. Robolectric creates MidasApp from the manifest; this
 * starts the manifest's LAUNCHER activity and every activity the app then starts, runs the main
 * looper, and saves the screen as start.png in the build directory (and the screens beneath as
 * start-<activity>.png).
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity top = launch();
        File png = new File(buildDir(), "start.png");
        save(top, png);
        System.out.println("Screen of " + top.getClass().getSimpleName() + " saved to " + png);
        for (Activity beneath : started) {
            if (beneath != top) {
                png = new File(buildDir(), "start-" + beneath.getClass().getSimpleName() + ".png");
                save(beneath, png);
                System.out.println("Screen of " + beneath.getClass().getSimpleName() + " (beneath) saved to " + png);
            }
        }
    }

    /**
     * The activities started by the last launch, in the order they started.
     */
    static final List<Activity> started = new ArrayList<Activity>();

    /**
     * Starts the launcher activity as Android does, then each activity that the running ones
     * start, and returns the one on top.
     */
    static Activity launch() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        started.clear();
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(type, intent).setup().get();
            started.add(top);
            idle(top);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return top;
    }

    /**
     * Runs the main looper through the next three seconds (the splash fades after 2.5 s), drawing
     * the screen every 50 ms as a display does, which is what moves view animations on.
     */
    static void idle(Activity activity) throws ReflectiveOperationException {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888));
        // A frame's time, which Android's renderer sets before it draws the window.
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(screen);
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawingTime.setLong(info, SystemClock.uptimeMillis());
            screen.draw(canvas);
        }
    }

    static void save(Activity activity, File png) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The build directory: where the test configuration puts the resources.
     */
    static File buildDir() throws Exception {
        Properties config = new Properties();
        try (InputStream in = StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(config.getProperty("android_resource_apk")).getAbsoluteFile().getParentFile();
    }
}
