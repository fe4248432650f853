/*
 * Checks the forgot-password screen: a known email returns to login with the server's message, an
 * unknown email is refused in place, and the field is validated locally before any request is
 * made.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import edu.alnotix.graduation.activities.ForgotPasswordActivity;
import edu.alnotix.graduation.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgot password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends AppRun {

    @Test
    public void aKnownEmailGetsTheServersMessageAndBackToTheLogin() throws Exception {
        ForgotPasswordActivity screen = open(ForgotPasswordActivity.class);
        ((EditText) screen.findViewById(R.id.user_id_et)).setText("ana.lopez@college.edu");
        screen.findViewById(R.id.submit_btn).performClick();
        // On success, login opens and the toast repeats the email address that was entered.
        assertEquals(LoginActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertEquals("Your password has been sent to ana.lopez@college.edu", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownEmailIsRefused() throws Exception {
        ForgotPasswordActivity screen = open(ForgotPasswordActivity.class);
        ((EditText) screen.findViewById(R.id.user_id_et)).setText("nobody@college.edu");
        screen.findViewById(R.id.submit_btn).performClick();
        // The refusal arrives asynchronously, so the test waits for the toast; no screen is
        // started.
        waitFor(() -> "This email is not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theEmailIsRequiredThenChecked() throws Exception {
        ForgotPasswordActivity screen = open(ForgotPasswordActivity.class);
        EditText email = screen.findViewById(R.id.user_id_et);
        screen.findViewById(R.id.submit_btn).performClick();
        // An empty field gives Required, and a malformed one gives Invalid email.
        assertEquals("Required", email.getError());
        email.setText("not-an-email");
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("Invalid email", email.getError());
        // No dialog appeared, so neither press got past validation.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
