/*
 * Robolectric tests of the admin side, run against the backend stub that AppRun starts. signIn
 * opens the dashboard; each tile click must start the right screen. The QR scan is played out by
 * answering the scanner's intent with a result. A fake scanner is registered before each test so
 * the scan intent resolves. The scan tests check the intent a code produces, then open it to check
 * what the record screen shows.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.alnotix.graduation.activities.AdminDashboardActivity;
import edu.alnotix.graduation.activities.ArchivedListActivity;
import edu.alnotix.graduation.activities.EnrollListActivity;
import edu.alnotix.graduation.activities.LoginActivity;
import edu.alnotix.graduation.activities.SearchActivity;
import edu.alnotix.graduation.activities.ViewInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The admin dashboard and its QR scan; the admin's view of a record. */
@RunWith(RobolectricTestRunner.class)
public class AdminTest extends AppRun {

    /**
     * The action the scan tile's intent must carry; scan asserts it before answering.
     */
    private static final String SCAN = "com.google.zxing.client.android.SCAN";

    /** The scanner app is on the device: it answers the scan intent. */
    @Before
    public void installScanner() {
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "CaptureActivity";
        // IntentIntegrator looks for an app that answers the scan intent in the default category.
        // This entry makes one exist, so the intent is started instead of a download being
        // offered.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(SCAN).addCategory(Intent.CATEGORY_DEFAULT), scanner);
    }

    private static String screen(Intent intent) {
        // Only the class name is compared, because the screens are started with explicit intents.
        return intent.getComponent().getClassName();
    }

    /** Scans with the scanner's answer: a code, or null when the admin backs out. */
    private static Intent scan(AdminDashboardActivity admin, String code) {
        admin.findViewById(R.id.scan_qr_ll).performClick();
        // Taking the started intent also removes it from the shadow's queue, so the call below
        // sees only what the answer triggers.
        Intent scanner = shadowOf(admin).getNextStartedActivity();
        assertEquals(SCAN, scanner.getAction());
        // A null code plays a cancelled scan with no data. Otherwise the code goes in the
        // SCAN_RESULT extra, as the scanner app sends it.
        shadowOf(admin).receiveResult(scanner, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                code == null ? null : new Intent().putExtra("SCAN_RESULT", code));
        // Null when the answer opened no screen, as for an invalid or cancelled scan.
        return shadowOf(admin).getNextStartedActivity();
    }

    @Test
    public void theTilesOpenTheAdminsScreensAndLogoutAndBackWork() throws Exception {
        AdminDashboardActivity admin = signIn("admin1", "admin2019");
        assertEquals("Hi Rose!", text(admin, R.id.user_name_tv));
        // The tile's label is its second child, hence index 1.
        assertEquals("Scan QR Code", ((TextView) ((LinearLayout) admin.findViewById(R.id.scan_qr_ll)).getChildAt(1)).getText());
        admin.findViewById(R.id.search_ll).performClick();
        assertEquals(SearchActivity.class.getName(), screen(nextScreen(admin)));
        admin.findViewById(R.id.enroll_list_ll).performClick();
        assertEquals(EnrollListActivity.class.getName(), screen(nextScreen(admin)));
        admin.findViewById(R.id.archived_list_ll).performClick();
        assertEquals(ArchivedListActivity.class.getName(), screen(nextScreen(admin)));
        // On the admin dashboard, the menu button leads straight to the login screen.
        admin.findViewById(R.id.menu_btn).performClick();
        assertEquals(LoginActivity.class.getName(), screen(nextScreen(admin)));
        // Back on the dashboard asks before leaving, and pressing Yes finishes the activity.
        admin.onBackPressed();
        assertEquals("Are you sure you want to exit this application?", shadowOf(dialog()).getMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(admin.isFinishing());
    }

    @Test
    public void aScannedCodeOpensThatRecordInAdminScanModeWithItsOldValues() throws Exception {
        AdminDashboardActivity admin = signIn("admin1", "admin2019");
        Intent record = scan(admin, "AIU_100207_3");
        assertEquals(ViewInfoActivity.class.getName(), screen(record));
        // Only the middle part of the code is passed on as the user id, e.g. 100207 from
        // AIU_100207_3.
        assertEquals("100207", record.getStringExtra("user_id"));
        assertTrue(record.getBooleanExtra("admin_scan", false));

        ViewInfoActivity info = open(record);
        // The record loads from the stub asynchronously, so the test waits for the name before
        // checking the views.
        waitFor(() -> text(info, R.id.user_name_tv).equals("Omar Haddad"));
        assertEquals(View.VISIBLE, ((View) info.findViewById(R.id.team_leader_tv).getParent()).getVisibility());
        // These visibility checks pin which fields of this record show an image for an older
        // value. Tapping the name's image then shows that older value in a dialog titled with the
        // field.
        assertEquals(View.GONE, info.findViewById(R.id.pay_fee_btn).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.major_image).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.degree_image).getVisibility());
        info.findViewById(R.id.name_image).performClick();
        assertEquals("Omar Hadad", shadowOf(dialog()).getMessage());
        assertEquals("Old Name", shadowOf(dialog()).getTitle());
    }

    @Test
    public void otherCodesAreInvalidAndBackingOutIsCancelled() throws Exception {
        AdminDashboardActivity admin = signIn("admin1", "admin2019");
        // Each of these is rejected with a toast and opens nothing: one separator, no separator,
        // and an empty code.
        for (String code : new String[] {"AIU_100207", "AIU100207", ""}) {
            // Reset so the toast checked below belongs to this code and not the one before.
            ShadowToast.reset();
            assertEquals(null, scan(admin, code));
            // The code is the assertion message, so a failure names the input that was not
            // rejected.
            assertEquals(code, "Invalid QR Code", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, scan(admin, null));
        assertEquals("Scan Cancelled", ShadowToast.getTextOfLatestToast());
        // A cancelled scan leaves the dashboard open.
        assertFalse(admin.isFinishing());
    }
}
