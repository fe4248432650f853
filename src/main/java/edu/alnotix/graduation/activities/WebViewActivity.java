/*
 * Shows one web page whose address and toolbar title come from the url and page_title intent
 * extras, with JavaScript and zoom enabled. A WebViewClient loads followed links in the same view
 * and drives the progress bar. Pull-to-refresh reloads the page, and the finish callback stops the
 * refresh spinner. The back icon leaves the screen.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import edu.alnotix.graduation.R;

import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    Activity mContext;
    ImageView back_btn_iv;
    WebView web_view;
    ProgressBar progressBar;
    TextView titleToolbar;
    SwipeRefreshLayout swipeContainer;
    final String googleDocView = "http://docs.google.com/gview?embedded=true&url=";

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        web_view = findViewById(R.id.web_view);
        titleToolbar = findViewById(R.id.titleToolbar);
        back_btn_iv = findViewById(R.id.back_btn_iv);
        progressBar = findViewById(R.id.progressBar);
        swipeContainer = findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(this);
        back_btn_iv.setOnClickListener(this);
        // RESULT_OK is set before anything loads, so a caller waiting for a result gets it however
        // the page ends; ViewInfoActivity refetches its record on that code.
        setResult(RESULT_OK);
        // Without extras the view stays blank and the toolbar keeps its layout text.
        if (getIntent().getExtras() != null) {
            String url = getIntent().getStringExtra("url");
            String pageTitle = getIntent().getStringExtra("page_title");
            web_view.getSettings().setJavaScriptEnabled(true);
            web_view.getSettings().setBuiltInZoomControls(true);
            web_view.getSettings().setLoadWithOverviewMode(true);
            web_view.getSettings().setUseWideViewPort(true);
            web_view.loadUrl(url);
            web_view.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The bar shows at every page start, including links followed inside the view.
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.INVISIBLE);
                    // Ends the pull-to-refresh spinner started by onRefresh as well as the first
                    // load.
                    swipeContainer.setRefreshing(false);
                }
            });
            titleToolbar.setText(pageTitle);
        }
    }

    @Override
    protected void tooBarSetting() {
    }

    @Override
    public void onRefresh() {
        // Reloads the current page, and onPageFinished then clears the refresh spinner.
        web_view.reload();
    }


    @Override
    public void onClick(View v) {
        // Only back_btn_iv is given this listener, so any click that arrives here leaves the
        // screen.
        onBackPressed();
    }

    //Subscribe
    @Subscribe
    public void error(Throwable error) {
    }
}
