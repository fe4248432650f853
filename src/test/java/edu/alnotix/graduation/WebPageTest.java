/*
 * Opens the fee page from the dashboard's fee tile and checks several things in order. The web
 * view must load the payment page for the signed-in student's id, and the toolbar must show its
 * title. A refresh must call reload on the web view exactly once. The back button must finish the
 * page with RESULT_OK.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import edu.alnotix.graduation.activities.MainActivity;
import edu.alnotix.graduation.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fee page, with its title, a pull to refresh and the way back. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AppRun {

    @Test
    public void theFeePageShowsReloadsAndReturnsOk() throws Exception {
        MainActivity dashboard = student("100201");
        dashboard.findViewById(R.id.fee_ll).performClick();
        WebViewActivity page = open(nextScreen(dashboard));
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("MakeGraduationFeePayment.aspx?AiuUserID=100201"));
        assertEquals("Pay Graduation Fees", text(page, R.id.titleToolbar));
        // onRefresh is called directly, as the pull to refresh would call it, and it must reload
        // the web view once.
        page.onRefresh();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        page.findViewById(R.id.back_btn_iv).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
