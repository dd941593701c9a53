/*
 * start builds SignInActivity in join mode when asked. submit fills in the username, email and
 * password and taps login. await runs the main looper until the screen finishes or a message
 * dialog shows. The tests join and then sign in with the same email and password, sign in with a
 * wrong password, and submit invalid fields that are marked on the form without any dialog
 * appearing.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.seldedex.R;
import com.seldedex.android.MidasApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.seldedex.android.AppSession;
import com.seldedex.android.StartRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Join and sign in against the stand-in server, as LandingActivity starts them (request codes 5 and 4). */
@RunWith(StartRunner.class)
public class SignInActivityTest {

    /**
     * A fresh session per test, since JUnit makes a new instance for each test method.
     */
    @Rule
    public final AppSession session = new AppSession();

    /**
     * In sign-in mode the intent carries no "extra_is_join" extra at all, rather than a false
     * value.
     */
    private SignInActivity start(boolean join) {
        Intent intent = new Intent();
        if (join) {
            intent.putExtra("extra_is_join", true);
        }
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    /**
     * The username is filled in even in sign-in mode, where the tests pass "" because that row is
     * hidden.
     */
    private void submit(SignInActivity activity, String username, String email, String password) {
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    private static boolean messageShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a subclass of AlertDialog, so it is excluded; otherwise the busy
        // spinner would count as a shown message.
        return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing();
    }

    /** Runs the main looper until the screen finishes or a message shows. */
    private void await(SignInActivity activity) throws Exception {
        waitFor(() -> activity.isFinishing() || messageShown());
    }

    @Test
    public void joinsThenSignsIn() throws Exception {
        SignInActivity join = start(true);
        // Joining creates the account that the sign-in step below uses.
        submit(join, "ann", "ann@example.com", "secret1");
        await(join);
        assertTrue(join.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());

        SignInActivity signIn = start(false);
        // The username row is hidden when signing in.
        assertEquals(View.GONE, signIn.findViewById(R.id.usernameLayout).getVisibility());
        submit(signIn, "", "ann@example.com", "secret1");
        await(signIn);
        assertTrue(signIn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        // Signing in makes the account created by the join the current user, with the display name
        // given at join.
        assertEquals("ann", MidasApp.getInstance().getMainUserManager().getCurrentUser().getDisplayName());
    }

    @Test
    public void aWrongPasswordShowsTheServerMessage() throws Exception {
        SignInActivity join = start(true);
        // Bob's account has to exist first, so the failure comes from the password and not from an
        // unknown account.
        submit(join, "bob", "bob@example.com", "secret1");
        await(join);

        SignInActivity signIn = start(false);
        submit(signIn, "", "bob@example.com", "wrong-one");
        await(signIn);
        // A rejected sign-in leaves the screen open and shows a message dialog.
        assertFalse(signIn.isFinishing());
        assertTrue(messageShown());
    }

    @Test
    public void invalidFieldsAreMarkedAndNothingIsSent() {
        SignInActivity join = start(true);
        // The email has no address form and the password is too short, while the username is
        // acceptable.
        submit(join, "ann", "not-an-address", "short");
        // Each field's correct or incorrect icon is in its parent row, so the icons are looked up
        // from the parent.
        View emailRow = (View) join.findViewById(R.id.email).getParent();
        View passwordRow = (View) join.findViewById(R.id.password).getParent();
        View usernameRow = (View) join.findViewById(R.id.username).getParent();
        assertEquals(View.VISIBLE, emailRow.findViewById(R.id.imageIncorrect).getVisibility());
        assertEquals(View.VISIBLE, passwordRow.findViewById(R.id.imageIncorrect).getVisibility());
        assertEquals(View.VISIBLE, usernameRow.findViewById(R.id.imageCorrect).getVisibility());
        assertFalse(join.isFinishing());
        // No alert dialog of any kind was recorded, not even a ProgressDialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
