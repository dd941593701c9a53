package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seldedex.R;

/**
 * The home-screen shortcut for scanning a code: createShortcut asks the launcher to install it, and
 * starting it opens the landing screen, which opens the scanner once a user is signed in.
 */
public class ShortcutActivity extends Activity {

    public static void createShortcut(Activity activity) {
        Intent shortcut = new Intent(activity, ShortcutActivity.class);
        shortcut.setAction(Intent.ACTION_MAIN);

        Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
        install.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.shortcut_scan_name));
        install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity, R.drawable.ic_shortcut_scan));
        install.putExtra("duplicate", false);
        activity.sendBroadcast(install);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LandingActivity.class).putExtra("extra_scan_code", true));
        finish();
    }
}
