package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import edu.alnotix.graduation.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: signing in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppRun {

    @Test
    public void emptyFieldsAreRequiredAndNothingIsSent() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.sign_in_btn).performClick();
        assertEquals("Required", ((EditText) login.findViewById(R.id.user_id_et)).getError());
        assertEquals("Required", ((EditText) login.findViewById(R.id.password_et)).getError());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
