/*
 * Shows a splash screen that, when the device is online, waits about four seconds on a background
 * thread and then opens the login screen. Offline, it shows a retry button instead; tapping it
 * checks the network again and starts the same thread. Destroying the activity interrupts the
 * thread, which ends the wait without navigating.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.utilities.Navigate;
import edu.alnotix.graduation.utilities.SharedPreferenceManager;
import edu.alnotix.graduation.utilities.Util;

import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseActivity implements View.OnClickListener {


    Thread splashTread;
    Activity mContext;
    ProgressBar progressBar;
    Button no_internet_tv;
    SharedPreferenceManager app_user_sp;

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }


    @Override
    protected void tooBarSetting() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        initView();
        app_user_sp = new SharedPreferenceManager(this);
        splashTread = new Thread() {
            @Override
            public void run() {
                // The wait is counted in 100 ms steps rather than one sleep so waited records how
                // far it got; only a full 4000 ms leads to login.
                int waited = 0;
                try {
                    while (waited < 4000) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // the splash is gone (left or rotated): it opens nothing
                } finally {
                    // finally also runs after an interrupt, so this check is what keeps an
                    // interrupted splash from navigating: an interrupt at 1200 ms leaves waited at
                    // 1200 and nothing opens.
                    if (waited >= 4000)
                        Navigate.goToLoginActivity(mContext);


                }
            }
        };

        if (!Util.isNetworkAvailable(mContext)) {
            Util.toastLong(mContext, "Please check your internet connection");
            no_internet_tv.setVisibility(View.VISIBLE);
            no_internet_tv.setOnClickListener(this);

        } else {
            no_internet_tv.setVisibility(View.GONE);
            splashTread.start();
        }
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        no_internet_tv = (Button) findViewById(R.id.no_internet_tv);
    }

    @Subscribe
    public void error(Throwable e) {

    }

    @Override
    protected void onDestroy() {
        // Interrupting the thread while it sleeps throws InterruptedException inside run, which
        // ends the wait early.
        splashTread.interrupt();
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        // The network is checked again on each tap; while still offline only the toast repeats and
        // the button stays visible.
        if (Util.isNetworkAvailable(mContext)) {
            no_internet_tv.setVisibility(View.GONE);
            splashTread.start();

        } else {
            Util.toastLong(mContext, "Please check your internet connection");
        }
    }
}
