/*
 * Tests pieces outside any screen flow: the JSON post task against the stub server, the enrolment
 * adapter's normal and loading rows, the self-sizing list view, and the fonts of the custom views.
 * The list view is measured, laid out and drawn by hand, so its height is set without a window.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import edu.alnotix.graduation.AsyncTask.HttpPostAsyncTask;
import edu.alnotix.graduation.activities.LoginActivity;
import edu.alnotix.graduation.activities.SearchActivity;
import edu.alnotix.graduation.adapters.UserEnrollListAdapter;
import edu.alnotix.graduation.customViews.MyListView;
import edu.alnotix.graduation.models.UserInfo;
import edu.alnotix.graduation.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calls with no screen of their own. */
@RunWith(RobolectricTestRunner.class)
public class NoScreenTest extends AppRun {

    @Test
    public void thePostTaskSendsItsMapAsJsonAndGivesTheReplysText() throws Exception {
        Map<String, String> signIn = new HashMap<>();
        signIn.put("UserName", "100201");
        signIn.put("Password", "grad2019");
        HttpPostAsyncTask task = new HttpPostAsyncTask(signIn);
        // The base URL comes from a system property, with the endpoint name appended.
        task.execute(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "UserAuthentication");
        // The timeout keeps a failed request from hanging the test; the result is the reply's raw
        // JSON text.
        String reply = task.get(10, TimeUnit.SECONDS);
        assertTrue(reply, reply.contains("\"Code\":0") && reply.contains("\"AuthToken\""));
        // The task writes the AuthKey into the caller's map, so the map is changed after
        // execution.
        assertEquals("YOUR_AUTH_KEY", signIn.get("AuthKey"));
    }

    @Test
    public void theEnrollListAdapterShowsItsRowsAndALoadingRowForNull() throws Exception {
        SearchActivity screen = adminTile(R.id.search_ll);
        UserInfo student = new UserInfo();
        student.setName("Ana Lopez");
        student.setAiuUserID("100201");
        student.setTotalPaymentDue("0");
        List<UserInfo> rows = new ArrayList<>();
        rows.add(student);
        // A null entry stands for the loading row; position 1's view type builds a holder that
        // contains the progress bar.
        rows.add(null);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new UserEnrollListAdapter(list, screen, rows));
        assertEquals("Ana Lopez", value(screen, 0, R.id.user_name_tv));
        RecyclerView.ViewHolder loading = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        assertNotNull(loading.itemView.findViewById(R.id.progressBar));
    }

    @Test
    public void theGrowingListViewDrawsWhenItsRowsAreGone() {
        MyListView list = new MyListView(app(), null);
        ArrayAdapter<String> months = new ArrayAdapter<>(app(), android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("March", "October")));
        list.setAdapter(months);
        list.setLayoutParams(new ViewGroup.LayoutParams(300, 300));
        drawAgain(list);
        // The height is set to count × (row height + 1): two rows of height h give 2h + 2.
        assertEquals(2 * (list.getChildAt(0).getHeight() + 1), list.getLayoutParams().height);
        months.clear();
        drawAgain(list);
        // With the adapter emptied, the next pass sets the height to 0.
        assertEquals(0, list.getLayoutParams().height);
    }

    /**
     * Measures, lays out and draws at 300 by 300 on a bitmap, so the view's drawing pass runs
     * without a window.
     */
    private static void drawAgain(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        view.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theCustomViewsLoadTheirFonts() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The custom text views load their own typeface, so neither is the default.
        assertNotSame(Typeface.DEFAULT, ((TextView) login.findViewById(R.id.forgot_password_tv)).getTypeface());
        assertNotSame(Typeface.DEFAULT, ((TextView) login.findViewById(R.id.user_id_et)).getTypeface());
    }
}
