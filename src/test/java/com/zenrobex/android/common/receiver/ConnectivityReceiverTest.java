package com.zenrobex.android.common.receiver;

import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.seldedex.android.AppSession;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.activity.MainActivity;
import com.seldedex.android.manager.UserManager;
import com.seldedex.android.model.MidasUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The app hears the system's connectivity broadcasts: a screen that needs the network waits in a
 * dialog while it is lost and goes on when it is back, and a user restored from storage is loaded
 * in full once the network is back.
 */
@RunWith(StartRunner.class)
public class ConnectivityReceiverTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void aScreenWaitsWhileTheNetworkIsLost() {
        // The main screen answers the restore itself too (an upgrade check), and still lets the dialog go.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        setConnected(false);
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting != null && waiting.isShowing());
        setConnected(true);
        assertFalse(waiting.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRestoredUserIsLoadedWhenTheNetworkIsBack() throws Exception {
        MidasUser ann = logIn("ann");
        UserManager users = MidasApp.getInstance().getMainUserManager();
        users.logout();
        users.init();
        MidasUser restored = users.getCurrentUser();
        assertEquals(ann.getId(), restored.getId());
        setConnected(true);
        waitFor(() -> users.getCurrentUser() != restored);
        assertEquals(ann.getId(), users.getCurrentUser().getId());
    }

    private static void setConnected(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.DetailedState state = connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(state, type, 0, true, connected));
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
