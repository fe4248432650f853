/*
 * Shows the live list of enrolled students in pages that the user can sort, filter by typed text,
 * or replace with search results. UserController sends each request, and the @Subscribe methods
 * response and error receive the results. offSet set to 0 marks a fresh load that rebuilds the
 * list. onLoadMore adds a null placeholder row, which response removes when the next page comes
 * in. isFirstTime silences the first end-of-list notice after the start and after each sort
 * change.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.adapters.LiveListAdapter;
import edu.alnotix.graduation.adapters.UserEnrollListAdapter;
import edu.alnotix.graduation.apiResponse.SearchRes;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.controller.UserController;
import edu.alnotix.graduation.interfaces.OnLoadMoreListener;
import edu.alnotix.graduation.models.SearchObject;
import edu.alnotix.graduation.models.UserInfo;
import edu.alnotix.graduation.utilities.Navigate;
import edu.alnotix.graduation.utilities.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EnrollListActivity extends BaseActivity implements View.OnClickListener,
        UserEnrollListAdapter.ClickListener, OnLoadMoreListener,
        LiveListAdapter.ClickListener, RadioGroup.OnCheckedChangeListener {
    Activity mContext;
    TranslationRes translation;
    UserController userController;
    EditText search_et;
    RecyclerView recycler_view;
    LiveListAdapter adapter;
    ImageView search_btn;
    List<UserInfo> userInfoList;
    RadioGroup radio_group;
    SearchObject searchObject = new SearchObject();
    /**
     * Stays 0 while a fresh load is pending; otherwise it is the row count at which the next page
     * was requested.
     */
    int offSet = 0;
    /**
     * Replaced by the server's total record count on every response; onLoadMore stops paging when
     * offSet reaches it.
     */
    int MAX_LIMIT = 500;
    String sortBy = "Consecutive";
    /**
     * True until the first end-of-list hit after the start or a sort change, which passes without
     * the "No more data" toast.
     */
    boolean isFirstTime = true;

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        translation = Util.getTranslationFromSP(mContext);
        userController = new UserController(mContext);

        initView();
        showDialog("Please wait...");
        // Requests the first page with the default sort; offSet is 0, so response builds the
        // adapter.
        userController.studentEnrollList(offSet, sortBy);
    }

    private void initView() {
        search_et = (EditText) findViewById(R.id.search_et);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        search_btn = (ImageView) findViewById(R.id.search_btn);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        title = (TextView) findViewById(R.id.title);
        back_btn_img = (ImageView) findViewById(R.id.back_btn_img);

        back_btn_img.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        radio_group.setOnCheckedChangeListener(this);

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering waits for the first page, and an emptied field hands load-more back to
                // this activity so that paging can continue.
                if (userInfoList != null && adapter != null)
                    adapter.getFilter().filter(editable.toString());
                if (editable.toString().equals("") && adapter != null) {
                    adapter.setOnLoadMoreListener(EnrollListActivity.this);
                }
            }
        });
        // The title takes the translation's live-list text and is left unchanged when no
        // translation is stored.
        if (translation != null)
            title.setText(translation.getLiveList());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_img:
                onBackPressed();
                break;
            case R.id.search_btn:
                // Only non-blank text is searched, and its result arrives in response like any
                // other list.
                if (!search_et.getText().toString().trim().equals("")) {
                    // the matches replace the list rather than follow its loaded pages
                    offSet = 0;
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
        if (resultCode == RESULT_OK && requestCode == AdvanceSearchActivity.CODE) {
            // the matches replace the list rather than follow its loaded pages
            offSet = 0;
            showDialog("Searching...");
            searchObject = data.getParcelableExtra("search_obj");
            userController.advanceSearch(searchObject);
        }
    }

    @Subscribe
    public void error(Throwable t) {
        // Closes the progress dialog only; the rows, offSet and any placeholder row are left as
        // they were.
        hideDialog();
    }

    @Subscribe
    public void response(SearchRes searchRes) {
        hideDialog();
        // Every response, search results included, resets the paging limit to its total record
        // count.
        MAX_LIMIT = searchRes.getTotalRecord();
        if (searchRes.getMyAiuStudentList().size() > 0) {
            if (offSet == 0) {
                userInfoList = searchRes.getMyAiuStudentList();
                recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new LiveListAdapter(recycler_view, mContext, searchRes.getMyAiuStudentList());
                recycler_view.setAdapter(adapter);
                adapter.setClickListener(this);
                adapter.setOnLoadMoreListener(this);
            } else {
                // Removes the placeholder row added in onLoadMore before appending the page, so
                // the placeholder does not stay between the old and new rows.
                userInfoList.remove(userInfoList.size() - 1);
                adapter.notifyItemRemoved(userInfoList.size());
                if (userInfoList.size() == 0) return;
                for (int i = 0; i < searchRes.getMyAiuStudentList().size(); i++) {
                    userInfoList.add(searchRes.getMyAiuStudentList().get(i));
                }
                adapter.notifyDataSetChanged();
                adapter.setLoaded();
            }
        } else {
            // An empty page after load-more still has to remove its placeholder row; an empty
            // fresh load (a search or a sort) empties the list.
            if (offSet > 0) {
                userInfoList.remove(userInfoList.size() - 1);
                adapter.notifyItemRemoved(userInfoList.size());
            } else if (adapter != null) {
                userInfoList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void itemClicked(View view, int position) {
        int id = view.getId();
        if (id == R.id.list_item) {
            Navigate.goToViewInfoActivity(mContext, userInfoList.get(position));
        } else if (id == R.id.edit_ll) {
            Navigate.goToRegisterNowActivity(mContext, userInfoList.get(position));
        }
    }

    @Override
    public void onLoadMore() {
        if (search_et.getText().toString().trim().equals("")) {
            // The rows already shown give the next offset: with 20 of 50 loaded, the page at
            // offset 20 is requested.
            offSet = adapter.getItemCount();
            if (offSet < MAX_LIMIT) {
                userInfoList.add(null);
                adapter.notifyItemInserted(userInfoList.size() - 1);
                userController.studentEnrollList(offSet, sortBy);
            } else {
                // For example, with a total of 12 and 12 rows loaded, the first hit after a sort
                // change is silent and each later call shows the toast.
                offSet = MAX_LIMIT;
                if (!isFirstTime)
                    Util.toastLong(mContext, "No more data available");
                else {
                    isFirstTime = false;
                    // lets the next end-of-list hit be heard
                    adapter.setLoaded();
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each sort option restarts paging at offset 0 and sets isFirstTime again, so the first
        // end-of-list in the new order is silent once more.
        switch (id) {
            case R.id.consecutive_rb:
                sortBy = "Consecutive";
                offSet = 0;
                isFirstTime = true;
                showDialog("Please wait...");
                userController.studentEnrollList(offSet, sortBy);
                break;
            case R.id.group_rb:
                sortBy = "GroupNo";
                offSet = 0;
                isFirstTime = true;
                showDialog("Please wait...");
                userController.studentEnrollList(offSet, sortBy);
                break;
            case R.id.team_lead_rb:
                sortBy = "TeamLead";
                offSet = 0;
                isFirstTime = true;
                showDialog("Please wait...");
                userController.studentEnrollList(offSet, sortBy);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_enroll_list;
    }
}
