/*
 * Runs the admin home screen. It labels its rows from the stored translation, greets the user by
 * the stored first name and loads the stored profile image. Row taps open the scan, search, live
 * list, archived list or login screens. A QR scan comes back through onActivityResult, which takes
 * a user id out of the code and opens that user's info screen. Pressing back asks for confirmation
 * before the screen closes.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.controller.UserController;
import edu.alnotix.graduation.interfaces.DialogClick;
import edu.alnotix.graduation.utilities.CustomDialog;
import edu.alnotix.graduation.utilities.Navigate;
import edu.alnotix.graduation.utilities.SharedPreferenceManager;
import edu.alnotix.graduation.utilities.Util;

import org.greenrobot.eventbus.Subscribe;

public class AdminDashboardActivity extends BaseActivity implements View.OnClickListener {


    public static final int CODE = 22334;
    Activity mContext;
    SharedPreferenceManager app_sp;
    TranslationRes translation;
    UserController userController;
    Button dashboard_register_button;
    LinearLayout scan_qr_ll, search_ll, profile_ll, enroll_list_ll, archived_list_ll;
    TextView title, user_name_tv, version_tv;
    ImageView back_btn_img;
    ImageView menu_btn;
    CircleImageView user_image;
    ProgressBar progressBar;

    /**
     * mContext, app_sp and translation must be set before initView, because initView reads all
     * three.
     */
    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = AdminDashboardActivity.this;
        userController = new UserController(mContext);
        app_sp = new SharedPreferenceManager(mContext);
        translation = Util.getTranslationFromSP(mContext);
        initView();
    }

    private void initView() {
        dashboard_register_button = (Button) findViewById(R.id.dashboard_register_button);
        scan_qr_ll = (LinearLayout) findViewById(R.id.scan_qr_ll);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        profile_ll = (LinearLayout) findViewById(R.id.profile_ll);
        enroll_list_ll = (LinearLayout) findViewById(R.id.enroll_list_ll);
        archived_list_ll = (LinearLayout) findViewById(R.id.archived_list_ll);

        title = (TextView) findViewById(R.id.title);
        back_btn_img = (ImageView) findViewById(R.id.back_btn_img);
        user_name_tv = (TextView) findViewById(R.id.user_name_tv);
        user_image = (CircleImageView) findViewById(R.id.user_image);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        menu_btn = (ImageView) findViewById(R.id.menu_btn);

        version_tv = (TextView) findViewById(R.id.version_tv);

        version_tv.setText("Version: " + Util.getVersionName(mContext));
        scan_qr_ll.setOnClickListener(this);
        search_ll.setOnClickListener(this);
        enroll_list_ll.setOnClickListener(this);
        archived_list_ll.setOnClickListener(this);
        menu_btn.setOnClickListener(this);

        // The menu button acts as the logout button on this screen
        menu_btn.setVisibility(View.VISIBLE);
        ((LinearLayout) menu_btn.getParent()).setVisibility(View.VISIBLE);
        menu_btn.setImageResource(R.drawable.logout_icon);
        back_btn_img.setVisibility(View.INVISIBLE);
        // Each row must keep its label TextView as child 1, or the cast fails. With no stored
        // translation, the labels from the layout stay as they are.
        if (translation != null) {
            ((TextView) search_ll.getChildAt(1)).setText(translation.getSearch());
            String text = translation.getScan() + " " + translation.getQRCode();
            ((TextView) scan_qr_ll.getChildAt(1)).setText(text);
            ((TextView) enroll_list_ll.getChildAt(1)).setText(translation.getLiveList());
            ((TextView) archived_list_ll.getChildAt(1)).setText("Archived List\n (2019)");
            title.setText(translation.getWelcomeToAIU());
        }

        String user_name = app_sp.getString("first_name");
        user_name_tv.setText("Hi " + user_name + "!");

        // An empty or missing URL goes straight to the logo fallback. A URL is loaded with its
        // https scheme replaced by http. The progress bar is hidden on success and on error, and
        // an error also shows the logo.
        final String image_url = app_sp.getString("user_image_url");
        if (image_url != null && !image_url.equals("")) {

            final String url = image_url.replace("https://", "http://");

            Picasso.get().load(url).into(user_image, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    user_image.setImageResource(R.drawable.app_logo);
                }
            });
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            user_image.setImageResource(R.drawable.app_logo);
        }
    }

    /**
     * Views are matched by id. The menu button opens the login screen, which makes it the logout
     * action described above.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.scan_qr_ll:
                Navigate.goToScanQRCodeActivity(mContext);
                break;
            case R.id.search_ll:
                Navigate.goToSearchActivity(mContext);
                break;
            case R.id.enroll_list_ll:
                Navigate.goToEnrollListActivity(mContext);
                break;
            case R.id.archived_list_ll:
                Navigate.goToArchivedListActivity(mContext);
                break;
            case R.id.menu_btn:
                Navigate.goToLoginActivity(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * An EventBus subscriber: any Throwable posted to the bus dismisses the dialog shown through
     * BaseActivity.
     */
    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }

    /**
     * parseActivityResult returns null for results that are not from the scanner, and those go to
     * super. A result with null contents means the user cancelled the scan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {

        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, result);
        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {
                Toast.makeText(this, "Scan Cancelled", Toast.LENGTH_LONG).show();
            } else {
                String qrCode = scanningResult.getContents();
                if (qrCode != null && !qrCode.equals("")) {
                    // A valid code has at least three "_"-separated parts; the second is the user id
                    if (qrCode.contains("_")) {
                        // String.split drops trailing empty strings. "A_123_B" gives three parts
                        // and user id "123". "A_123_" gives only two parts, so it is rejected.
                        String[] split = qrCode.split("_");
                        if (split.length > 2) {
                            String user_id = split[1];
                            Navigate.goToViewInfoActivity(mContext, user_id, true);
                        } else
                            Util.toastLong(mContext, "Invalid QR Code");
                    } else {
                        Util.toastLong(mContext, "Invalid QR Code");
                    }
                } else {
                    Util.toastLong(mContext, "Invalid QR Code");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, result);
        }
    }

    /**
     * The activity closes only if the user confirms the dialog. Otherwise nothing happens.
     */
    @Override
    public void onBackPressed() {
        CustomDialog.statusDialog(35, "Are you sure you want to exit this application?", mContext, new DialogClick() {
            @Override
            public void statusDialogButtonClick(boolean status) {
                if (status) {
                    AdminDashboardActivity.super.onBackPressed();
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_admin_main;
    }
}
