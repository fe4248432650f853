/*
 * Lets the user look up students either by a typed query or through a separate advanced-search
 * screen, and lists the results. A tap on the search icon, or a RESULT_OK return from any launched
 * screen other than the advanced search, sends the trimmed text to UserController.simpleSearch; an
 * advanced-search reply sends its SearchObject to advanceSearch. Both requests open a progress
 * dialog, and the answer arrives later through the subscribed response or error handler, which
 * closes it. listType is set before each request so the adapter built from the answer knows which
 * mode produced it, and userInfoList keeps the shown list so item taps can resolve positions.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.adapters.UserListAdapter;
import edu.alnotix.graduation.apiResponse.SearchRes;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.controller.UserController;
import edu.alnotix.graduation.models.SearchObject;
import edu.alnotix.graduation.models.UserInfo;
import edu.alnotix.graduation.utilities.Navigate;
import edu.alnotix.graduation.utilities.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseActivity implements View.OnClickListener, UserListAdapter.ClickListener {

    LinearLayout advance_search_ll;
    EditText search_et;
    RecyclerView recycler_view;
    ImageView search_btn;
    LinearLayout instruction_ll;
    LinearLayout no_item_ll;

    Activity mContext;
    List<UserInfo> userInfoList;
    /**
     * Starts empty and is handed to the advanced-search screen; it is replaced by whatever that
     * screen returns, so the last criteria are passed in on the next visit.
     */
    SearchObject searchObject = new SearchObject();
    UserController userController;
    // 0 for advance search, 1 for simple search
    int listType = 1;
    /**
     * Read once in onViewReady and may be null, in which case the layout's own texts stay
     * unchanged.
     */
    TranslationRes translation;

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        // Loaded before initView because initView reads it to relabel the views.
        translation = Util.getTranslationFromSP(mContext);
        userController = new UserController(mContext);
        initView();


    }

    private void initView() {
        advance_search_ll = (LinearLayout) findViewById(R.id.advance_search_ll);
        search_et = (EditText) findViewById(R.id.search_et);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        search_btn = (ImageView) findViewById(R.id.search_btn);
        instruction_ll = (LinearLayout) findViewById(R.id.instruction_ll);
        // title and back_btn_img are not declared in this class; they are inherited fields,
        // assigned here before the listeners below use them.
        title = (TextView) findViewById(R.id.title);
        back_btn_img = (ImageView) findViewById(R.id.back_btn_img);
        no_item_ll = (LinearLayout) findViewById(R.id.no_item_ll);

        back_btn_img.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        advance_search_ll.setOnClickListener(this);
        title.setVisibility(View.INVISIBLE);
        if (translation != null) {
            //ADVANCE SEARCH
            TextView advance_search_text = (TextView) advance_search_ll.getChildAt(1);
            advance_search_text.setText(translation.getAdvanceSearch());
            TextView step_heading = (TextView) instruction_ll.getChildAt(0);
            step_heading.setText(translation.getRegisterFollowStepsCaption());
            TextView step1 = (TextView) instruction_ll.getChildAt(1);
            step1.setText(translation.getRegisterStep1());
            TextView step2 = (TextView) instruction_ll.getChildAt(2);
            step2.setText(translation.getRegisterStep2());
            TextView step3 = (TextView) instruction_ll.getChildAt(3);
            step3.setText(translation.getRegisterStep3());
            TextView welcome_text = (TextView) findViewById(R.id.welcome_to_aiu_text);
            welcome_text.setText(translation.getWelcomeToAIU());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_img:
                onBackPressed();
                break;
            case R.id.advance_search_ll:
                // The current searchObject is passed along so the advanced screen can start from
                // the last criteria.
                Navigate.goToAdvanceSearchActivity(mContext, searchObject);
                Util.hideKeyboard(mContext);
                break;
            case R.id.search_btn:
                // Whitespace-only input is ignored: "  " trims to "", so no dialog is shown and no
                // request is made.
                if (!search_et.getText().toString().trim().equals("")) {
                    listType = 1;
                    showDialog("Searching...");
                    userController.simpleSearch(search_et.getText().toString().trim());
                    Util.hideKeyboard(mContext);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // AdvanceSearchActivity.CODE is taken as the advanced search's reply; data must then
            // carry "search_obj", or getParcelableExtra yields null and that null is passed to
            // advanceSearch.
            if (requestCode == AdvanceSearchActivity.CODE) {
                showDialog("Searching...");
                searchObject = data.getParcelableExtra("search_obj");
                // The mode is switched to advanced before the request so the adapter built on the
                // response uses it; a simple search sets it back to 1.
                listType = 0;
                userController.advanceSearch(searchObject);
            } else {
                if (!search_et.getText().toString().trim().equals("")) {
                    listType = 1;
                    showDialog("Searching...");
                    userController.simpleSearch(search_et.getText().toString().trim());
                    Util.hideKeyboard(mContext);
                }
            }
        }
    }

    @Subscribe
    public void error(Throwable e) {
        hideDialog();
    }

    @Subscribe
    public void response(SearchRes res) {
        hideDialog();
        //an empty list means the search found nothing, so the message is shown
        if (res.getMyAiuStudentList().size() > 0) {
            no_item_ll.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            // Kept so itemClicked can map an adapter position back to a user; it is set only for a
            // non-empty result, so an empty result leaves the old list here while the recycler is
            // hidden.
            userInfoList = res.getMyAiuStudentList();
            // A new adapter and layout manager are created for every response, replacing the
            // previous ones.
            UserListAdapter adapter = new UserListAdapter(mContext, res.getMyAiuStudentList(), listType);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            recycler_view.setLayoutManager(layoutManager);
            recycler_view.setAdapter(adapter);
            adapter.setClickListener(this);
        } else {
            no_item_ll.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }


    }

    @Override
    public void itemClicked(View v, int position) {
        switch (v.getId()) {
            case R.id.list_item:
                Navigate.goToViewInfoActivity(mContext, userInfoList.get(position));
                break;
            case R.id.edit_ll:
                Navigate.goToRegisterNowActivity(mContext, userInfoList.get(position));
                break;
        }
    }
}
