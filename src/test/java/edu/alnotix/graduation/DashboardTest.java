/*
 * Drives the student dashboard after sign-in: the welcome dialog, which depends on registration
 * state, the tiles and the screens they start, the labels in the student's language, the forced
 * return to login for a withdrawn student, and the confirmation on back. Every test signs in
 * through the inherited helper and waits for asynchronous loading before it looks at views. Each
 * click is followed by reading the intent it started.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.alnotix.graduation.activities.LoginActivity;
import edu.alnotix.graduation.activities.MainActivity;
import edu.alnotix.graduation.activities.RegistrationFormActivity;
import edu.alnotix.graduation.activities.ViewInfoActivity;
import edu.alnotix.graduation.activities.WebViewActivity;
import edu.alnotix.graduation.models.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The student dashboard, and the stored labels on it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppRun {

    /**
     * Only explicit intents work here: an intent with no component makes getComponent return null
     * and this line throw.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aRegisteredStudentIsWelcomedAndItsTilesOpenTheRecordAndTheFeePage() throws Exception {
        MainActivity dashboard = signIn("100201", "grad2019");
        // The greeting is built from the student's first name once the record has loaded.
        waitFor(() -> text(dashboard, R.id.user_name_tv).equals("Hi Ana!"));
        // A registered student gets this dialog; after it is dismissed, the register button stays
        // hidden.
        assertEquals("You are registered for the graduation ceremony.", shadowOf(dialog()).getMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, dashboard.findViewById(R.id.dashboard_register_button).getVisibility());

        dashboard.findViewById(R.id.update_info_ll).performClick();
        Intent record = nextScreen(dashboard);
        assertEquals(ViewInfoActivity.class.getName(), screen(record));
        // The record screen receives the signed-in student as a parcelable UserInfo under
        // user_info_obj.
        assertEquals("100201", record.<UserInfo>getParcelableExtra("user_info_obj").getAiuUserID());
        dashboard.findViewById(R.id.fee_ll).performClick();
        Intent fee = nextScreen(dashboard);
        assertEquals(WebViewActivity.class.getName(), screen(fee));
        // The fee page URL ends with the student's id as its query parameter.
        assertTrue(fee.getStringExtra("url").endsWith("AiuUserID=100201"));
        assertEquals("Pay Graduation Fees", fee.getStringExtra("page_title"));

        dashboard.findViewById(R.id.menu_btn).performClick();
        // The menu button on the dashboard returns to the login screen.
        assertEquals(LoginActivity.class.getName(), screen(nextScreen(dashboard)));
    }

    @Test
    public void theLabelsOfTheStudentsLanguageShowAndThePhotoOpens() throws Exception {
        MainActivity dashboard = signIn("100202", "grad2019");
        waitFor(() -> text(dashboard, R.id.user_name_tv).equals("Hi Carlos!"));
        LinearLayout tile = dashboard.findViewById(R.id.update_info_ll);
        // Student 100202's labels are in Spanish; the caption is the tile's second child.
        assertEquals("Actualizar Información", ((TextView) tile.getChildAt(1)).getText().toString());
        assertEquals("Bienvenido a la Graduación", text(dashboard, R.id.title));
        dashboard.findViewById(R.id.user_image).performClick();
        Intent photo = nextScreen(dashboard);
        // The photo opens in the web view, and its URL ends with the student's id in the file
        // name.
        assertTrue(photo.getStringExtra("url").endsWith("PHOTO_100202.png"));
        assertEquals("Profile Image", photo.getStringExtra("page_title"));
    }

    @Test
    public void anUnregisteredStudentRegistersFromTheWelcomeAndTheDashboardReloads() throws Exception {
        MainActivity dashboard = signIn("100203", "grad2019");
        // Until registration, the register button shows and the record tile has no click listener.
        waitFor(() -> dashboard.findViewById(R.id.dashboard_register_button).getVisibility() == View.VISIBLE);
        assertFalse(dashboard.findViewById(R.id.update_info_ll).hasOnClickListeners());
        assertEquals("You are not registered for the graduation ceremony yet.", shadowOf(dialog()).getMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the registration form, prefilled with the student's name.
        RegistrationFormActivity form = open(nextScreen(dashboard));
        assertEquals("Maria Gomez", text(form, R.id.name_et));
        form.findViewById(R.id.submit_btn).performClick();
        waitFor(form::isFinishing);
        // Coming back to the dashboard reloads it: the button hides again and the tile gains its
        // listener.
        back();
        waitFor(() -> dashboard.findViewById(R.id.dashboard_register_button).getVisibility() == View.GONE);
        assertTrue(dashboard.findViewById(R.id.update_info_ll).hasOnClickListeners());
    }

    @Test
    public void aWithdrawnStudentIsSentBackToTheLogin() throws Exception {
        MainActivity dashboard = signIn("100209", "grad2019");
        // The parts are checked in this order so the later calls never run on a missing dialog or
        // button.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && dialog().getButton(DialogInterface.BUTTON_POSITIVE) != null
                && shadowOf(dialog()).getMessage().toString().startsWith("Please contact Student Services"));
        // The dialog cannot be cancelled, so its button, which leads to login, is the only way
        // out.
        assertFalse(shadowOf(dialog()).isCancelable());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), screen(nextScreen(dashboard)));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MainActivity dashboard = signIn("100201", "grad2019");
        waitFor(() -> text(dashboard, R.id.user_name_tv).equals("Hi Ana!"));
        // Back only asks: the negative button keeps the dashboard open, and the positive one
        // finishes it.
        dashboard.onBackPressed();
        assertEquals("Are you sure you want to close this application?", shadowOf(dialog()).getMessage());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dashboard.isFinishing());
    }
}
