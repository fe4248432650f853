/*
 * Runs the sign-in screen. It pre-fills the login id and password from stored preferences,
 * validates the two text fields, shows a wait dialog and asks UserController to authenticate. The
 * outcome comes back through the three @Subscribe methods, and each of them hides that dialog. On
 * a result code of 0 the screen opens the student or admin dashboard according to the user type
 * "25", and a successful SignInRes also stores the login id.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.apiResponse.SignInRes;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.controller.UserController;
import edu.alnotix.graduation.interfaces.ListItemClickListener;
import edu.alnotix.graduation.utilities.CustomDialog;
import edu.alnotix.graduation.utilities.Navigate;
import edu.alnotix.graduation.utilities.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    Activity mContext;
    Button sign_in_btn;
    EditText user_id_et, user_type_et, password_et;
    UserController userController;
    TextView forgot_password_tv;
    SharedPreferenceManager app_sp;
    List<String> userTypeList;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // The activity is kept as mContext so the controller, the preference manager and the
        // Navigate calls all get the same context.
        mContext = this;
        userController = new UserController(mContext);
        app_sp = new SharedPreferenceManager(mContext);
        initView();

    }

    private void initView() {
        forgot_password_tv = (TextView) findViewById(R.id.forgot_password_tv);
        sign_in_btn = (Button) findViewById(R.id.sign_in_btn);
        user_id_et = (EditText) findViewById(R.id.user_id_et);
        user_type_et = (EditText) findViewById(R.id.user_type_et);
        password_et = (EditText) findViewById(R.id.password_et);

        sign_in_btn.setOnClickListener(this);
        forgot_password_tv.setOnClickListener(this);

        user_type_et.setOnClickListener(this);

        // The list order is the order of the dialog rows, so a clicked position maps straight to a
        // label. The chosen label only fills user_type_et; neither validateFields nor signIn reads
        // it.
        userTypeList = new ArrayList<>();
        userTypeList.add("Student");
        userTypeList.add("Admin");

        // Prefilling happens only when a login id was stored earlier, which a successful SignInRes
        // does.
        if (!app_sp.getString("user_login_id").equals("")) {
            String userLoginId = app_sp.getString("user_login_id");
            String userPassword = app_sp.getString("user_password");

            user_id_et.setText(userLoginId);
            password_et.setText(userPassword);

        }

    }


    @Override
    public void onClick(View view) {
        // One listener serves all three clickable views; an unlisted id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.sign_in_btn:
                signIn();
                break;

            case R.id.forgot_password_tv:
                Navigate.goToForgotPasswordActivity(mContext);
                break;

            case R.id.user_type_et:
                CustomDialog.listDialog(userTypeList,
                        mContext, new ListItemClickListener() {
                            @Override
                            public void itemClicked(int position) {
                                user_type_et.setText(userTypeList.get(position));
                            }
                        });
                break;
        }

    }

    private void signIn() {
        if (validateFields()) {

            String userId = user_id_et.getText().toString().trim();
            String password = password_et.getText().toString().trim();

            // The dialog stays up until one of the subscriber methods calls hideDialog.
            showDialog("Please wait...");
            userController.authenticateUser(userId, password,"");
        }
    }

    /**
     * Both checks always run, without stopping at the first failure, so every empty field shows
     * "Required" at once. For example, a blank id with password "abc" marks only the id field and
     * returns false.
     */
    private boolean validateFields() {
        boolean status = true;
        if (user_id_et.getText().toString().trim().equals("")) {
            user_id_et.setError("Required");
            status = false;
        }

        if (password_et.getText().toString().trim().equals("")) {
            password_et.setError("Required");
            status = false;
        }

        return status;
    }


    /**
     * A failed call just closes the dialog; no message is shown and the user stays on this screen.
     */
    @Subscribe
    public void error(Throwable e) {
        hideDialog();

    }

    @Subscribe
    public void response(TranslationRes response) {
        hideDialog();

        if (response.getMyAppResult().getCode() == 0) {

            // The route comes from the stored user_type, not from the response: "25" opens the
            // student dashboard and any other value opens the admin one.
            if (app_sp.getString("user_type").equals("25"))
                Navigate.goToDashboardActivity(mContext);
            else
                Navigate.goToAdminDashboardActivity(mContext);
        }
    }

    @Subscribe
    public void response(SignInRes response) {
        hideDialog();

        if (response.getMyAppResult().getCode() == 0) {
            // The route comes from the user type in the response.
            if (response.getMyAppUser().getUserType().equals("25"))
                Navigate.goToDashboardActivity(mContext);
            else
                Navigate.goToAdminDashboardActivity(mContext);

            // The trimmed id is read from the field again, so the value sent with the request is
            // the one saved.
            app_sp.putString("user_login_id", user_id_et.getText().toString().trim());
            // the password is not kept: one stored by an earlier sign-in is wiped
            app_sp.putString("user_password", "");

        }
    }
}
