package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import edu.alnotix.graduation.activities.ForgotPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: forgot password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends AppRun {

    @Test
    public void theEmailIsRequiredThenChecked() throws Exception {
        ForgotPasswordActivity screen = open(ForgotPasswordActivity.class);
        EditText email = screen.findViewById(R.id.user_id_et);
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("Required", email.getError());
        email.setText("not-an-email");
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("Invalid email", email.getError());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
