/*
 * Checks the admin's search screens: the keyword search, the advance search that hands its
 * criteria back, and the rows that open a record or the registration form. Each test opens the
 * search from the admin dashboard's tile, types, clicks, and then waits for the list's adapter,
 * because the results arrive asynchronously from BackendStub. There, SimpleSearch matches the
 * keyword case-insensitively as part of the name, id or email. AdvanceSearch requires every
 * criterion to be found that way, so an empty criterion matches every record.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import edu.alnotix.graduation.activities.AdvanceSearchActivity;
import edu.alnotix.graduation.activities.RegistrationFormActivity;
import edu.alnotix.graduation.activities.SearchActivity;
import edu.alnotix.graduation.activities.ViewInfoActivity;
import edu.alnotix.graduation.models.SearchObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The admin's search; the record and the form that its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppRun {

    private static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_et)).setText(keyword);
        search.findViewById(R.id.search_btn).performClick();
    }

    @Test
    public void aKeywordListsTheMatchesOrNoItemAndABlankIsIgnored() throws Exception {
        SearchActivity search = adminTile(R.id.search_ll);
        // Counts the dialogs shown so far. A keyword of spaces must add none, so it starts nothing
        // that shows a dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        search(search, "  ");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        search(search, "LOPEZ");
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // The test waits for the adapter before counting rows, because the reply arrives
        // asynchronously.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("100201", value(search, 0, R.id.user_id_tv));
        search(search, "nobody");
        // A search with no matches shows the no-item view and hides the list entirely, rather than
        // showing it empty.
        waitFor(() -> search.findViewById(R.id.no_item_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void advanceSearchIsPrefilledAndListsItsMatches() throws Exception {
        SearchActivity search = adminTile(R.id.search_ll);
        search.findViewById(R.id.advance_search_ll).performClick();
        AdvanceSearchActivity advance = open(nextScreen(search));
        ((EditText) advance.findViewById(R.id.last_name_et)).setText("Smith");
        advance.findViewById(R.id.search_btn).performClick();
        // The advance screen finishes as soon as search is clicked. The search screen then lists
        // the matches for the returned criteria, which is why its list fills after back().
        assertTrue(advance.isFinishing());
        back();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("John Smith", value(search, 0, R.id.user_name_tv));

        search.findViewById(R.id.advance_search_ll).performClick();
        // Opening the advance search again passes the last criteria as the search_obj extra, so
        // the fields come prefilled. The first name that was never typed arrives as an empty
        // string, not null.
        SearchObject last = nextScreen(search).getParcelableExtra("search_obj");
        assertEquals("Smith", last.getLast_name());
        assertEquals("", last.getFirst_name());
    }

    @Test
    public void advanceSearchOpenedWithoutCriteriaReturnsTheTypedOnes() throws Exception {
        // Even when opened with no search_obj extra, the advance screen builds criteria from the
        // typed fields and sets them as its result.
        AdvanceSearchActivity advance = open(AdvanceSearchActivity.class);
        ((EditText) advance.findViewById(R.id.user_id_et)).setText("100204");
        advance.findViewById(R.id.search_btn).performClick();
        SearchObject typed = shadowOf(advance).getResultIntent().getParcelableExtra("search_obj");
        assertEquals("100204", typed.getUser_id());
    }

    @Test
    public void aRowOpensTheRecordAndItsEditButtonTheAdminsForm() throws Exception {
        SearchActivity search = adminTile(R.id.search_ll);
        search(search, "maria");
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter() != null);
        // A row's edit button opens the registration form in its admin variant: the team leader
        // field is shown and the amount details are hidden.
        row(search, 0).findViewById(R.id.edit_ll).performClick();
        RegistrationFormActivity form = open(nextScreen(search));
        assertEquals(View.VISIBLE, form.findViewById(R.id.team_lead_et).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.amount_details_ll).getVisibility());
        back();

        row(search, 0).findViewById(R.id.list_item).performClick();
        ViewInfoActivity record = open(nextScreen(search));
        waitFor(() -> text(record, R.id.user_id_tv).equals("100203"));
        // the record is not registered: its button leads to the form
        record.findViewById(R.id.submit_btn).performClick();
        assertEquals(RegistrationFormActivity.class.getName(), nextScreen(record).getComponent().getClassName());
    }
}
