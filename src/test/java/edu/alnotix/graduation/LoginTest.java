/*
 * Robolectric tests that drive the sign-in screen through its widgets and check which dashboard
 * each sign-in opens, what the session keeps and how screens behave without labels. Each test
 * opens activities through AppRun helpers, fills fields, clicks, then polls with waitFor until a
 * toast or row count appears, because results arrive after the click returns. State is shared
 * through the app's shared preferences, read with SharedPreferenceManager and
 * Util.getTranslationFromSP. The first test's second sign-in depends on the labels stored by its
 * first.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import edu.alnotix.graduation.activities.AdminDashboardActivity;
import edu.alnotix.graduation.activities.EnrollListActivity;
import edu.alnotix.graduation.activities.LoginActivity;
import edu.alnotix.graduation.activities.MainActivity;
import edu.alnotix.graduation.activities.RegistrationFormActivity;
import edu.alnotix.graduation.activities.SearchActivity;
import edu.alnotix.graduation.utilities.SharedPreferenceManager;
import edu.alnotix.graduation.utilities.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppRun {

    @Test
    public void aSignInOpensTheDashboardOfItsUserTypeAndKeepsTheUserIdButNotThePassword() throws Exception {
        // the first sign-in fetches the labels, and the admin gets the admin dashboard
        Activity admin = signIn("admin1", "admin2019");
        assertTrue(admin instanceof AdminDashboardActivity);
        // A non-null translation in shared preferences shows that the first sign-in fetched and
        // stored the labels.
        assertNotNull(Util.getTranslationFromSP(app()));
        // the same language again: the sign-in itself answers; its user id is kept, its password not
        Activity student = signIn("100201", "grad2019");
        assertTrue(student instanceof MainActivity);
        // A new manager reads the same preferences that the sign-in wrote, so it sees the session
        // values.
        SharedPreferenceManager session = new SharedPreferenceManager(app());
        assertEquals("100201", session.getString("user_id"));
        assertEquals("25", session.getString("user_type"));
        // Reopening the login screen shows the stored user id filled in and the password field
        // left blank.
        LoginActivity login = open(LoginActivity.class);
        assertEquals("100201", text(login, R.id.user_id_et));
        assertEquals("", text(login, R.id.password_et));
        assertEquals("", session.getString("user_password"));
    }

    @Test
    public void refusedLabelsShowTheReasonAndTheScreensDoWithoutThem() throws Exception {
        // the server has no labels in John's language: its reason ends the sign-in's wait
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_id_et)).setText("100204");
        ((EditText) login.findViewById(R.id.password_et)).setText("grad2019");
        login.findViewById(R.id.sign_in_btn).performClick();
        // waitFor keeps polling until the latest toast carries the server's refusal text.
        waitFor(() -> "No labels in this language".equals(ShadowToast.getTextOfLatestToast()));
        // The wait dialog must be closed once the refusal arrives, otherwise the login screen
        // would stay blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Nothing is stored after the refusal, which is why the later screens fall back to their
        // layouts' texts.
        assertNull(Util.getTranslationFromSP(app()));

        // the same language again goes in, with the layouts' own texts
        MainActivity dashboard = student("100204");
        assertTrue(dialog().isShowing());
        dashboard.findViewById(R.id.fee_ll).performClick();
        // nextScreen returns the intent the fee tile started, and its title is the built-in text
        // rather than a label.
        assertEquals("Pay Graduation Fees", nextScreen(dashboard).getStringExtra("page_title"));
        RegistrationFormActivity form = open(RegistrationFormActivity.class);
        // With no labels, the form's title stays empty instead of taking a translated value.
        assertEquals("", text(form, R.id.title));

        // an admin of that language: the lists' rows keep their layouts' captions
        EnrollListActivity live = adminTile("admin2", R.id.enroll_list_ll);
        // The list loads asynchronously, so the test waits for all ten rows before reading the
        // first one.
        waitFor(() -> rows(live) == 10);
        assertEquals("Country", value(live, 0, R.id.country_caption));
        SearchActivity search = adminTile("admin2", R.id.search_ll);
        ((EditText) search.findViewById(R.id.search_et)).setText("lopez");
        search.findViewById(R.id.search_btn).performClick();
        waitFor(() -> rows(search) == 1);
        assertEquals("Country", value(search, 0, R.id.country_caption));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_id_et)).setText("100201");
        ((EditText) login.findViewById(R.id.password_et)).setText("wrong");
        login.findViewById(R.id.sign_in_btn).performClick();
        waitFor(() -> "Invalid user id or password".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity means a rejected sign-in stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // An empty token shows that the rejected sign-in stored no credentials.
        assertEquals("", new SharedPreferenceManager(app()).getString("auth_token"));
    }

    @Test
    public void emptyFieldsAreRequiredAndNothingIsSent() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.sign_in_btn).performClick();
        assertEquals("Required", ((EditText) login.findViewById(R.id.user_id_et)).getError());
        assertEquals("Required", ((EditText) login.findViewById(R.id.password_et)).getError());
        // No dialog was ever created, so validation stopped the sign-in before any request was
        // sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theUserTypeIsPickedFromAList() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.user_type_et).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // The picker offers exactly two user types.
        assertEquals(2, list.getAdapter().getCount());
        // Clicking position 1 chooses the second entry, which the next check expects to be Admin.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("Admin", text(login, R.id.user_type_et));
        // Choosing an entry also closes the picker dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
