/*
 * Shows a form of search criteria: user id, first name, last name and email. It is pre-filled from
 * a SearchObject passed as the "search_obj" extra. Pressing search trims each field, stores the
 * values in that object and returns it in the same extra with RESULT_OK, then closes. Closing with
 * the X button sets no result.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.models.SearchObject;

import org.greenrobot.eventbus.Subscribe;

public class AdvanceSearchActivity extends BaseActivity implements View.OnClickListener {

    public static final int CODE = 652;
    TextView title;
    ImageView back_btn_img;
    EditText user_id_et, first_name_et, last_name_et, email_et;
    Button search_btn;
    /**
     * Replaced by the intent extra in onViewReady when one is passed.
     */
    SearchObject searchObject = new SearchObject();
    Activity mContext;

    @Override
    protected int getContentView() {
        return R.layout.activity_advance_search;
    }

    /**
     * mContext is set before initView, because initView reads mContext.getResources() for the icon
     * tint. The views must exist before the extra's values are written into them.
     */
    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = AdvanceSearchActivity.this;

        initView();

        // getParcelableExtra returns null when the caller passed no criteria, so a fresh
        // SearchObject is created. That way the search click always has an object to fill.
        searchObject = getIntent().getParcelableExtra("search_obj");
        if (searchObject != null) {
            user_id_et.setText(searchObject.getUser_id());
            first_name_et.setText(searchObject.getFirst_name());
            last_name_et.setText(searchObject.getLast_name());
            email_et.setText(searchObject.getEmail());
        } else searchObject = new SearchObject();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        back_btn_img = (ImageView) findViewById(R.id.back_btn_img);


        user_id_et = (EditText) findViewById(R.id.user_id_et);
        first_name_et = (EditText) findViewById(R.id.first_name_et);
        last_name_et = (EditText) findViewById(R.id.last_name_et);
        email_et = (EditText) findViewById(R.id.email_et);
        search_btn = (Button) findViewById(R.id.search_btn);

        search_btn.setOnClickListener(this);
        back_btn_img.setOnClickListener(this);
        back_btn_img.setImageResource(R.drawable.ic_close);
        back_btn_img.setColorFilter(mContext.getResources().getColor(R.color.white));
        title.setText("Advance Search");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_img:
                onBackPressed();
                break;

            // Values are trimmed, so "  Ali " is stored as "Ali", and an empty field is stored as
            // "" rather than null. setResult has to come before onBackPressed so the result is in
            // place when the activity finishes.
            case R.id.search_btn:
                // Return the entered criteria to the calling activity
                Intent intent = new Intent();
                searchObject.setUser_id(user_id_et.getText().toString().trim());
                searchObject.setFirst_name(first_name_et.getText().toString().trim());
                searchObject.setLast_name(last_name_et.getText().toString().trim());
                searchObject.setEmail(email_et.getText().toString().trim());
                intent.putExtra("search_obj", searchObject);
                setResult(RESULT_OK, intent);
                onBackPressed();
        }
    }

    @Subscribe
    public void error(Throwable throwable) {
        hideDialog();
    }
}
