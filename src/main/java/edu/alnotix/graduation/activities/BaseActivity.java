/*
 * Lays down the life cycle every screen shares. onCreate sets the subclass's layout, binds the bar
 * through tooBarSetting, then calls onViewReady with the saved state and the launching intent, so
 * subclasses do their setup there with the views already bound. Between onStart and onStop the
 * screen is subscribed to the default EventBus, so a posted AppResult reaches refused and closes
 * the progress dialog. showDialog, hideDialog and refused all work on the one progressDialog
 * field.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.models.AppResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Parent of every screen: sets the layout, binds the bar, hands over to onViewReady and keeps the
 * screen registered on the default EventBus while it is started.
 */
public abstract class BaseActivity extends Activity {

    TextView title;
    ImageView back_btn_img;
    /**
     * At most one progress dialog is tracked at a time: showDialog replaces it, and hideDialog
     * closes it only if it is still showing.
     */
    ProgressDialog progressDialog;

    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before tooBarSetting runs, or findViewById would find nothing.
        setContentView(getContentView());
        tooBarSetting();
        onViewReady(savedInstanceState, getIntent());
    }

    /**
     * Binds the bar's title and back button; screens without the bar override it empty.
     */
    protected void tooBarSetting() {
        title = (TextView) findViewById(R.id.title);
        back_btn_img = (ImageView) findViewById(R.id.back_btn_img);
        // Null when the layout has no back button, so the listener is attached only where the view
        // exists.
        if (back_btn_img != null) {
            back_btn_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration needs at least one @Subscribe method, and refused gives one to every
        // subclass. It is paired with the unregister in onStop, so each start registers the screen
        // exactly once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, so a stopped screen gets no more events; the next
        // onStart registers it again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void showDialog(String message) {
        // Any earlier dialog is closed first, so two calls in a row do not leave one stranded on
        // screen.
        hideDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * A server's refusal, whose message the controller shows, ends the wait as a failure does.
     */
    @Subscribe
    public void refused(AppResult result) {
        hideDialog();
    }

    public void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
