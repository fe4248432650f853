/*
 * Checks the admin's archived list: switching months reloads from that month's first page, a month
 * with nobody archived empties the list, and export writes the rows currently shown into a
 * spreadsheet. Each test opens the screen through the inherited admin tile helper and waits for
 * the row count to settle, because loading happens asynchronously. The export test steps through
 * the storage permission request in order: a refusal, then a grant, then reading the written file
 * back with jxl.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ListView;

import edu.alnotix.graduation.activities.ArchivedListActivity;
import edu.alnotix.graduation.utilities.Util;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;

/** The archived list of a month, its pages and its export. */
@RunWith(RobolectricTestRunner.class)
public class ArchivedListTest extends AppRun {

    /**
     * Reuses the activity's own request code, so the results fed in below reach the branch the
     * activity checks.
     */
    private static final int STORAGE_REQUEST = Util.REQUEST_EXTERNAL_STORAGE;
    /**
     * Both storage permissions are passed as the permissions array of each result, and are also
     * granted on the application shadow.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void anotherMonthRestartsFromItsFirstPageAndPagesWithinThatMonth() throws Exception {
        ArchivedListActivity archived = adminTile(R.id.archived_list_ll);
        // October 2019 opens by default and shows its first page of five rows.
        waitFor(() -> rows(archived) == 5);
        assertEquals("October 2019 Archived", text(archived, R.id.title));
        archived.findViewById(R.id.choose_month).performClick();
        ListView months = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // Entry 0 of the month dialog is March 2019, as the title check on the next line confirms.
        months.performItemClick(months.getAdapter().getView(0, null, months), 0, 0);
        assertEquals("March 2019 Archived", text(archived, R.id.title));
        // five a page, six in March: the first page's layout asks for the second
        waitFor(() -> rows(archived) == 6 && value(archived, 5, R.id.user_name_tv) != null);
        // Every one of the six rows is dated March 23, so the pages hold only the chosen month's
        // students.
        for (int i = 0; i < 6; i++) {
            assertTrue(value(archived, i, R.id.date_tv), value(archived, i, R.id.date_tv).startsWith("March 23"));
        }
        // Clears earlier toasts so the message checked next comes from this scroll.
        ShadowToast.reset();
        scrollToEnd(archived);
        assertEquals("No more data available", ShadowToast.getTextOfLatestToast());
        // The end of the list added no loading row and no page; the count stays at six.
        assertEquals(6, rows(archived));
    }

    @Test
    public void aMonthWithNobodyArchivedEmptiesTheList() throws Exception {
        // Turns Archived off for six stub students before the screen opens; October still shows
        // five rows, so the month picked below finds nobody.
        for (int id = 100215; id <= 100220; id++) BackendStub.student(String.valueOf(id)).addProperty("Archived", false);
        ArchivedListActivity archived = adminTile(R.id.archived_list_ll);
        waitFor(() -> rows(archived) == 5);
        archived.findViewById(R.id.choose_month).performClick();
        ListView months = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        months.performItemClick(months.getAdapter().getView(0, null, months), 0, 0);
        waitFor(() -> rows(archived) == 0);
        // With no rows, export stops at a toast and makes no permission request.
        archived.findViewById(R.id.menu_btn).performClick();
        assertEquals("No data available to export", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoadedRowsAreExportedOnceStorageIsGranted() throws Exception {
        ArchivedListActivity archived = adminTile(R.id.archived_list_ll);
        waitFor(() -> rows(archived) == 5);
        EditText filter = archived.findViewById(R.id.search_et);
        // A filter that matches no row makes export refuse, so export uses the rows shown and not
        // every row loaded.
        filter.setText("nobody");
        waitFor(() -> rows(archived) == 0);
        archived.findViewById(R.id.menu_btn).performClick();
        assertEquals("No data available to export", ShadowToast.getTextOfLatestToast());
        filter.setText("");
        waitFor(() -> rows(archived) == 5);

        // The first press with rows present asks for storage under the shared request code.
        archived.findViewById(R.id.menu_btn).performClick();
        assertEquals(STORAGE_REQUEST, shadowOf(archived).getLastRequestedPermission().requestCode);
        archived.onRequestPermissionsResult(STORAGE_REQUEST, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

        archived.findViewById(R.id.menu_btn).performClick();
        // The grant is set on the application before the result arrives, so the permission state
        // and the result array agree.
        shadowOf(app()).grantPermissions(STORAGE);
        archived.onRequestPermissionsResult(STORAGE_REQUEST, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        String message = shadowOf(dialog()).getMessage().toString();
        assertTrue(message, message.startsWith("File exported to ") && message.endsWith("UserListData.xls"));
        // The file path is whatever follows the message prefix; sheet 0 holds the data.
        Sheet sheet = Workbook.getWorkbook(new File(message.substring("File exported to ".length()))).getSheet(0);
        // Six rows: one header row plus the five rows shown.
        assertEquals(6, sheet.getRows());
        assertEquals("AiuUserID", sheet.getCell(1, 0).getContents());
        // Spreadsheet row 1 holds list row 0, and column 2 is the name; row 5 holds list row 4,
        // and column 0 is the consecutive number.
        assertEquals(value(archived, 0, R.id.user_name_tv), sheet.getCell(2, 1).getContents());
        assertEquals(value(archived, 4, R.id.consecutive_tv), sheet.getCell(0, 5).getContents());
    }
}
