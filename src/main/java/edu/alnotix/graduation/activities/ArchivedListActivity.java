/*
 * Shows a paged, sortable list of archived students for a chosen month, and can export the loaded
 * rows to an .xls sheet. Requests go out through UserController and their results arrive at the
 * @Subscribe methods response and error, so each request is paired with showDialog and each result
 * with hideDialog. The fields offSet, sortBy, month, MAX_LIMIT, userInfoList and adapter are
 * shared by these callbacks. offSet is 0 for every fresh load (start, month, sort or search) and
 * equals the loaded row count for a page request; response uses it to choose between rebuilding
 * the list and appending to it. onLoadMore adds a null placeholder row before asking for a page,
 * and response removes it when the page arrives.
 */
package edu.alnotix.graduation.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.adapters.LiveListAdapter;
import edu.alnotix.graduation.adapters.UserEnrollListAdapter;
import edu.alnotix.graduation.apiResponse.SearchRes;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.controller.UserController;
import edu.alnotix.graduation.interfaces.DialogClick;
import edu.alnotix.graduation.interfaces.ListItemClickListener;
import edu.alnotix.graduation.interfaces.OnLoadMoreListener;
import edu.alnotix.graduation.models.SearchObject;
import edu.alnotix.graduation.models.UserInfo;
import edu.alnotix.graduation.utilities.CustomDialog;
import edu.alnotix.graduation.utilities.Navigate;
import edu.alnotix.graduation.utilities.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.greenrobot.eventbus.Subscribe;

