/*
 * Decides how each screen is started and which extras it receives. Dashboards and login go through
 * newTask, which replaces the whole back stack so Back cannot reach the previous session's
 * screens. The lists and simple search are stacked on top of the caller. Screens started for a
 * result use a request code that the caller's onActivityResult must match. tokenExpire bundles the
 * two steps of ending a session.
 */
package edu.alnotix.graduation.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;

import edu.alnotix.graduation.activities.AdminDashboardActivity;
import edu.alnotix.graduation.activities.AdvanceSearchActivity;
import edu.alnotix.graduation.activities.ArchivedListActivity;
import edu.alnotix.graduation.activities.EnrollListActivity;
import edu.alnotix.graduation.activities.ForgotPasswordActivity;
import edu.alnotix.graduation.activities.LoginActivity;
import edu.alnotix.graduation.activities.MainActivity;
import edu.alnotix.graduation.activities.RegistrationFormActivity;
import edu.alnotix.graduation.activities.SearchActivity;
import edu.alnotix.graduation.activities.ViewInfoActivity;
import edu.alnotix.graduation.activities.WebViewActivity;
import edu.alnotix.graduation.models.SearchObject;
import edu.alnotix.graduation.models.UserInfo;

/**
 * Opens the app's screens. Login and the dashboards start a fresh task; the record, the form, the
 * web page and advance search are opened for a result.
 */
public class Navigate {

    private static void newTask(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        // NEW_TASK also allows a non-activity Context to start an activity. With CLEAR_TASK, every
        // screen already in the task is finished first, so the started screen is the only one
        // left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike the other methods, this one takes any Context, so tokenExpire can call it with
     * whatever context its caller holds.
     */
    public static void goToLoginActivity(Context context) {
        newTask(context, LoginActivity.class);
    }

    public static void goToDashboardActivity(Activity activity) {
        newTask(activity, MainActivity.class);
    }

    public static void goToAdminDashboardActivity(Activity activity) {
        newTask(activity, AdminDashboardActivity.class);
    }

    public static void goToForgotPasswordActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
    }

    public static void goToSearchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    public static void goToEnrollListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, EnrollListActivity.class));
    }

    public static void goToArchivedListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ArchivedListActivity.class));
    }

    public static void goToRegisterNowActivity(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, RegistrationFormActivity.class);
        // Sent under the key user_info_obj, which the form must read back under the same name.
        intent.putExtra("user_info_obj", userInfo);
        activity.startActivityForResult(intent, RegistrationFormActivity.CODE);
    }

    public static void goToViewInfoActivity(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, ViewInfoActivity.class);
        intent.putExtra("user_info_obj", userInfo);
        // Uses MainActivity.CODE, the same code as the other overload and the web page. A caller's
        // onActivityResult therefore cannot tell these three apart by request code.
        activity.startActivityForResult(intent, MainActivity.CODE);
    }

    /**
     * Passes only the id and the admin_scan flag instead of a UserInfo, so the record screen has
     * to handle both kinds of extras. AdminTest shows a scanned code arriving here with the flag
     * set.
     */
    public static void goToViewInfoActivity(Activity activity, String userId, boolean adminScan) {
        Intent intent = new Intent(activity, ViewInfoActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("admin_scan", adminScan);
        activity.startActivityForResult(intent, MainActivity.CODE);
    }

    public static void goToWebViewActivity(Activity activity, String url, String pageTitle) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("page_title", pageTitle);
        activity.startActivityForResult(intent, MainActivity.CODE);
    }

    public static void goToAdvanceSearchActivity(Activity activity, SearchObject searchObject) {
        Intent intent = new Intent(activity, AdvanceSearchActivity.class);
        intent.putExtra("search_obj", searchObject);
        // The criteria travel as a Parcelable. AdvanceSearchActivity.CODE is the request code the
        // caller checks when the screen returns.
        activity.startActivityForResult(intent, AdvanceSearchActivity.CODE);
    }

    /**
     * Starts the scanner app; its reply reaches the activity's onActivityResult.
     */
    public static void goToScanQRCodeActivity(Activity activity) {
        // The answer carries the code in the SCAN_RESULT extra, or RESULT_CANCELED when the user
        // backs out. AdminTest plays it this way, with a fake scanner registered so that the
        // intent resolves.
        new IntentIntegrator(activity).initiateScan();
    }

    /**
     * Ends the session: the token is dropped and the login opens as a fresh task.
     */
    public static void tokenExpire(Context context) {
        // The token is overwritten, not removed, so a later getString returns the same empty
        // string as for a key never stored. The write is applied in the background while login
        // opens.
        new SharedPreferenceManager(context).putString("auth_token", "");
        goToLoginActivity(context);
    }
}
