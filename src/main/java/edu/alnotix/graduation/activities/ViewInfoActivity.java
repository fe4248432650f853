/*
 * Shows one graduate's record and lets the viewer confirm or cancel arrival, register, pay fees or
 * see earlier name, degree and major values. onViewReady takes an id from the intent, either from
 * a parcelled UserInfo or a plain user_id string, and asks UserController for the record. Replies
 * come back as EventBus events: response(UserInfoRes) stores the record in userInfo and fills the
 * screen through updateUI, and response(ConfirmationRes) patches the arrival state in place. The
 * stored user_type decides the layout: type "25" sees dues and a pay button, other types see
 * change markers and registration state.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.apiResponse.ConfirmationRes;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.apiResponse.UserInfoRes;
import edu.alnotix.graduation.controller.UserController;
import edu.alnotix.graduation.interfaces.DialogClick;
import edu.alnotix.graduation.interfaces.ReasonDialogClick;
import edu.alnotix.graduation.models.UserInfo;
import edu.alnotix.graduation.utilities.CustomDialog;
import edu.alnotix.graduation.utilities.Navigate;
import edu.alnotix.graduation.utilities.SharedPreferenceManager;
import edu.alnotix.graduation.utilities.Util;

import org.greenrobot.eventbus.Subscribe;

public class ViewInfoActivity extends BaseActivity implements View.OnClickListener {
    Activity mContext;
    ImageView menu_btn, qr_code_image, degree_image, name_image, major_image;
    TextView user_id_tv, user_name_tv, email_tv, degree_tv, country_tv, major_tv, status_tv, tuition_due_tv, graduation_due_tv, cap_and_gown_dues_tv, guests_due_tv, payment_due_tv
            , guests_tv, comment_tv, date_tv, group_tv, team_leader_tv, consecutive_tv, honors_tv, reason_tv;

    LinearLayout submit_btn;
    ProgressBar progressBar;
    Button pay_fee_btn;
    UserController userController;
    /**
     * Starts as the parcelled record from the intent, if one was sent, and is replaced by each
     * successful UserInfoRes; the click handlers and onActivityResult read it.
     */
    UserInfo userInfo;
    /**
     * May be null, in which case the pay page title falls back to the pay button's own label.
     */
    TranslationRes translation;
    /**
     * Read from the admin_scan extra and sent with every getUserInfo call, including the refetch
     * in onActivityResult.
     */
    boolean isAdminScanned = false;
    /**
     * aiuUserId is used only when the intent carries no parcelled record; a missing or empty id
     * starts no request at all.
     */
    String aiuUserId = "", reasonForCancel = "";
    /**
     * Its user_type entry chooses the layout and the arrival logic, and for type "25" its user_id
     * entry replaces the record's id when arrival is sent.
     */
    SharedPreferenceManager app_sp;

    @Override
    protected int getContentView() {
        // Layout for this screen; initView looks up its views by id, so every id used there must
        // exist in this layout.
        return R.layout.activity_view_info;
    }


    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        app_sp = new SharedPreferenceManager(mContext);
        translation = Util.getTranslationFromSP(mContext);
        userController = new UserController(mContext);
        // initView must run before any request goes out, because the reply handlers write into the
        // views it looks up.
        initView();
        // Without extras nothing is fetched, and the screen keeps its layout defaults.
        if (getIntent().getExtras() != null) {
            // A parcelled record only supplies the id; the screen is still filled from a fresh
            // fetch and not from this object.
            userInfo = getIntent().getParcelableExtra("user_info_obj");
            isAdminScanned = getIntent().getBooleanExtra("admin_scan", false);
            if (userInfo != null) {
                showDialog("Please wait...");
                // The answer arrives later as a UserInfoRes or a Throwable event, and both
                // subscribers call hideDialog.
                userController.getUserInfo(userInfo.getAiuUserID(), isAdminScanned);
            } else {
                aiuUserId = getIntent().getStringExtra("user_id");
                if (aiuUserId != null && !aiuUserId.equals("")) {
                    showDialog("Please wait...");
                    userController.getUserInfo(aiuUserId, isAdminScanned);
                }
            }
        }
    }

    /**
     * Fills every field from a fresh record; a row hidden for an earlier record shows again when
     * this one has its value.
     */
    private void updateUI(UserInfo userInfo) {
        user_id_tv.setText(userInfo.getAiuUserID());
        user_name_tv.setText(userInfo.getName());
        email_tv.setText(userInfo.getEmail());
        degree_tv.setText(userInfo.getDegree());
        country_tv.setText(userInfo.getCountry());
        major_tv.setText(userInfo.getMajor());
        status_tv.setText(userInfo.getStatus());
        comment_tv.setText(userInfo.getComment());
        // guestsFee is filled further down from the total guest fee, not from the per-guest fee
        // shown next.
        double guestsFee = 0;
        if (userInfo.getNoOfGuest() != null && !userInfo.getNoOfGuest().equals("")) {
            // With a guest count of 3 and a guest fee of 50 this shows "3 ($50 per guest)"; an
            // empty count gets no suffix.
            guests_tv.setText(userInfo.getNoOfGuest() + " ($" + userInfo.getGuestFee() + " per guest)");
        } else {
            guests_tv.setText(userInfo.getNoOfGuest());
        }
        // Starts with the server's total; further down it is overwritten with the locally computed
        // sum whenever that sum is above zero.
        payment_due_tv.setText("$" + userInfo.getTotalPaymentDue());
        team_leader_tv.setText(userInfo.getTeamLeader());
        group_tv.setText(userInfo.getGroupNumber());
        honors_tv.setText(userInfo.getHonors());
        consecutive_tv.setText(userInfo.getConsecutive());
        // The reason row appears only when graduationStatus is "C", in either letter case.
        if (userInfo.getGraduationStatus() != null
                && !userInfo.getGraduationStatus().equals("")
                && userInfo.getGraduationStatus().equalsIgnoreCase("C")) {
            ((LinearLayout) reason_tv.getParent()).setVisibility(View.VISIBLE);
            reason_tv.setText(userInfo.getReason());
        } else {
            ((LinearLayout) reason_tv.getParent()).setVisibility(View.GONE);
        }

        if (userInfo.getGraduationDate() == null) {
            ((LinearLayout) date_tv.getParent()).setVisibility(View.GONE);
        } else {
            ((LinearLayout) date_tv.getParent()).setVisibility(View.VISIBLE);
            // A value holding a space, such as a date followed by a time, is cut at the first
            // space, and only the first piece is formatted.
            if (userInfo.getGraduationDate().contains(" ")) {
                String[] dates = userInfo.getGraduationDate().split(" ");
                date_tv.setText(Util.userGraduationDateFormat(dates[0]));
            } else {
                date_tv.setText(Util.userGraduationDateFormat(userInfo.getGraduationDate()));
            }
        }
        //get fee
        try {
            // An empty or missing total counts as 0. Text that Double.valueOf cannot parse jumps
            // to the catch and hides the row, and guestsFee then stays 0 in the sum.
            guestsFee = (userInfo.getTotalGuestFee() != null && !userInfo.getTotalGuestFee().equals("")) ? Double.valueOf(userInfo.getTotalGuestFee()) : 0;
            ((LinearLayout) guests_due_tv.getParent()).setVisibility(View.VISIBLE);
            // Zero shows as "0.0" in green; any other amount, for example 40, shows as "40.0 to
            // pay" in red.
            if (guestsFee == 0) {
                guests_due_tv.setText("" + guestsFee);
                guests_due_tv.setTextColor(getResources().getColor(R.color.green_color));
            } else {
                guests_due_tv.setText(guestsFee + " to pay");
                guests_due_tv.setTextColor(getResources().getColor(R.color.red_color));
            }

        } catch (NumberFormatException e) {
            ((LinearLayout) guests_due_tv.getParent()).setVisibility(View.GONE);
        }
        // Tuition follows the same pattern: text that fails to parse hides the row and adds
        // nothing, and an empty value leaves the row as it was and adds 0.
        double tuition_due = 0;
        try {
            if (userInfo.getTuitionDue() != null && !userInfo.getTuitionDue().equals("")) {
                // Parsing comes before setText, so text that fails to parse never reaches the
                // view.
                tuition_due = Double.parseDouble(userInfo.getTuitionDue());
                tuition_due_tv.setText(userInfo.getTuitionDue());
                ((LinearLayout) tuition_due_tv.getParent()).setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            ((LinearLayout) tuition_due_tv.getParent()).setVisibility(View.GONE);
        }
        // Graduation and cap-and-gown rows get their final visibility from the sign checks below,
        // which run after both parses.
        double graduation_due = 0;
        try {
            if (userInfo.getGraduationDue() != null && !userInfo.getGraduationDue().equals("")) {
                graduation_due = Double.parseDouble(userInfo.getGraduationDue());
                graduation_due_tv.setText(userInfo.getGraduationDue());
            }
        } catch (NumberFormatException e) {
            ((LinearLayout) graduation_due_tv.getParent()).setVisibility(View.GONE);
        }

        double capAndGown = 0;
        try {
            if (userInfo.getCapAndGownDue() != null && !userInfo.getCapAndGownDue().equals("")) {
                capAndGown = Double.parseDouble(userInfo.getCapAndGownDue());
                cap_and_gown_dues_tv.setText(userInfo.getCapAndGownDue());
            }
        } catch (NumberFormatException e) {
            ((LinearLayout) cap_and_gown_dues_tv.getParent()).setVisibility(View.GONE);
        }
        // Zero or negative amounts hide the row and are clamped to 0, so a credit cannot lower the
        // sum; tuition and guest fees get no such clamp. For example, a graduation due of -20 adds
        // 0.
        if (graduation_due <= 0) {
            ((LinearLayout) graduation_due_tv.getParent()).setVisibility(View.GONE);
            graduation_due = 0;
        } else ((LinearLayout) graduation_due_tv.getParent()).setVisibility(View.VISIBLE);
        if (capAndGown <= 0) {
            ((LinearLayout) cap_and_gown_dues_tv.getParent()).setVisibility(View.GONE);
            capAndGown = 0;
        } else ((LinearLayout) cap_and_gown_dues_tv.getParent()).setVisibility(View.VISIBLE);
        // For example, tuition 100, graduation 50, cap and gown 0 and guests 30.5 give 180.5
        // before Util.round.
        double dues = tuition_due + graduation_due + capAndGown + guestsFee;
        dues = Util.round(dues);
        // User type "25" gets the payment view: the group, team leader, honors and consecutive
        // rows are hidden, and the submit action depends on whether anything is due.
        if (app_sp.getString("user_type").equals("25")) {
            ((LinearLayout) consecutive_tv.getParent()).setVisibility(View.GONE);
            ((LinearLayout) honors_tv.getParent()).setVisibility(View.GONE);
            ((LinearLayout) team_leader_tv.getParent()).setVisibility(View.GONE);
            ((LinearLayout) group_tv.getParent()).setVisibility(View.GONE);

            consecutive_tv.setText(userInfo.getConsecutive());
            honors_tv.setText(userInfo.getHonors());
            team_leader_tv.setText(userInfo.getTeamLeader());
            group_tv.setText(userInfo.getGroupNumber());
            // While anything is due, the pay button is live and the submit button is greyed with
            // its listener removed, so arrival cannot be sent until the dues reach 0.
            if (dues > 0) {
                payment_due_tv.setText("$" + dues);
                pay_fee_btn.setVisibility(View.VISIBLE);
                pay_fee_btn.setOnClickListener(this);
                submit_btn.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray));
                submit_btn.setOnClickListener(null);
            } else {
                // The listener is attached again here because an earlier record that had dues may
                // have removed it.
                submit_btn.setBackgroundColor(mContext.getResources().getColor(R.color.app_first_color));
                submit_btn.setOnClickListener(this);
                pay_fee_btn.setVisibility(View.GONE);
            }
            // For this type a non-empty QR code is also what onClick reads as arrival confirmed,
            // so the label offers cancelling and the code image is loaded.
            if (userInfo.getQRCode() != null && !userInfo.getQRCode().equals("")) {
                ((TextView) submit_btn.getChildAt(1)).setText("Cancel Arrival");
                if (userInfo.getQRCode() != null && !userInfo.getQRCode().equals("")) {
                    String url = userInfo.getQRCode();
                    // Picasso loads the image asynchronously, and either outcome hides the
                    // progress bar over it.
                    Picasso.get().load(url).into(qr_code_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
                    ((RelativeLayout) qr_code_image.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((RelativeLayout) qr_code_image.getParent()).setVisibility(View.GONE);
                }
            } else {
                ((RelativeLayout) qr_code_image.getParent()).setVisibility(View.GONE);
            }
        } else {
            // Other user types never get the pay button. Instead, each of the three marker icons
            // appears when the old name, degree or major differs from the current one, and tapping
            // it shows the old value.
            pay_fee_btn.setVisibility(View.GONE);
            if (userInfo.getOldName() == null || userInfo.getName().equals(userInfo.getOldName())) {
                name_image.setVisibility(View.GONE);
            } else {
                name_image.setVisibility(View.VISIBLE);
            }
            if (userInfo.getOldDegree() == null || userInfo.getDegree().equals(userInfo.getOldDegree())) {
                degree_image.setVisibility(View.GONE);
            } else {
                degree_image.setVisibility(View.VISIBLE);
            }
            if (userInfo.getOldMajor() == null || userInfo.getMajor().equals(userInfo.getOldMajor())) {
                major_image.setVisibility(View.GONE);
            } else {
                major_image.setVisibility(View.VISIBLE);
            }
            // The server total set above is replaced by the local sum when that sum is positive,
            // and by a fixed zero text otherwise.
            if (dues > 0) {
                payment_due_tv.setText("$" + dues);
            } else {
                payment_due_tv.setText("$ 0.00");
            }
            // The label follows registration first: unregistered records get "Register Now", which
            // onClick turns into navigation, and registered ones choose by arrivalStatus.
            if (userInfo.isRegister()) {
                if (userInfo.isArrivalStatus()) {
                    ((TextView) submit_btn.getChildAt(1)).setText("Cancel Arrival");
                    if (userInfo.getQRCode() != null && !userInfo.getQRCode().equals("")) {
                        String url = userInfo.getQRCode();
                        Picasso.get().load(url).into(qr_code_image, new Callback() {
                            @Override
                            public void onSuccess() {
                                progressBar.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onError(Exception e) {
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        });
                        ((RelativeLayout) qr_code_image.getParent()).setVisibility(View.VISIBLE);
                    } else {
                        ((RelativeLayout) qr_code_image.getParent()).setVisibility(View.GONE);
                    }
                } else {
                    ((TextView) submit_btn.getChildAt(1)).setText("Confirm Arrival");
                }
            } else {
                ((TextView) submit_btn.getChildAt(1)).setText("Register Now");
            }
        }
    }
    /**
     * Looks up every view and wires the fixed listeners; pay_fee_btn is wired later in updateUI,
     * and only when dues are owed.
     */
    private void initView() {
        reason_tv = findViewById(R.id.reason_tv);
        comment_tv = findViewById(R.id.comment_tv);
        date_tv = findViewById(R.id.date_tv);
        pay_fee_btn = findViewById(R.id.pay_fee_btn);
        degree_image = findViewById(R.id.degree_image);
        name_image = findViewById(R.id.name_image);
        major_image = findViewById(R.id.major_image);
        consecutive_tv = findViewById(R.id.consecutive_tv);
        honors_tv = findViewById(R.id.honors_tv);
        group_tv = findViewById(R.id.group_tv);
        team_leader_tv = findViewById(R.id.team_leader_tv);
        progressBar = findViewById(R.id.progressBar);
        qr_code_image = findViewById(R.id.qr_code_image);
        user_id_tv = findViewById(R.id.user_id_tv);
        user_name_tv = findViewById(R.id.user_name_tv);
        email_tv = findViewById(R.id.email_tv);
        degree_tv = findViewById(R.id.degree_tv);
        country_tv = findViewById(R.id.country_tv);
        major_tv = findViewById(R.id.major_tv);
        status_tv = findViewById(R.id.status_tv);
        guests_tv = findViewById(R.id.guests_tv);
        tuition_due_tv = findViewById(R.id.tuition_due_tv);
        graduation_due_tv = findViewById(R.id.graduation_due_tv);
        guests_due_tv = findViewById(R.id.guests_due_tv);
        cap_and_gown_dues_tv = findViewById(R.id.cap_and_gown_dues_tv);
        payment_due_tv = findViewById(R.id.payment_due_tv);
        submit_btn = findViewById(R.id.submit_btn);
        title = findViewById(R.id.title);
        title.setText("Details");
        menu_btn = findViewById(R.id.menu_btn);
        back_btn_img = findViewById(R.id.back_btn_img);
        ((LinearLayout) menu_btn.getParent()).setVisibility(View.VISIBLE);
        submit_btn.setOnClickListener(this);
        menu_btn.setOnClickListener(this);
        back_btn_img.setOnClickListener(this);
        degree_image.setOnClickListener(this);
        name_image.setOnClickListener(this);
        major_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_btn:
                // Opens the register screen with whatever record is held at that moment.
                Navigate.goToRegisterNowActivity(mContext, userInfo);
                break;
            case R.id.back_btn_img:
                onBackPressed();
                break;
            case R.id.submit_btn:
                // nothing to confirm before the record has arrived
                if (userInfo == null) break;
                String msg = "";
                if (app_sp.getString("user_type").equals("25")) {
                    if (userInfo.getQRCode() != null && !userInfo.getQRCode().equals("")) {
                        msg = "Are you sure you want to cancel your arrival?";
                    } else {
                        msg = "Are you sure you want to confirm your arrival?";
                    }
                } else {
                    if (userInfo.isArrivalStatus()) {
                        msg = "Are you sure you want to cancel your arrival?";
                    } else {
                        msg = "Are you sure you want to confirm your arrival?";
                    }
                }
                // Only registered records get the confirm dialog; the rest go to the register
                // screen instead.
                if (userInfo.isRegister()) {
                    // The callback gets a flag for which button was pressed and does nothing
                    // unless it is OK.
                    CustomDialog.statusDialog(33, msg, mContext, new DialogClick() {
                        @Override
                        public void statusDialogButtonClick(boolean isOkBtnClicked) {

                            // Type "25" sends the id kept in preferences instead of the record's
                            // id.
                            String userId = userInfo.getAiuUserID();
                            if (app_sp.getString("user_type").equals("25")) {
                                userId = app_sp.getString("user_id");
                            }
                            // status is true to confirm and false to cancel; it follows the state that
                            // chose the wording: the QR code for user type "25", arrivalStatus for others.
                            boolean status = app_sp.getString("user_type").equals("25")
                                    ? !(userInfo.getQRCode() != null && !userInfo.getQRCode().equals(""))
                                    : !userInfo.isArrivalStatus();
                            if (isOkBtnClicked) {
                                // Cancelling first asks for a reason and sends it, while
                                // confirming sends an empty reason at once; either reply comes
                                // back as a ConfirmationRes.
                                if (!status) {
                                    // A copy of userId, which is reassigned above, so the
                                    // nested anonymous class can capture it.
                                    String finalUserId = userId;
                                    CustomDialog.CancelReasonDialog(mContext, new ReasonDialogClick() {
                                        @Override
                                        public void reasonDialogClick(String reason) {
                                            showDialog("Updating...");
                                            userController.userArrivalConfirmation(finalUserId, status, reason);
                                        }
                                    });
                                } else {
                                    showDialog("Updating...");
                                    userController.userArrivalConfirmation(userId, status, "");
                                }
                            }
                        }
                    });
                } else {
                    Navigate.goToRegisterNowActivity(mContext, userInfo);
                }
                break;
            case R.id.pay_fee_btn:
                // The record's AiuUserID is appended as a query parameter, and the page opens in
                // WebViewActivity, which sets RESULT_OK; if that result reaches onActivityResult,
                // the record is fetched again so the dues refresh.
                String url = "https://portal.example/student/MakeGraduationFeePayment.aspx?AiuUserID=" + userInfo.getAiuUserID();
                String title = translation != null ? translation.getPayGraduationFees() : pay_fee_btn.getText().toString();
                Navigate.goToWebViewActivity(mContext, url, title);
                break;
            case R.id.degree_image:
                // Each detail dialog shows the old value under a heading; these icons are visible
                // only for non-"25" users whose value changed.
                CustomDialog.viewDetailDialog(mContext, userInfo.getOldDegree(), "Old Degree", null);
                break;
            case R.id.major_image:
                CustomDialog.viewDetailDialog(mContext, userInfo.getOldMajor(), "Old Major", null);
                break;
            case R.id.name_image:
                CustomDialog.viewDetailDialog(mContext, userInfo.getOldName(), "Old Name", null);
                break;
        }
    }

    //Subscribe Event
    @Subscribe
    public void error(Throwable error) {
        // Any Throwable posted on the bus only closes the wait dialog, and the screen keeps its
        // previous content.
        hideDialog();
    }

    @Subscribe
    public void response(UserInfoRes res) {
        hideDialog();
        // Code 0 is the only success; any other code leaves the held record and the views as they
        // were.
        if (res.getMyAppResult().getCode() == 0) {
            // The server's record replaces the parcelled one, so later clicks work on fresh data.
            userInfo = res.getMyAiuStudent();
            updateUI(userInfo);
        }
    }

    @Subscribe
    public void response(ConfirmationRes res) {
        hideDialog();
        if (res.getMyAppResult().getCode() == 0) {
            // Tells a caller waiting for a result that the arrival state changed.
            setResult(RESULT_OK);
            // Only arrival status and QR code are copied into the held record; the rest of the
            // screen is not redrawn.
            userInfo.setArrivalStatus(res.getMyAiuStudent().isArrivalStatus());
            userInfo.setQRCode(res.getMyAiuStudent().getQRCode());
            // With a QR code the button offers cancelling and the code is shown; without one the
            // image is hidden and the button offers confirming again.
            if (res.getMyAiuStudent().getQRCode() != null && !res.getMyAiuStudent().getQRCode().equals("")) {
                ((TextView) submit_btn.getChildAt(1)).setText("Cancel Arrival");
                if (res.getMyAiuStudent().getQRCode() != null && !res.getMyAiuStudent().getQRCode().equals("")) {
                    String url = res.getMyAiuStudent().getQRCode();
                    Picasso.get().load(url).into(qr_code_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
                    ((RelativeLayout) qr_code_image.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((RelativeLayout) qr_code_image.getParent()).setVisibility(View.GONE);
                }
            } else {
                ((RelativeLayout) qr_code_image.getParent()).setVisibility(View.GONE);
                ((TextView) submit_btn.getChildAt(1)).setText("Confirm Arrival");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen returning RESULT_OK triggers a full refetch with the same id and admin flag,
        // and the screen is redrawn through response(UserInfoRes).
        if (resultCode == RESULT_OK) {
            showDialog("Please wait...");
            userController.getUserInfo(userInfo.getAiuUserID(), isAdminScanned);
        }
    }
}
