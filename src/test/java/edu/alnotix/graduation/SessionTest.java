/*
 * Checks how a session and the stored labels are dropped. A reply with code 101 sends the user
 * back to the login screen with an empty token, and labels stored in the preferences are given
 * back only when their result code is 0.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import edu.alnotix.graduation.activities.LoginActivity;
import edu.alnotix.graduation.activities.MainActivity;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.models.AppResult;
import edu.alnotix.graduation.utilities.SharedPreferenceManager;
import edu.alnotix.graduation.utilities.Util;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendStub;

/** The end of a session, and the stored labels. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppRun {

    @Test
    public void aReplyWithCode101EndsTheSession() throws Exception {
        MainActivity dashboard = student("100201");
        BackendStub.start(); // the server forgets every session
        dashboard.findViewById(R.id.update_info_ll).performClick();
        Intent record = nextScreen(dashboard);
        // BackendStub.start clears its sessions, so the record's next call carries an unknown
        // token and gets code 101. The app then starts the login with FLAG_ACTIVITY_CLEAR_TASK,
        // which drops the back stack, and stores an empty auth token.
        Intent login = nextScreen(open(record));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("", new SharedPreferenceManager(app()).getString("auth_token"));
    }

    @Test
    public void onlyStoredLabelsWithCode0AreGiven() {
        // With nothing stored under sp_translation_key, the labels read back as null.
        assertNull(Util.getTranslationFromSP(app()));
        TranslationRes labels = new TranslationRes();
        labels.setMyAppResult(new AppResult());
        SharedPreferenceManager preferences = new SharedPreferenceManager(app());
        preferences.putString("sp_translation_key", new Gson().toJson(labels));
        // The new AppResult, with its code left unset, passes as code 0, so these labels are given
        // back. Once the code is set to 101, the same labels are refused.
        assertNotNull(Util.getTranslationFromSP(app()));
        labels.getMyAppResult().setCode(101);
        preferences.putString("sp_translation_key", new Gson().toJson(labels));
        assertNull(Util.getTranslationFromSP(app()));
    }
}
