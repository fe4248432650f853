/*
 * Asks the server to handle a forgotten password for a typed email address, and returns to the
 * login screen when it succeeds. The submit button runs validation first, and only a valid address
 * is sent through UserController, whose result arrives at the @Subscribe methods response or
 * error.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.apiResponse.ForgotPasswordRes;
import edu.alnotix.graduation.controller.UserController;
import edu.alnotix.graduation.utilities.Navigate;
import edu.alnotix.graduation.utilities.Util;

import org.greenrobot.eventbus.Subscribe;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    Activity mContext;
    Button submit_btn;
    EditText user_id_et;
    UserController userController;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        userController = new UserController(mContext);
        initView();
    }

    private void initView() {
        submit_btn = (Button) findViewById(R.id.submit_btn);
        user_id_et = (EditText) findViewById(R.id.user_id_et);
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit_btn)
            forgotPassword();
    }

    private void forgotPassword() {
        if (validateFields()) {
            String email = user_id_et.getText().toString().trim();
            showDialog("Please wait...");
            userController.forgotPassword(email);
        }
    }

    private boolean validateFields() {
        // The checks run in order: an empty field is marked Required, and otherwise an address
        // that fails Util.isEmailValid is marked Invalid email; either one stops the request.
        if (user_id_et.getText().toString().trim().equals("")) {
            user_id_et.setError("Required");
            return false;
        } else if (!Util.isEmailValid(user_id_et.getText().toString().trim())) {
            user_id_et.setError("Invalid email");
            return false;
        }
        return true;
    }

    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }

    @Subscribe
    public void response(ForgotPasswordRes forgotPasswordRes) {
        hideDialog();
        // Only result code 0 leads to the login screen, with the server's message shown; any other
        // code just closes the dialog and keeps the user here.
        if (forgotPasswordRes.getMyAppResult().getCode() == 0) {
            Navigate.goToLoginActivity(mContext);
            Util.toastLong(mContext, forgotPasswordRes.getMessage());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_forgot_password;
    }
}
