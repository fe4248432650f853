/*
 * Exercises the admin's live enrolment list, which loads pages of five from the stub backend on
 * scroll and shows a null loading row while a page is pending. Typing filters only the rows
 * already loaded, while the search button and the sort buttons ask the server again from the first
 * page. Tests wait on the row count because each page arrives asynchronously.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import edu.alnotix.graduation.activities.EnrollListActivity;
import edu.alnotix.graduation.activities.RegistrationFormActivity;
import edu.alnotix.graduation.activities.ViewInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;

/** The live list, five rows a page on the backend's replacement, twelve in all. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest extends AppRun {

    @Test
    public void pagesLoadOnScrollWithALoadingRowUntilNoMoreData() throws Exception {
        EnrollListActivity live = adminTile(R.id.enroll_list_ll);
        // the first page's layout already asks for the second
        waitFor(() -> rows(live) == 10);
        // Reaching the end appends a null loading row, taking the list from 10 rows to 11.
        scrollToEnd(live);
        assertEquals(11, rows(live));
        assertNull(value(live, 10, R.id.user_name_tv));
        // The third page holds the last two rows, so the list ends at 12.
        waitFor(() -> rows(live) == 12);
        // the list's first end passes in silence; the next says so
        scrollToEnd(live);
        scrollToEnd(live);
        assertEquals("No more data available", ShadowToast.getTextOfLatestToast());
        // The second end adds no loading row, and the count stays at 12.
        assertEquals(12, rows(live));
    }

    @Test
    public void typingFiltersThePagesLoadedSinceTheLastFilter() throws Exception {
        EnrollListActivity live = adminTile(R.id.enroll_list_ll);
        waitFor(() -> rows(live) == 10);
        EditText search = live.findViewById(R.id.search_et);
        // Of the ten loaded rows, only one matches "smith".
        search.setText("smith");
        waitFor(() -> rows(live) == 1);
        search.setText("");
        waitFor(() -> rows(live) == 10);
        scrollToEnd(live);
        waitFor(() -> rows(live) == 12);
        // The filter also covers the page loaded after it was cleared: row 11's name finds one
        // row, and clearing restores all 12.
        search.setText(value(live, 11, R.id.user_name_tv));
        waitFor(() -> rows(live) == 1);
        search.setText("");
        waitFor(() -> rows(live) == 12);
    }

    @Test
    public void typingWhileAPageLoadsPassesOverTheLoadingRow() throws Exception {
        EnrollListActivity live = adminTile(R.id.enroll_list_ll);
        waitFor(() -> rows(live) == 10);
        scrollToEnd(live);
        assertEquals(11, rows(live));
        ((EditText) live.findViewById(R.id.search_et)).setText("nobody");
        waitFor(() -> rows(live) == 0);
    }

    @Test
    public void aSortThatFindsNobodyEmptiesTheList() throws Exception {
        EnrollListActivity live = adminTile(R.id.enroll_list_ll);
        waitFor(() -> rows(live) == 10);
        // With every stub student unregistered, the group sort reloads from the server and gets
        // nothing back.
        for (int id = 100201; id <= 100214; id++) BackendStub.student(String.valueOf(id)).addProperty("IsRegister", false);
        live.findViewById(R.id.group_rb).performClick();
        waitFor(() -> rows(live) == 0);
    }

    @Test
    public void theSortButtonsReloadFromTheFirstPage() throws Exception {
        EnrollListActivity live = adminTile(R.id.enroll_list_ll);
        waitFor(() -> rows(live) == 10);
        // The default order puts consecutive number 12 first.
        assertEquals("12", value(live, 0, R.id.consecutive_tv));
        live.findViewById(R.id.group_rb).performClick();
        // Each sort reloads two pages from the first: groups run from 1 to 4, and teams from Team
        // A to Team D, across the ten rows.
        waitFor(() -> rows(live) == 10 && value(live, 0, R.id.group_tv).equals("1") && value(live, 9, R.id.group_tv).equals("4"));
        live.findViewById(R.id.team_lead_rb).performClick();
        waitFor(() -> rows(live) == 10 && value(live, 0, R.id.team_tv).equals("Team A") && value(live, 9, R.id.team_tv).equals("Team D"));
    }

    @Test
    public void typingFiltersTheLoadedRowsAndTheSearchButtonAsksTheServer() throws Exception {
        EnrollListActivity live = adminTile(R.id.enroll_list_ll);
        waitFor(() -> rows(live) == 10);
        EditText search = live.findViewById(R.id.search_et);
        search.setText("smith");
        waitFor(() -> rows(live) == 1);
        search.setText("");
        waitFor(() -> rows(live) == 10);

        // of the loaded rows one has "ana"; the server knows two
        search.setText("ana");
        waitFor(() -> rows(live) == 1);
        // The search button asks the server, which returns two matches where the local filter
        // found one.
        live.findViewById(R.id.search_btn).performClick();
        waitFor(() -> rows(live) == 2);
        assertEquals("Ana Lopez", value(live, 0, R.id.user_name_tv));
        // A row click opens the record, and the row's edit area opens the form.
        row(live, 0).findViewById(R.id.list_item).performClick();
        assertEquals(ViewInfoActivity.class.getName(), nextScreen(live).getComponent().getClassName());
        row(live, 0).findViewById(R.id.edit_ll).performClick();
        assertEquals(RegistrationFormActivity.class.getName(), nextScreen(live).getComponent().getClassName());
    }
}