public class ArchivedListActivity extends BaseActivity implements View.OnClickListener,
        UserEnrollListAdapter.ClickListener, OnLoadMoreListener,
        LiveListAdapter.ClickListener, RadioGroup.OnCheckedChangeListener {
    Activity mContext;
    TranslationRes translation;
    UserController userController;
    EditText search_et;
    RecyclerView recycler_view;
    LiveListAdapter adapter;
    ImageView search_btn, menu_btn;
    List<UserInfo> userInfoList;
    RadioGroup radio_group;
    SearchObject searchObject = new SearchObject();
    /**
     * Position of the next page to request; 0 marks the pending result as a fresh load that
     * replaces the list.
     */
    int offSet = 0;
    /**
     * Holds the server's total record count from the latest response, and is 500 only until the
     * first response replaces it; onLoadMore stops paging once offSet reaches it.
     */
    int MAX_LIMIT = 500;
    /**
     * Sort key sent with each list request; onCheckedChanged sets it to Consecutive, GroupNo or
     * TeamLead.
     */
    String sortBy = "Consecutive";
    /**
     * Labels for the month picker; onClick maps the picked index to month, so index 0 has to stay
     * the March entry.
     */
    List<String> monthList;
    TextView choose_month;
    /**
     * Directory under the external storage root that exportListData writes into.
     */
    String folderName = "AIU Files";
    /**
     * Month name sent with each archived-list request; it starts as October, matching the default
     * title set in initView.
     */
    String month = "October";

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        mContext = this;
        translation = Util.getTranslationFromSP(mContext);
        userController = new UserController(mContext);
        monthList = new ArrayList<>();
        monthList.add("March 2019");
        monthList.add("October 2019");

        // Views and listeners must exist before the first response arrives, because response
        // builds the adapter into recycler_view.
        initView();
        showDialog("Please wait...");
        // Requests the first page for the default month and sort, with offSet at 0 so that
        // response builds a new list.
        userController.studentArchivedList(offSet, sortBy, month);
    }

    private void initView() {
        search_et = (EditText) findViewById(R.id.search_et);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        search_btn = (ImageView) findViewById(R.id.search_btn);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        choose_month = (TextView) findViewById(R.id.choose_month);
        title = (TextView) findViewById(R.id.title);
        back_btn_img = (ImageView) findViewById(R.id.back_btn_img);
        menu_btn = (ImageView) findViewById(R.id.menu_btn);
        // The toolbar's menu button is reused as the export button, and both its parent row and
        // the month chooser's parent row are made visible here.
        menu_btn.setImageResource(R.drawable.ic_import_export);
        ((LinearLayout) menu_btn.getParent()).setVisibility(View.VISIBLE);
        ((LinearLayout) choose_month.getParent()).setVisibility(View.VISIBLE);
        menu_btn.setVisibility(View.VISIBLE);

        back_btn_img.setOnClickListener(this);
        menu_btn.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        choose_month.setOnClickListener(this);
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
                // Typed text goes to the adapter's filter only after a first page has created both
                // the list and the adapter.
                if (userInfoList != null && adapter != null)
                    adapter.getFilter().filter(editable.toString());
                // Clearing the text makes this activity the adapter's load-more listener again, so
                // paging can resume from the end of the list.
                if (editable.toString().equals("") && adapter != null) {
                    adapter.setOnLoadMoreListener(ArchivedListActivity.this);
                }
            }
        });
        // The title is set only when translations were found in shared preferences, although its
        // text does not come from them.
        if (translation != null)
            title.setText("October 2019 Archived");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_img:
                onBackPressed();
                break;
            case R.id.search_btn:
                // Blank or whitespace-only text sends no search.
                if (!search_et.getText().toString().trim().equals("")) {
                    // the matches replace the list rather than follow its loaded pages
                    offSet = 0;
                    showDialog("Searching...");
                    userController.simpleSearch(search_et.getText().toString().trim());
                    Util.hideKeyboard(mContext);
                }
                break;
            case R.id.choose_month:
                // Picking an entry reloads from the first page for that month and keeps the
                // current sort.
                CustomDialog.listDialog(monthList, mContext, new ListItemClickListener() {
                    @Override
                    public void itemClicked(int position) {
                        title.setText(monthList.get(position) + " Archived");
                        // Index 0 sends March and every other index sends October, whatever its
                        // label says.
                        if (position == 0) month = "March";
                        else month = "October";
                        offSet = 0;
                        showDialog("Please wait...");
                        userController.studentArchivedList(offSet, sortBy, month);
                    }
                });
                break;
            case R.id.menu_btn:
                // Export needs at least one loaded row. Without storage permission the permission
                // dialog is shown instead, and onRequestPermissionsResult exports once the storage
                // request is granted.
                if (userInfoList != null && userInfoList.size() > 0) {
                    if (Util.checkStoragePermission(mContext)) {
                        exportListData();
                    } else Util.permissionDialog(mContext);
                } else Util.toastLong(mContext, "No data available to export");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the advance search's result starts an advanced search. Its result is shown
        // through response() like any other list.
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
        // Only the progress dialog is closed; the list, offSet and any placeholder row stay as
        // they were.
        hideDialog();
    }

    @Subscribe
    public void response(SearchRes searchRes) {
        hideDialog();
        // The total from each response, search results included, becomes the paging limit for
        // onLoadMore.
        MAX_LIMIT = searchRes.getTotalRecord();
        if (searchRes.getMyAiuStudentList().size() > 0) {
            // A fresh load replaces userInfoList with the returned rows and builds a new layout
            // manager and adapter over them, with this activity as click and load-more listener.
            if (offSet == 0) {
                userInfoList = searchRes.getMyAiuStudentList();
                recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new LiveListAdapter(recycler_view, mContext, searchRes.getMyAiuStudentList());
                recycler_view.setAdapter(adapter);
                adapter.setClickListener(this);
                adapter.setOnLoadMoreListener(this);
            } else {
                // Drops the null placeholder added by onLoadMore. After the removal the size
                // equals the placeholder's old index: 21 rows with the placeholder at 20 become
                // 20, and index 20 is reported as removed.
                userInfoList.remove(userInfoList.size() - 1);
                adapter.notifyItemRemoved(userInfoList.size());
                if (userInfoList.size() == 0) return;
                // The new page is appended in server order; setLoaded then lets the adapter report
                // the next end of list.
                for (int i = 0; i < searchRes.getMyAiuStudentList().size(); i++) {
                    userInfoList.add(searchRes.getMyAiuStudentList().get(i));
                }
                adapter.notifyDataSetChanged();
                adapter.setLoaded();
            }
        } else {
            // An empty page after load-more must still remove the placeholder. An empty first page
            // (a month, a sort or a search) empties the list.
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
        // Rows are looked up by position in userInfoList. A tap on the row opens its details, and
        // a tap on edit_ll passes that user to Navigate.goToRegisterNowActivity.
        if (id == R.id.list_item) {
            Navigate.goToViewInfoActivity(mContext, userInfoList.get(position));
        } else if (id == R.id.edit_ll) {
            Navigate.goToRegisterNowActivity(mContext, userInfoList.get(position));
        }
    }

    @Override
    public void onLoadMore() {
        // Paging runs only while the search field is empty, so archived pages are never appended
        // under a typed filter or a search.
        if (search_et.getText().toString().trim().equals("")) {
            // The next offset is the number of rows already shown. With 20 of 45 rows loaded, the
            // page at offset 20 is requested; with 45 of 45, paging ends.
            offSet = adapter.getItemCount();
            if (offSet < MAX_LIMIT) {
                // The null row is added before the request so that response can drop it when the
                // page comes back, even an empty one.
                userInfoList.add(null);
                adapter.notifyItemInserted(userInfoList.size() - 1);
                userController.studentArchivedList(offSet, sortBy, month);
            } else {
                // Once the loaded count reaches the server total, no request is sent and the user
                // is told there is nothing more.
                offSet = MAX_LIMIT;
                Util.toastLong(mContext, "No more data available");
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each sort option resets offSet to 0 and reloads the first page for the current month, so
        // response replaces the list instead of appending.
        switch (id) {
            case R.id.consecutive_rb:
                sortBy = "Consecutive";
                offSet = 0;
                showDialog("Please wait...");
                userController.studentArchivedList(offSet, sortBy, month);
                break;
            case R.id.group_rb:
                sortBy = "GroupNo";
                offSet = 0;
                showDialog("Please wait...");
                userController.studentArchivedList(offSet, sortBy, month);
                break;
            case R.id.team_lead_rb:
                sortBy = "TeamLead";
                offSet = 0;
                showDialog("Please wait...");
                userController.studentArchivedList(offSet, sortBy, month);
                break;
        }
    }

    private void exportListData() {
        // Files go to a folder at the external storage root, which is created along with its
        // parents when it is not yet a directory.
        File sd = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + folderName);
        if (!sd.isDirectory()) sd.mkdirs();

        try {
            // The sheet is always written under the same file name in that folder.
            File file = new File(sd, "UserListData" + ".xls");
            WorkbookSettings workbookSettings = new WorkbookSettings();
            workbookSettings.setLocale(new Locale("en", "EN"));
            WritableWorkbook workbook = Workbook.createWorkbook(file, workbookSettings);
            WritableSheet sheet = workbook.createSheet("userList", 0);
            // Header cells fill row 0, columns 0 to 19, in the same order as the value columns
            // below; a column added to one set must be added to the other at the same index.
            sheet.addCell(new Label(0, 0, "Consecutive"));
            sheet.addCell(new Label(1, 0, "AiuUserID"));
            sheet.addCell(new Label(2, 0, "Name"));
            sheet.addCell(new Label(3, 0, "Email"));
            sheet.addCell(new Label(4, 0, "Country"));
            sheet.addCell(new Label(5, 0, "Degree"));
            sheet.addCell(new Label(6, 0, "Major"));
            sheet.addCell(new Label(7, 0, "Tutor"));
            sheet.addCell(new Label(8, 0, "Rep"));
            sheet.addCell(new Label(9, 0, "TeamLeader"));
            sheet.addCell(new Label(10, 0, "NoOfGuest"));
            sheet.addCell(new Label(11, 0, "GownHeight"));
            sheet.addCell(new Label(12, 0, "GownWeight"));
            sheet.addCell(new Label(13, 0, "GownHead"));
            sheet.addCell(new Label(14, 0, "GraduationFee"));
            sheet.addCell(new Label(15, 0, "TotalPaymentDue"));
            sheet.addCell(new Label(16, 0, "GroupNumber"));
            sheet.addCell(new Label(17, 0, "DateofCompletion"));
            sheet.addCell(new Label(18, 0, "GraduationDate"));
            sheet.addCell(new Label(19, 0, "Honors"));
            if (userInfoList.size() > 0) {
                for (int i = 0; i < userInfoList.size(); i++) {
                    // Data rows start at row 1, below the headers, so the user at index 0 goes to
                    // row 1 and the user at index 9 to row 10.
                    int x = i + 1;
                    sheet.addCell(new Label(0, x, userInfoList.get(i).getConsecutive()));
                    sheet.addCell(new Label(1, x, userInfoList.get(i).getAiuUserID()));
                    sheet.addCell(new Label(2, x, userInfoList.get(i).getName()));
                    sheet.addCell(new Label(3, x, userInfoList.get(i).getEmail()));
                    sheet.addCell(new Label(4, x, userInfoList.get(i).getCountry()));
                    sheet.addCell(new Label(5, x, userInfoList.get(i).getDegree()));
                    sheet.addCell(new Label(6, x, userInfoList.get(i).getMajor()));
                    sheet.addCell(new Label(7, x, userInfoList.get(i).getTutor()));
                    sheet.addCell(new Label(8, x, userInfoList.get(i).getRep()));
                    sheet.addCell(new Label(9, x, userInfoList.get(i).getTeamLeader()));
                    sheet.addCell(new Label(10, x, userInfoList.get(i).getNoOfGuest()));
                    sheet.addCell(new Label(11, x, userInfoList.get(i).getGownHeight()));
                    sheet.addCell(new Label(12, x, userInfoList.get(i).getGownWeight()));
                    sheet.addCell(new Label(13, x, userInfoList.get(i).getGownHead()));
                    sheet.addCell(new Label(14, x, userInfoList.get(i).getGraduationFee()));
                    sheet.addCell(new Label(15, x, userInfoList.get(i).getTotalPaymentDue()));
                    sheet.addCell(new Label(16, x, userInfoList.get(i).getGroupNumber()));
                    sheet.addCell(new Label(17, x, userInfoList.get(i).getDateofCompletion()));
                    sheet.addCell(new Label(18, x, userInfoList.get(i).getGraduationDate()));
                    sheet.addCell(new Label(19, x, userInfoList.get(i).getHonors()));
                }
                // The workbook is written and closed only when there are rows. The path is then
                // shown in a status dialog whose button does nothing further.
                workbook.write();
                workbook.close();
                CustomDialog.statusDialog(31, "File exported to " + file.getAbsolutePath(), mContext, new DialogClick() {
                    @Override
                    public void statusDialogButtonClick(boolean isClick) {

                    }
                });
            }
        } catch (Exception e) {
            // Any failure while creating or writing the workbook ends the export with a toast that
            // carries the exception's message.
            Util.toastLong(mContext, "Data not exported due to " + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled. A grant runs the export immediately.
        if (requestCode == Util.REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                exportListData();
            } else {
                Util.toastLong(mContext, "Permission denied");
            }
        }
    }

    @Override
    protected int getContentView() {
        // Uses the same layout as EnrollListActivity; only this activity makes the export button
        // and the month chooser visible.
        return R.layout.activity_enroll_list;
    }
}
