/*
 * Shows the signed-in user's home screen: a greeting, a profile image, and four action rows that
 * are active or greyed out depending on whether the user has registered. onViewReady loads the
 * cached translation first, because initView uses it for the labels, then shows a wait dialog and
 * requests user info through UserController. The UserInfoRes event fills userInfo, rewires the row
 * clicks, restyles the rows through manageView, and shows either a status notice or a one-time
 * welcome dialog. Row clicks pass userInfo on to other screens, so any tap before the response
 * arrives passes null. onActivityResult repeats the request so that edits made on other screens
 * appear here.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.apiResponse.UserInfoRes;
import edu.alnotix.graduation.controller.UserController;
import edu.alnotix.graduation.interfaces.DialogClick;
import edu.alnotix.graduation.models.UserInfo;
import edu.alnotix.graduation.utilities.CustomDialog;
import edu.alnotix.graduation.utilities.Navigate;
import edu.alnotix.graduation.utilities.SharedPreferenceManager;
import edu.alnotix.graduation.utilities.Util;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final int CODE = 6124;
    Activity mContext;
    Button dashboard_register_button;
    LinearLayout guests_ll, arrival_confirmation_ll, fee_ll, update_info_ll, student_ll;
    UserInfo userInfo;
    UserController userController;
    TextView title, user_name_tv, version_tv;
    ImageView back_btn_img, menu_btn;
    CircleImageView user_image;
    ProgressBar progressBar;
    SharedPreferenceManager app_sp;
    TranslationRes translation;
    /**
     * Limits the welcome dialog to once per activity instance, even though the user info request
     * runs again after every RESULT_OK.
     */
    boolean isDialogShown = false;
    /**
     * Image address cached in preferences. When it is empty the logo is shown and tapping the
     * image does nothing.
     */
    String profileImageUrl = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        userController = new UserController(mContext);
        app_sp = new SharedPreferenceManager(mContext);
        translation = Util.getTranslationFromSP(mContext);
        initView();
        showDialog("Please wait...");
        // The wait dialog is closed by either the response handler or the error handler below. The
        // second argument is false both here and in onActivityResult.
        userController.getUserInfo(app_sp.getString("user_id"), false);

        // student_ll is shown only for user_type "25". The value is read from preferences, not
        // from the server response.
        if (app_sp.getString("user_type").equals("25"))
            student_ll.setVisibility(View.VISIBLE);
        else
            student_ll.setVisibility(View.GONE);

        version_tv.setText("Version: " + Util.getVersionName(mContext));
    }

    private void initView() {
        dashboard_register_button = (Button) findViewById(R.id.dashboard_register_button);
        guests_ll = (LinearLayout) findViewById(R.id.guests_ll);
        arrival_confirmation_ll = (LinearLayout) findViewById(R.id.arrival_confirmation_ll);
        fee_ll = (LinearLayout) findViewById(R.id.fee_ll);
        update_info_ll = (LinearLayout) findViewById(R.id.update_info_ll);
        student_ll = (LinearLayout) findViewById(R.id.student_ll);
        title = (TextView) findViewById(R.id.title);
        back_btn_img = (ImageView) findViewById(R.id.back_btn_img);
        user_name_tv = (TextView) findViewById(R.id.user_name_tv);
        user_image = (CircleImageView) findViewById(R.id.user_image);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        menu_btn = (ImageView) findViewById(R.id.menu_btn);
        version_tv = (TextView) findViewById(R.id.version_tv);

        guests_ll.setOnClickListener(this);
        arrival_confirmation_ll.setOnClickListener(this);
        fee_ll.setOnClickListener(this);
        update_info_ll.setOnClickListener(this);
        menu_btn.setOnClickListener(this);
        user_image.setOnClickListener(this);

        dashboard_register_button.setOnClickListener(this);

        // The menu button works as a logout control: its container is made visible, its icon is
        // replaced, and onClick sends it to the login screen.
        menu_btn.setVisibility(View.VISIBLE);
        ((LinearLayout) menu_btn.getParent()).setVisibility(View.VISIBLE);
        menu_btn.setImageResource(R.drawable.logout_icon);

        // INVISIBLE keeps the space the back button takes in the layout while hiding it on this
        // screen.
        back_btn_img.setVisibility(View.INVISIBLE);
        // Each row's second child is cast to its TextView label. Without a cached translation the
        // labels keep the layout's own text.
        if (translation != null) {
            ((TextView) update_info_ll.getChildAt(1)).setText(translation.getUpdateInformation());
            ((TextView) fee_ll.getChildAt(1)).setText(translation.getPayGraduationFees());
            ((TextView) arrival_confirmation_ll.getChildAt(1)).setText(translation.getArrivalConfirmation());
            ((TextView) guests_ll.getChildAt(1)).setText(translation.getGuestInformation());
            title.setText(translation.getWelcomeToAIU());
        }

        profileImageUrl = app_sp.getString("user_image_url");
        // Picasso loads the image asynchronously. Both callbacks hide the spinner, and a failed
        // load falls back to the app logo, the same image used when no address is saved.
        if (profileImageUrl != null && !profileImageUrl.equals("")) {
            Picasso.get().load(profileImageUrl).into(user_image, new com.squareup.picasso.Callback() {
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

    @Override
    public void onClick(View view) {
        // guests_ll registers for clicks but has no case here, so tapping it does nothing. Update
        // info and arrival confirmation both open the view-info screen with the current userInfo.
        switch (view.getId()) {
            case R.id.menu_btn:
                Navigate.goToLoginActivity(mContext);
                break;

            case R.id.dashboard_register_button:
                Navigate.goToRegisterNowActivity(mContext, userInfo);
                break;

            // The image opens in a web view only when an address was saved.
            case R.id.user_image:
                if (profileImageUrl != null && !profileImageUrl.equals(""))
                    Navigate.goToWebViewActivity(mContext, profileImageUrl, "Profile Image");
                break;

            case R.id.update_info_ll:
                Navigate.goToViewInfoActivity(mContext, userInfo);
                break;

            case R.id.arrival_confirmation_ll:
                Navigate.goToViewInfoActivity(mContext, userInfo);
                break;

            case R.id.fee_ll:
                // The payment page receives the stored user_id as a query value. The web view
                // title is the translated label or, when no translation is cached, the row's
                // current text.
                String url = "https://students.college.example/student/MakeGraduationFeePayment.aspx?AiuUserID=" + app_sp.getString("user_id");
                String title = translation != null ? translation.getPayGraduationFees() : ((TextView) fee_ll.getChildAt(1)).getText().toString();
                Navigate.goToWebViewActivity(mContext, url, title);
                break;

        }
    }

    /**
     * An error only closes the wait dialog. The screen keeps its previous state and no retry is
     * made.
     */
    @Subscribe
    public void error(Throwable e) {
        hideDialog();
    }

    @Subscribe
    public void response(UserInfoRes response) {
        hideDialog();
        // On code 0 the student record is stored and the user is greeted by the first_name from
        // preferences, not by a name from the response.
        if (response.getMyAppResult().getCode() == 0) {
            this.userInfo = response.getMyAiuStudent();
            String welcomeMessage = "Welcome " + app_sp.getString("first_name") + "!";
            user_name_tv.setText("Hi " + app_sp.getString("first_name") + "!");

            String message = "";
            // Registered users get "Hi" instead of "Welcome" as the dialog title, the translated
            // registered message, and clickable action rows again. Unregistered users lose the
            // listeners on those three rows. Without a translation the detail message is empty.
            if (response.getMyAiuStudent().getIsRegister()) {
                message = translation != null ? translation.getRegisterDetailMessage() : "";
                welcomeMessage = "Hi " + app_sp.getString("first_name") + "!";

                arrival_confirmation_ll.setOnClickListener(this);
                fee_ll.setOnClickListener(this);
                update_info_ll.setOnClickListener(this);
            } else {
                message = translation != null ? translation.getUnRegisterDetailMessage() : "";
                arrival_confirmation_ll.setOnClickListener(null);
                fee_ll.setOnClickListener(null);
                update_info_ll.setOnClickListener(null);
            }
            // manageView runs after the listeners change, so the greyed look matches the rows that
            // no longer respond.
            manageView(response.getMyAiuStudent().getIsRegister());

            // A "Withdrawn" or "InActive" status replaces the welcome dialog with a contact
            // notice, and confirming it goes to the login screen. A user_language of 2 picks the
            // Spanish text and any other value the English. Unlike the welcome dialog, this notice
            // appears on every fetch.
            if (userInfo.getAiuStatus() != null && (userInfo.getAiuStatus().equals("Withdrawn") || userInfo.getAiuStatus().equals("InActive"))) {
                CustomDialog.statusDialog(30,
                        app_sp.getInt("user_language") == 2 ? "Por favor, póngase en contacto con Servicio Estudiantil a studentservices@college.example para que le ayuden a registrarse a la ceremonia de graduación."
                                : "Please contact Student Services at studentservices@college.example to help you register for the graduation ceremony",
                        mContext, new DialogClick() {
                            @Override
                            public void statusDialogButtonClick(boolean status) {
                                if (status) {
                                    Navigate.goToLoginActivity(mContext);
                                }
                            }
                        });
            } else {
                // Confirming the welcome dialog opens the registration screen with the student
                // record from this response.
                if (!isDialogShown) {
                    CustomDialog.welcomeMessageDialog(welcomeMessage, message, response.getMyAiuStudent().getIsRegister(),
                            mContext, new DialogClick() {
                                @Override
                                public void statusDialogButtonClick(boolean status) {
                                    if (status) {
                                        Navigate.goToRegisterNowActivity(mContext, response.getMyAiuStudent());
                                    }
                                }
                            });

                    isDialogShown = true;
                }
            }

        }
    }

    /**
     * Styles all four rows the same way. A registered user gets the active circle, white icons and
     * a hidden register button; an unregistered user gets the inactive circle, dark gray icons and
     * a visible button. Each row's first child must be a LinearLayout whose first child is an
     * ImageView, otherwise the casts throw ClassCastException. The same Drawable instance becomes
     * the background of all four icon holders.
     */
    private void manageView(boolean status) {
        int color;
        Drawable drawable;
        Drawable activeDrawable = mContext.getResources().getDrawable(R.drawable.active_circle);
        Drawable inActiveDrawable = mContext.getResources().getDrawable(R.drawable.in_active_circle);
        if (status) {
            drawable = activeDrawable;
            color = mContext.getResources().getColor(R.color.white);
            dashboard_register_button.setVisibility(View.GONE);

            fee_ll.getChildAt(0).setBackground(drawable);
            update_info_ll.getChildAt(0).setBackground(drawable);
            arrival_confirmation_ll.getChildAt(0).setBackground(drawable);
            guests_ll.getChildAt(0).setBackground(drawable);
            ((ImageView) ((LinearLayout) guests_ll.getChildAt(0)).getChildAt(0)).setColorFilter(color);
            ((ImageView) ((LinearLayout) fee_ll.getChildAt(0)).getChildAt(0)).setColorFilter(color);
            ((ImageView) ((LinearLayout) update_info_ll.getChildAt(0)).getChildAt(0)).setColorFilter(color);
            ((ImageView) ((LinearLayout) arrival_confirmation_ll.getChildAt(0)).getChildAt(0)).setColorFilter(color);
        } else {
            drawable = inActiveDrawable;
            color = mContext.getResources().getColor(R.color.dark_gray);
            dashboard_register_button.setVisibility(View.VISIBLE);

            fee_ll.getChildAt(0).setBackground(drawable);
            update_info_ll.getChildAt(0).setBackground(drawable);
            arrival_confirmation_ll.getChildAt(0).setBackground(drawable);
            guests_ll.getChildAt(0).setBackground(drawable);
            ((ImageView) ((LinearLayout) guests_ll.getChildAt(0)).getChildAt(0)).setColorFilter(color);
            ((ImageView) ((LinearLayout) fee_ll.getChildAt(0)).getChildAt(0)).setColorFilter(color);
            ((ImageView) ((LinearLayout) update_info_ll.getChildAt(0)).getChildAt(0)).setColorFilter(color);
            ((ImageView) ((LinearLayout) arrival_confirmation_ll.getChildAt(0)).getChildAt(0)).setColorFilter(color);
        }

    }

    /**
     * Any request code is accepted. A RESULT_OK, such as the one RegistrationFormActivity sets
     * after saving, triggers a new user info request, and no wait dialog is shown for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            userController.getUserInfo(app_sp.getString("user_id"), false);
        }
    }

    /**
     * Back asks for confirmation first. Inside the anonymous class the qualified
     * MainActivity.super call is needed to reach the normal back handling, which runs only when
     * the user confirms.
     */
    @Override
    public void onBackPressed() {
        CustomDialog.statusDialog(35, "Are you sure you want to close this application?", mContext, new DialogClick() {
            @Override
            public void statusDialogButtonClick(boolean status) {
                if (status) {
                    MainActivity.super.onBackPressed();
                }
            }
        });
    }
}
