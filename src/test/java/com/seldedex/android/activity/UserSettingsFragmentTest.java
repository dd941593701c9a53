/*
 * Drives the settings screen as the main screen opens it: setUp logs a user in, has
 * FragmentActivity.launchSettings start settings from a bare Activity, and builds the
 * FragmentActivity from the Intent that launch captured. One test completes an edited web address
 * and checks both the field and the current user. The other confirms sign-out and follows each
 * started Intent through the landing screen and a new sign-in to onboarding.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.logIn;
import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.seldedex.R;
import com.seldedex.android.MidasApp;
import com.seldedex.android.activity.onboarding.OnBoardingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen as the main screen opens it (FragmentActivity.launchSettings). */
@RunWith(StartRunner.class)
public class UserSettingsFragmentTest {

    private FragmentActivity settings;
    @Rule
    public final AppSession session = new AppSession();

    @Before
    public void setUp() throws Exception {
        logIn("ann");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentActivity.launchSettings(main);
        // Building from the captured Intent gives the activity whatever extras and flags
        // launchSettings put on it.
        settings = Robolectric.buildActivity(FragmentActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void anEditedAddressIsCompletedAndSaved() throws Exception {
        // The saved address is read back from getCurrentUser, so the edit waits until the user
        // manager has loaded that user.
        waitFor(() -> MidasApp.getInstance().getMainUserManager().isUserLoaded());
        EditText url = (EditText) settings.findViewById(R.id.editTextUrl);
        url.setText("example.com/ann");
        url.onEditorAction(EditorInfo.IME_ACTION_NEXT);

        assertEquals("http://example.com/ann", url.getText().toString());
        assertEquals("http://example.com/ann",
                MidasApp.getInstance().getMainUserManager().getCurrentUser().getPersonalWebSiteUrl());
    }

    @Test
    public void signingOutForgetsTheUser() throws Exception {
        settings.findViewById(R.id.logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the confirm click posted, so finishing and the user
        // removal are done before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isFinishing());
        assertFalse(MidasApp.getInstance().getMainUserManager().hasUser());

        // A landing in a task of its own (the old screens gone), where the next user goes on as
        // from the launcher.
        Intent after = shadowOf(settings).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), after.getComponent().getClassName());
        // The mask checks only the clear-task bit, whatever other flags the Intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, after.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, after).setup().get();
        landing.findViewById(R.id.sign_in).performClick();
        // The sign-in Intent is kept so its result can be fed back to landing once bob has logged
        // in.
        Intent signIn = shadowOf(landing).getNextStartedActivityForResult().intent;
        logIn("bob");
        shadowOf(landing).receiveResult(signIn, Activity.RESULT_OK, null);
        assertTrue(landing.isFinishing());
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
