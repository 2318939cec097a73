/*
 * Shows the user's material as one tab per category fetched from the server, plus a leading
 * catch-all tab, and lets the user filter the current tab by a search keyword. initData starts
 * requestFriendsNativationData; on success, initNativationView stores the categories, builds one
 * UploadMaterialFragment per tab and hands fragments and titles to TabLayoutManager3. The search
 * box, its editor listeners and the click handler all end in sendKeyword, which posts a
 * SearchFriendsCircleListEvent on EventBus with the selected tab and keyWord. The tv_my_booking
 * handler starts UploadMaterialDetailActivity, and a successful return shows the first page again.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.FriendCircleMaterialTopBean;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.eventbus.SearchFriendsCircleListEvent;
import com.ixvato.jqk.fragment.UploadMaterialFragment;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.listener.SoftKeyBoardListener;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.SoftKeyboardUtils;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.widget.customview.TextEditTextView;
import com.ixvato.jqk.widget.tablayout.TabLayoutManager3;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadMaterialActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager tabViewPager;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.et_search)
    TextEditTextView searchEditText;
    @InjectView(R.id.rlt_search_friendcircle)
    RelativeLayout searchFriendCircleLayout;
    @InjectView(R.id.tv_search)
    TextView searchButton;
    @InjectView(R.id.tv_my_booking)
    TextView myBookingText;
    @InjectView(R.id.iv_delete)
    ImageView deleteImage;
    @InjectView(R.id.llt_search)
    LinearLayout searchLayout;
    @InjectView(R.id.view)
    View searchDivider;

    /**
     * Holds only the most recently built fragment; every built fragment is also kept in
     * mFragmentArrays, in tab order.
     */
    private UploadMaterialFragment mUploadMaterialFragment;
    private List<Fragment> mFragmentArrays = new ArrayList<Fragment>();
    /**
     * Server categories with the catch-all entry inserted at index 0, so its indexes line up with
     * tab positions.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * Server categories without the catch-all entry; it is passed to each fragment and to
     * UploadMaterialDetailActivity, and stays empty until a request succeeds.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanListTemp = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();
    /**
     * The last keyword posted; empty means no filter, which lets the handlers skip posting a
     * second empty keyword.
     */
    private String keyWord = "";
    /**
     * Request code for UploadMaterialDetailActivity; onActivityResult matches it to reset the
     * pager.
     */
    private static final int UPLOAD_MATERIAL_CODE = 1351;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and click bindings through
        // UploadMaterialActivity$$ViewInjector.
        ButterKnife.inject(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_upload_material);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleText.setText("我的素材");
        // The tabs and fragments are built only when this request succeeds.
        requestFriendsNativationData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The search bar, its divider and the tv_my_booking text start hidden; nothing in this
        // class makes them visible again.
        searchLayout.setVisibility(View.GONE);
        searchDivider.setVisibility(View.GONE);
        myBookingText.setVisibility(View.GONE);
        myBookingText.setText("上传素材");



        // Keyboard show and hide events switch the search button label and the delete icon, as
        // onSoftKeyBoardChangeListener defines.
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon hides only when the text is empty: for "  " the first check fails, so a
                // text of only spaces still shows it.
                if (TextUtils.isEmpty(s) && TextUtils.isEmpty(s.toString().trim())) {
                    deleteImage.setVisibility(View.GONE);
                } else {
                    deleteImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // When composing ends, non-blank text becomes the trimmed keyWord and is posted. Blank
        // text posts an empty keyword only if one was set before. Example: keyWord "a" and the
        // text cleared posts "" and sets keyWord to ""; the next blank input posts nothing.
        searchEditText.setOnFinishComposingListener(new TextEditTextView.OnFinishComposingListener() {
            @Override
            public void finishComposing() {
                deleteImage.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(searchEditText.getText())
                        && !TextUtils.isEmpty(searchEditText.getText().toString().trim())) {

                    keyWord = searchEditText.getText().toString().trim();
                    sendKeyword();
                } else {
                    if (!TextUtils.isEmpty(keyWord)) {
                        keyWord = "";
                        sendKeyword();
                    }
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action repeats the finishComposing logic, so either path leaves the
                // same keyWord.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        deleteImage.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(searchEditText.getText())
                                && !TextUtils.isEmpty(searchEditText.getText().toString().trim())) {

                            keyWord = searchEditText.getText().toString().trim();
                            sendKeyword();
                        } else {
                            if (!TextUtils.isEmpty(keyWord)) {
                                keyWord = "";
                                sendKeyword();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.rlt_back, R.id.rlt_search_friendcircle, R.id.tv_search,
            R.id.iv_delete, R.id.tv_my_booking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back://返回
                this.finish();
                break;
            case R.id.rlt_search_friendcircle:
                Util.showSoftInputFromWindow(this, searchEditText);
                break;
            case R.id.tv_search://搜索
                // With the keyboard open, the button cancels: it hides the keyboard, clears the
                // text and resets a non-empty keyWord. With the keyboard closed, it toggles the
                // keyboard instead.
                if (SoftKeyboardUtils.isSoftShowing(this)) {
                    SoftKeyboardUtils.hideSystemSoftKeyboard(this);
                    searchEditText.setText("");

                    if (!TextUtils.isEmpty(keyWord)) {
                        keyWord = "";
                        sendKeyword();
                    }
                } else {
                    SoftKeyboardUtils.showORhideSoftKeyboard(this);
                }
                break;
            case R.id.iv_delete:
                // Unlike the cancel path, this posts the empty keyword even when keyWord was
                // already empty.
                searchEditText.setText("");
                keyWord = "";
                sendKeyword();
                break;
            case R.id.tv_my_booking:
                // An empty list means the category request has not yet succeeded, so there is
                // nothing to pass to the detail screen.
                if (listBeanListTemp.size() != 0) {
                    startActivityForResult(
                            new Intent(this, UploadMaterialDetailActivity.class)
                            .putExtra("type", (Serializable) listBeanListTemp), UPLOAD_MATERIAL_CODE);
                } else {
                    Util.showTextToast(this, "网络异常，请重试！");
                }
                break;
        }
    }

    public void initFragmentArray() {

        // Builds one fragment per entry of listBeanList, in tab order. Each gets its tab index,
        // that entry's id (0 for the catch-all entry) and the category list without the catch-all
        // entry. mFragmentArrays is appended to, not cleared.
        if (listBeanList != null && listBeanList.size() > 0)
            for (int i = 0; i < listBeanList.size(); i++) {
                mUploadMaterialFragment = new UploadMaterialFragment();
                Bundle mBundle = new Bundle();
                mBundle.putInt("currTab", i);
                mBundle.putInt("id", listBeanList.get(i).getId());
                mBundle.putSerializable("type", (Serializable) listBeanListTemp);
                mUploadMaterialFragment.setArguments(mBundle);
                mFragmentArrays.add(mUploadMaterialFragment);
            }
    }

    /**
     * 设置分类标签
     */
    public void initNativationView(FriendCircleMaterialTopBean bean) {

        // listBeanListTemp is copied before the insert below, so it keeps only the server
        // categories, while listBeanList gains the catch-all entry at index 0. Example: a server
        // list [A, B] gives listBeanListTemp [A, B] and tabs [catch-all, A, B].
        listBeanList = bean.getList();
        listBeanListTemp.clear();
        listBeanListTemp.addAll(listBeanList);

        listBeanList.add(0, new FriendCircleMaterialTopBean.ListBean(0, "全部", 0));

        for (int i = 0; i < listBeanList.size(); i++) {
            mTabTitles.add(listBeanList.get(i).getName());
        }

        //添加fragment
        initFragmentArray();

        // Fragments and titles are passed as parallel lists, both built from listBeanList in the
        // same order.
        TabLayoutManager3 tabLayoutManager3 = new TabLayoutManager3();
        tabLayoutManager3.initTabLayout(tabLayout);
        tabLayoutManager3.initViewPager(tabViewPager);
        tabLayoutManager3.setFragmentData(mFragmentArrays);
        tabLayoutManager3.setTabTitleData(mTabTitles);
        tabLayoutManager3.initViewTabView(getSupportFragmentManager());

    }

    /**
     * 请求素材分类导航栏数据
     */
    @SuppressLint("CheckResult")
    public void requestFriendsNativationData() {
        // Both callbacks dismiss this dialog, on success and on error.
        showLoadingDialog("加载中...", "请稍候...");

        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class)
                .getUploaMaterialTitleList()
                .compose(RxUtil.<FriendCircleMaterialTopBean>rxSchedulerHelper())
                .subscribe(new Consumer<FriendCircleMaterialTopBean>() {
                    @Override
                    public void accept(FriendCircleMaterialTopBean result) throws Exception {
                    dismissLoadingDialog();
                    // A false status shows the server's message and builds no tabs, so
                    // listBeanList stays empty and sendKeyword reports missing data.
                    if (result.isStatus()) {
                        initNativationView(result);
                    } else {
                        Util.showTextToast(App.INSTANCE, result.getError_msg());
                    }
                }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    dismissLoadingDialog();
                    // HttpFailResponse turns the failure into a message, which showError shows as
                    // a toast.
                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialActivity.this));
                }
                });
    }

    /**
     * Keeps the search button label and the delete icon in step with the keyboard. An open
     * keyboard sets one label and shows the icon only for non-blank text; a closed keyboard sets
     * the other label and always hides the icon.
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            searchButton.setText("取消");
            if (!TextUtils.isEmpty(searchEditText.getText())
                    && !TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                deleteImage.setVisibility(View.VISIBLE);
            } else {
                deleteImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void keyBoardHide(int height) {
            searchButton.setText("搜索");
            deleteImage.setVisibility(View.GONE);
        }
    };

    /**
     * Tab 0 ("全部") posts the keyword without a category id. Any other tab also passes an id taken
     * from listBeanList at the selected position.
     */
    private void sendKeyword() {
        // listBeanList stays empty until the category request succeeds, so an early or failed load
        // ends in a toast instead of an event.
        if (listBeanList != null && listBeanList.size() != 0) {
            MLog.e("onClick;;", tabLayout.getSelectedTabPosition() + "");
            if (tabLayout.getSelectedTabPosition() == 0) {
                EventBus.getDefault().post(new SearchFriendsCircleListEvent(tabLayout.getSelectedTabPosition(), keyWord));
            } else {
                // Example: with [catch-all, A, B] and tab 2 selected, the event carries position 2
                // and B's id.
                EventBus.getDefault().post(new SearchFriendsCircleListEvent(tabLayout.getSelectedTabPosition(),
                        listBeanList.get(tabLayout.getSelectedTabPosition()).getId(), keyWord));
            }
        } else {
            Util.showTextToast(this, "数据加载异常，请刷新重试！");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 runs countForward for Constants.friend_material_id whenever
        // that id is non-negative, whatever the result code.
        if (requestCode == 200) {
            if (Constants.friend_material_id >= 0) {
                RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                        .countForward(Constants.friend_material_id)
                        .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo info) throws Exception {
                            // The response body is not read; only the dialog is dismissed.
                            dismissLoadingDialog();
                        }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            dismissLoadingDialog();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialActivity.this));
                        }
                        });
            }
        }else if(requestCode == UPLOAD_MATERIAL_CODE && resultCode == RESULT_OK){
            // A successful return jumps to the first tab without animation; any other result
            // leaves the pager where it was.
            if (tabViewPager != null){
                tabViewPager.setCurrentItem(0,false);
            }
        }
    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Both request error paths end here, with the message shown as a toast on the application
     * context.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void tokenFailed() {

    }
}
