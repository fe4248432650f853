/*
 * Edits the user's graduation registration. The form is filled from a UserInfo passed in the
 * starting Intent, validated, and sent to UserController as a newly built UserInfo. Which fields
 * appear depends on the stored user_type. With "99" the team lead, group, consecutive and honors
 * fields show and the amount details are hidden; any other type shows the amounts and a guest
 * count spinner. The save result arrives as a BaseResponse event, and on code 0 the screen sets
 * RESULT_OK and closes, which MainActivity uses to reload user info.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.controller.UserController;
import edu.alnotix.graduation.models.BaseResponse;
import edu.alnotix.graduation.models.UserInfo;
import edu.alnotix.graduation.utilities.SharedPreferenceManager;
import edu.alnotix.graduation.utilities.Util;

import org.greenrobot.eventbus.Subscribe;

public class RegistrationFormActivity extends BaseActivity implements View.OnClickListener {
    public static final int CODE = 666;
    ImageView back_btn_img;
    TextView title, user_id_et, attending_guest_tv, cap_and_gown_dues_tv;
    EditText name_et, email_et, country_et, degree_et, major_et, group_et, consecutive_et, honors_et,
            no_of_guest_et, team_lead_et;
    Button submit_btn;
    Activity mContext;
    TranslationRes translation;
    UserController userController;
    UserInfo userInfo;
    SharedPreferenceManager app_sp;
    LinearLayout amount_details_ll;
    Spinner guests_sp;

    @Override
    protected int getContentView() {
        return R.layout.activity_registeration_form;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        userController = new UserController(mContext);
        app_sp = new SharedPreferenceManager(mContext);
        translation = Util.getTranslationFromSP(mContext);

        initView();

        // Without the "user_info_obj" extra the form stays empty and the title keeps the
        // translated text or the layout's text.
        if (getIntent().getExtras() != null) {
            userInfo = getIntent().getParcelableExtra("user_info_obj");
            if (userInfo != null) {
                user_id_et.setText(userInfo.getAiuUserID());
                name_et.setText(userInfo.getName());
                email_et.setText(userInfo.getEmail());
                country_et.setText(userInfo.getCountry());
                degree_et.setText(userInfo.getDegree());
                major_et.setText(userInfo.getMajor());
                no_of_guest_et.setText(userInfo.getNoOfGuest());
                team_lead_et.setText(userInfo.getTeamLeader());
                group_et.setText(userInfo.getGroupNumber());
                consecutive_et.setText(userInfo.getConsecutive());
                honors_et.setText(userInfo.getHonors());
                // The fee is inserted exactly as given; for example, a guest fee of "50" gives
                // "Attending Guests (each $50) :".
                attending_guest_tv.setText("Attending Guests (each $" + userInfo.getGuestFee() + ") :");
                cap_and_gown_dues_tv.setText(userInfo.getCapAndGownDue());
                if (app_sp.getString("user_type").equals("99")) {
                    team_lead_et.setVisibility(View.VISIBLE);
                    group_et.setVisibility(View.VISIBLE);
                    consecutive_et.setVisibility(View.VISIBLE);
                    honors_et.setVisibility(View.VISIBLE);
                    amount_details_ll.setVisibility(View.GONE);
                } else {
                    amount_details_ll.setVisibility(View.VISIBLE);
                    // The spinner position is taken as the guest count, so "2" selects position 2.
                    // A non-numeric count falls back to position 0, and an empty or null count
                    // leaves the default selection.
                    if (userInfo.getNoOfGuest() != null && !userInfo.getNoOfGuest().equals("")) {
                        try {
                            guests_sp.setSelection(Integer.parseInt(userInfo.getNoOfGuest()));
                        } catch (NumberFormatException e) {
                            guests_sp.setSelection(0);
                        }
                    }
                }
                // This runs after initView set the translated title, so registered users see
                // "Update Information" and an "Update" button instead.
                if (userInfo.getIsRegister()) {
                    submit_btn.setText("Update");
                    title.setText("Update Information");
                }
            }
        }
    }

    private void initView() {
        attending_guest_tv = (TextView) findViewById(R.id.attending_guest_tv);
        cap_and_gown_dues_tv = (TextView) findViewById(R.id.cap_and_gown_dues_tv);
        guests_sp = (Spinner) findViewById(R.id.guests_sp);
        amount_details_ll = (LinearLayout) findViewById(R.id.amount_details_ll);
        user_id_et = (TextView) findViewById(R.id.user_id_et);
        name_et = (EditText) findViewById(R.id.name_et);
        email_et = (EditText) findViewById(R.id.email_et);
        country_et = (EditText) findViewById(R.id.country_et);
        degree_et = (EditText) findViewById(R.id.degree_et);
        major_et = (EditText) findViewById(R.id.major_et);
        no_of_guest_et = (EditText) findViewById(R.id.no_of_guest_et);
        team_lead_et = (EditText) findViewById(R.id.team_lead_et);
        group_et = (EditText) findViewById(R.id.group_et);
        honors_et = (EditText) findViewById(R.id.honors_et);
        consecutive_et = (EditText) findViewById(R.id.consecutive_et);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        title = (TextView) findViewById(R.id.title);
        back_btn_img = (ImageView) findViewById(R.id.back_btn_img);

        if (translation != null)
            title.setText(translation.getRegisterForGruaduateCeremony());
        submit_btn.setOnClickListener(this);
        back_btn_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                registerNow();
                break;

            case R.id.back_btn_img:
                onBackPressed();
                break;
        }
    }

    private void registerNow() {
        if (validateFields()) {

            // A new UserInfo is built only from the form, so values not edited here, such as fees
            // and registration state, are not carried over from the loaded userInfo. The id comes
            // from a read-only TextView and is sent as displayed.
            UserInfo userInfo = new UserInfo();
            userInfo.setAiuUserID(user_id_et.getText().toString().trim());
            userInfo.setName(name_et.getText().toString().trim());
            userInfo.setEmail(email_et.getText().toString().trim());
            userInfo.setCountry(country_et.getText().toString().trim());
            userInfo.setDegree(degree_et.getText().toString().trim());
            userInfo.setMajor(major_et.getText().toString().trim());
            // Position 0 always sends "0", and any other position sends the selected entry's text.
            // The guest count therefore comes from the spinner, not from no_of_guest_et.
            if (guests_sp.getSelectedItemPosition() != 0)
                userInfo.setNoOfGuest(guests_sp.getSelectedItem().toString().trim());
            else userInfo.setNoOfGuest("0");
            userInfo.setTeamLeader(team_lead_et.getText().toString().trim());
            userInfo.setGroupNumber(group_et.getText().toString().trim());
            userInfo.setHonors(honors_et.getText().toString().trim());
            userInfo.setConsecutive(consecutive_et.getText().toString().trim());
            showDialog("Please wait...");
            userController.updateUserInfo(userInfo);
        }
    }

    /**
     * Every field is checked before returning, so all errors show together. Name, email, country,
     * degree and major are required, and a non-empty email must also pass Util.isEmailValid.
     */
    private boolean validateFields() {
        boolean status = true;
        if (name_et.getText().toString().trim().equals("")) {
            name_et.setError("Required");
            status = false;
        }

        if (email_et.getText().toString().trim().equals("")) {
            email_et.setError("Required");
            status = false;
        } else {
            if (!Util.isEmailValid(email_et.getText().toString().trim())) {
                email_et.setError("Email not valid");
                status = false;
            }
        }

        if (country_et.getText().toString().trim().equals("")) {
            country_et.setError("Required");
            status = false;
        }

        if (degree_et.getText().toString().trim().equals("")) {
            degree_et.setError("Required");
            status = false;
        }

        if (major_et.getText().toString().trim().equals("")) {
            major_et.setError("Required");
            status = false;
        }

        return status;
    }

    /**
     * A failure only closes the wait dialog, and the form stays filled so the user can try again.
     */
    @Subscribe
    public void error(Throwable e) {
        hideDialog();
    }

    @Subscribe
    public void response(BaseResponse response) {
        hideDialog();
        // setResult comes before onBackPressed so the result is already set when the activity
        // finishes. A non-zero code leaves the screen open without a message.
        if (response.getMyAppResult().getCode() == 0) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }
}
