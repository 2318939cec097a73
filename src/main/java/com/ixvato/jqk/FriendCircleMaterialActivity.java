/*
 * Shows friend-circle promotion material in tabs. On start it fetches the category list, puts an
 * "all" entry in front, builds one FriendsCircleFragment per entry and hands fragments and titles
 * to TabLayoutManager3. Searching posts a SearchFriendsCircleListEvent on the default EventBus,
 * carrying the selected tab, that tab's category id and the keyword. When a request with code 200
 * returns, it reports a forward count for Constants.friend_material_id to the server.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.FriendCircleMaterialTopBean;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.eventbus.SearchFriendsCircleListEvent;
import com.ixvato.jqk.fragment.FriendsCircleFragment;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.widget.tablayout.TabLayoutManager3;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *   朋友圈推广
 */
public class FriendCircleMaterialActivity extends BaseActivity{

    @InjectView(R.id.tv_title)
    TextView titleTv;

    @InjectView(R.id.tablayout)
    TabLayout tabLayout;

    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;

    @InjectView(R.id.et_search)
    EditText etSearch;

    @InjectView(R.id.rlt_search_friendcircle)
    RelativeLayout rltSearchFriendcircle;

    @InjectView(R.id.tv_search)
    TextView tvSearch;

    @InjectView(R.id.tv_my_booking)
    TextView tvMyBooking;

    @InjectView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Reassigned on each pass of the loop in initFragmentArray, so afterwards it refers to the
     * last fragment built.
     */
    FriendsCircleFragment friendsCircleFragment;

    /**
     * Filled in the same index order as listBeanList, so fragment i belongs to tab i and to
     * mTabTitles entry i.
     */
    private List<Fragment> mFragmentArrays = new ArrayList<>();

    /**
     * Categories shown as tabs, with the "all" entry at index 0 once initNativationView has run.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * The server's categories without the "all" entry; every fragment receives it under the key
     * type.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanTempList = new ArrayList<>();

    private List<String> mTabTitles = new ArrayList<>();

    /**
     * The last keyword taken from etSearch; it is empty after a clear.
     */
    private String keyWord = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTv.setText("朋友圈推广");
        requestFriendsNativationData();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is hidden only when the text is empty. Text of only spaces is not
                // empty, so it still shows the icon.
                if(TextUtils.isEmpty(s) && TextUtils.isEmpty(s.toString().trim())){
                    ivDelete.setVisibility(View.GONE);
                }else{
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_friend_circle_material);
    }

    /**
     * Each fragment gets its tab index as currTab, its category id as id, and listBeanTempList as
     * type. For example, with two server categories, listBeanList has three entries, so three
     * fragments are built with currTab 0, 1 and 2. The first of them gets id 0 from the "all"
     * entry.
     */
    public void initFragmentArray(){
        if(listBeanList != null && listBeanList.size() > 0){
            for(int i = 0; i < listBeanList.size(); i++){
                friendsCircleFragment = new FriendsCircleFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("currTab", i);
                bundle.putInt("id", listBeanList.get(i).getId());
                bundle.putSerializable("type", (Serializable) listBeanTempList);
                friendsCircleFragment.setArguments(bundle);
                mFragmentArrays.add(friendsCircleFragment);
            }
        }
    }
    /**
     * 初始化导航栏数据
     */
    public void initNativationView(FriendCircleMaterialTopBean bean){
        listBeanList = bean.getList();
        // The temp list is filled before the "all" entry is inserted, so it holds only the
        // server's categories.
        listBeanTempList.clear();
        listBeanTempList.addAll(listBeanList);
        // Inserted at index 0 with id 0, so tab 0 is "all" and every later tab i matches
        // listBeanList.get(i).
        listBeanList.add(0,
                new FriendCircleMaterialTopBean.ListBean(0, "全部", 0));
        for(int i = 0; i < listBeanList.size(); i++){
            mTabTitles.add(listBeanList.get(i).getName());
        }
        initFragmentArray();
        // The manager is given the tab layout, pager, fragments and titles before initViewTabView
        // builds the tabs with the support fragment manager.
        TabLayoutManager3 tabLayoutManager3 = new TabLayoutManager3();
        tabLayoutManager3.initTabLayout(tabLayout);
        tabLayoutManager3.initViewPager(viewPager);
        tabLayoutManager3.setFragmentData(mFragmentArrays);
        tabLayoutManager3.setTabTitleData(mTabTitles);
        tabLayoutManager3.initViewTabView(getSupportFragmentManager());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 sends the count, and only when Constants.friend_material_id is
        // zero or more. resultCode and data are not checked.
        if (requestCode == 200) {
            if (Constants.friend_material_id >=0) {
                RetrofitManager.getInstance(mContext.getApplicationContext())
                        .getApiService(ShoubaServerce.class)
                        .countForward(Constants.friend_material_id)
                        .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) throws Exception {
                                dismissProgressDialog();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissProgressDialog();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendCircleMaterialActivity.this));
                            }
                        });
            }
        }
    }

    @OnClick({R.id.rlt_back, R.id.rlt_search_friendcircle,
            R.id.tv_search, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_search_friendcircle:
                // Tapping the search area only shows the keyboard for etSearch; the search itself
                // is sent from tv_search.
                Util.showSoftInputFromWindow(this, etSearch);
                break;
            case R.id.tv_search:
                keyWord = etSearch.getText().toString().trim();
                sendKeyword();
                break;
            // Clearing empties both the field and keyWord, then posts an empty keyword for the
            // selected tab.
            case R.id.iv_delete:
                etSearch.setText("");
                keyWord = "";
                sendKeyword();
                break;
        }
    }

    /**
     * Shows a reload message when no categories have loaded. Tab 0 posts only its position and the
     * keyword. Any other tab also sends the id at that position in listBeanList; selected tab 2,
     * for example, sends the id of the second server category.
     */
    private void sendKeyword(){
        if(listBeanList == null || listBeanList.size() == 0){
            Util.showTextToast(this, "数据加载异常，请刷新重试！");
        }else{
            MLog.e("onClick;;", tabLayout.getSelectedTabPosition() + "");
            if(tabLayout.getSelectedTabPosition() == 0){
                EventBus.getDefault().post(
                        new SearchFriendsCircleListEvent(tabLayout.getSelectedTabPosition(), keyWord));
            }else {
                EventBus.getDefault().post(
                        new SearchFriendsCircleListEvent(tabLayout.getSelectedTabPosition(),
                                listBeanList.get(tabLayout.getSelectedTabPosition()).getId(), keyWord));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the views annotated with InjectView into this activity through ButterKnife,
        // after the base onCreate has run.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * 请求朋友圈推广数据
     */
    @SuppressLint("CheckResult")
    public void requestFriendsNativationData(){
        // On success the tabs are built from the response. On failure only the error toast appears
        // and listBeanList stays empty, so a later search shows sendKeyword's reload message.
        showProgressDialog("加载中...","请稍候...");
        RetrofitManager.getInstance(mContext.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .friendsPromoteTop()
                .compose(RxUtil.<FriendCircleMaterialTopBean>rxSchedulerHelper())
                .subscribe(new Consumer<FriendCircleMaterialTopBean>() {
                    @Override
                    public void accept(FriendCircleMaterialTopBean friendCircleMaterialTopBean) throws Exception {
                        dismissProgressDialog();
                        initNativationView(friendCircleMaterialTopBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendCircleMaterialActivity.this));
                    }
                });
    }

}
