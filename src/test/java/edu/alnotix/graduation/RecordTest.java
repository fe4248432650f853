/*
 * Drives the student record screen under Robolectric and checks both the screen and the student as
 * BackendStub holds it afterwards. The record and adminRecord helpers open the screen in two ways:
 * as a student through the dashboard's arrival tile, or as the admin with the id passed the way a
 * scan passes it. The button, field and shown helpers then read the screen's views. Each arrival
 * test follows a fixed order. A click on the submit button asks a question, and a positive press
 * confirms it. A cancel also needs a second dialog with a reason before the change reaches the
 * backend.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.alnotix.graduation.activities.MainActivity;
import edu.alnotix.graduation.activities.ViewInfoActivity;
import edu.alnotix.graduation.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;

/** The student's record, its dues and the arrival. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest extends AppRun {

    /** Signs the student in and opens the record from the dashboard's tile. */
    private ViewInfoActivity record(String userId) throws Exception {
        MainActivity dashboard = student(userId);
        dashboard.findViewById(R.id.arrival_confirmation_ll).performClick();
        ViewInfoActivity record = open(nextScreen(dashboard));
        // The record loads asynchronously, so the helper waits until the id field shows the
        // requested id. Views read before that would not yet hold the student's data.
        waitFor(() -> text(record, R.id.user_id_tv).equals(userId));
        return record;
    }

    /**
     * Reads the submit button's label from the second child (index 1) of its LinearLayout, which
     * must be a TextView. The tests use it to tell the confirm state ("Confirm Arrival") from the
     * cancel state ("Cancel Arrival").
     */
    private static String button(Activity record) {
        return ((TextView) ((LinearLayout) record.findViewById(R.id.submit_btn)).getChildAt(1)).getText().toString();
    }

    /**
     * Searches depth-first for the first EditText under a view and returns null when the tree has
     * none. This finds the reason box inside a dialog's decor view without needing the dialog's
     * layout ids.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        // The instanceof check in the loop condition ends the loop at once for a plain view, so
        // the casts inside run only on a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Gives the visibility of the view's parent rather than of the view itself, because the tests
     * check whether the container of a due or a row is hidden.
     */
    private static int shown(Activity record, int id) {
        return ((View) record.findViewById(id).getParent()).getVisibility();
    }

    @Test
    public void confirmingShowsTheQrCodeAndCancellingAsksForAReason() throws Exception {
        ViewInfoActivity record = record("100201");
        View qr = (View) record.findViewById(R.id.qr_code_image).getParent();
        // Before any confirmation, the QR code's container is gone.
        assertEquals(View.GONE, qr.getVisibility());
        record.findViewById(R.id.submit_btn).performClick();
        assertEquals("Are you sure you want to confirm your arrival?", shadowOf(dialog()).getMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        // The confirmation reaches the backend asynchronously, so the wait on the button's label
        // marks the reply. The QR row and the result code are checked only after that.
        waitFor(() -> button(record).equals("Cancel Arrival"));
        assertEquals(View.VISIBLE, qr.getVisibility());
        // The record sets RESULT_OK once the arrival changes.
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());

        record.findViewById(R.id.submit_btn).performClick();
        assertEquals("Are you sure you want to cancel your arrival?", shadowOf(dialog()).getMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        // Pressing yes on the cancel question opens a second dialog that holds the reason box. The
        // reason is typed there and sent with the second positive press.
        EditText reason = field(dialog().getWindow().getDecorView());
        reason.setText("Flight delayed");
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> button(record).equals("Confirm Arrival"));
        assertEquals(View.GONE, qr.getVisibility());
        // BackendStub's UserArrivalConfirmation stores the request's Reason on the student, so the
        // typed text can be read back from its record.
        assertEquals("Flight delayed", BackendStub.student("100201").get("Reason").getAsString());
    }

    /** Signs the admin in and opens the record of the id, as a scan does. */
    private ViewInfoActivity adminRecord(String userId) throws Exception {
        // The admin signs in first, then the record is started directly with the user_id and
        // admin_scan extras, instead of through a dashboard tile.
        signIn("admin1", "admin2019");
        return open(new Intent(app(), ViewInfoActivity.class).putExtra("user_id", userId).putExtra("admin_scan", true));
    }

    @Test
    public void theAdminCancelsAnArrivalThatHasNoQrCode() throws Exception {
        // Only ArrivalStatus is set on the stored student before the screen opens. The record
        // therefore starts in the cancel state, and no QR code URL is added to the student.
        BackendStub.student("100204").addProperty("ArrivalStatus", true);
        ViewInfoActivity record = adminRecord("100204");
        waitFor(() -> button(record).equals("Cancel Arrival"));
        record.findViewById(R.id.submit_btn).performClick();
        assertEquals("Are you sure you want to cancel your arrival?", shadowOf(dialog()).getMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        field(dialog().getWindow().getDecorView()).setText("Ill");
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> button(record).equals("Confirm Arrival"));
        // The cancel stores ArrivalStatus as false. In BackendStub this also sets the student's
        // QRCode to an empty string.
        assertFalse(BackendStub.student("100204").get("ArrivalStatus").getAsBoolean());
    }

    @Test
    public void aRecordTheServerRefusesEndsTheWaitAndHasNoArrival() throws Exception {
        // No student has the id 999999, so GetUserInfo replies with code 103 and "No record
        // found", and the toast shows that message. No dialog may stay shown, either before or
        // after a click on the submit button.
        ViewInfoActivity record = adminRecord("999999");
        waitFor(() -> "No record found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        record.findViewById(R.id.submit_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDuesAreSummedAndBlockTheArrivalUntilPaid() throws Exception {
        ViewInfoActivity record = record("100202");
        // 150.50 tuition + 100 graduation + 45 cap and gown + 60 guests
        assertEquals("$355.5", text(record, R.id.payment_due_tv));
        // The total above is printed from a double, so 355.50 shows as "$355.5". The guests' 60
        // likewise shows as "60.0 to pay".
        assertEquals("60.0 to pay", text(record, R.id.guests_due_tv));
        // While dues remain, the submit button has no click listener at all, so it cannot reach
        // the arrival dialog. The pay button is shown instead.
        assertFalse(record.findViewById(R.id.submit_btn).hasOnClickListeners());
        assertEquals(View.VISIBLE, record.findViewById(R.id.pay_fee_btn).getVisibility());
        assertEquals(View.GONE, shown(record, R.id.team_leader_tv));
        record.findViewById(R.id.pay_fee_btn).performClick();
        Intent fee = nextScreen(record);
        assertEquals(WebViewActivity.class.getName(), fee.getComponent().getClassName());
        // The fee page's URL ends with the student's id as the AiuUserID query parameter.
        assertTrue(fee.getStringExtra("url").endsWith("AiuUserID=100202"));
    }

    @Test
    public void aDueThatDoesNotParseOrIsNotPositiveIsLeftOut() throws Exception {
        // tuition "n/a", graduation 20, cap and gown -5
        ViewInfoActivity record = record("100210");
        // Tuition fails to parse and cap and gown is negative, so both rows are hidden and only
        // the graduation due of 20 counts. The total is therefore $20.0, printed with one decimal
        // as a double.
        assertEquals(View.GONE, shown(record, R.id.tuition_due_tv));
        assertEquals(View.GONE, shown(record, R.id.cap_and_gown_dues_tv));
        assertEquals(View.VISIBLE, shown(record, R.id.graduation_due_tv));
        assertEquals("$20.0", text(record, R.id.payment_due_tv));
    }
}
