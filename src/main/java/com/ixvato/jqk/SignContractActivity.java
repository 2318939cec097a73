/*
 * Shows a two-tab screen, "sign contract" and "signed", with one fragment per tab in a ViewPager
 * wired by TabLayoutManager. The screen switches to the second tab when the "check_status" extra
 * is non-empty at start, or when a FaDaDaContractSignEvent with a non-null result arrives over the
 * default EventBus. It registers in onCreate and unregisters in onDestroy, where it also clears
 * sticky events.
 */
package com.ixvato.jqk;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.eventbus.FaDaDaContractSignEvent;
import com.ixvato.jqk.fragment.HasSignContractFragment;
import com.ixvato.jqk.fragment.SignContractFragment;
import com.ixvato.jqk.widget.tablayout.TabLayoutManager;
import com.ixvato.jqk.widget.tablayout.TablayoutUnderline;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignContractActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager tabViewPager;
    /**
     * Created once in initFragmentArray and reused on later calls.
     */
    private SignContractFragment mSignContractFragment;
    private HasSignContractFragment mHasSignContractFragment;
    /**
     * Index 0 holds the signing fragment and index 1 the signed one. This order must match
     * mTabTitles, because tab 1 is the one selected after signing.
     */
    private Fragment[] mFragmentArrays = new Fragment[2];
    private String[] mTabTitles = new String[]{"签署合同", "已签署"};
    private String check_status;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_sign_contract);
    }

    @Override
    public void showError(String code) {
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleText.setText("签署合同");
        check_status = getIntent().getStringExtra("check_status");
        initView();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a second onCreate on an already registered instance does not register it
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe()
    public void faDaDaContractSignEvent(FaDaDaContractSignEvent event) {
        // Events with a null result are ignored. The tabLayout check skips selection if the view
        // is not bound.
        if (event.getResult() != null ) {
            if (tabLayout != null) {
                tabLayout.getTabAt(1).select();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            // Removes every sticky event on the default bus, not only those this screen received.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化tabLayout
     */
    private void initView() {
        // Posted so the indicator is set after the tab layout has gone through layout.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUnderline.setIndicator(tabLayout,50,50);
            }
        });
        // Must run before setFragmentData, so that the array holds fragments rather than nulls.
        initFragmentArray();
        TabLayoutManager mgr = new TabLayoutManager();
        mgr.initTabLayout(tabLayout);
        mgr.initViewPager(tabViewPager);
        mgr.setFragmentData(mFragmentArrays);
        mgr.setTabTitleData(mTabTitles);
        mgr.initViewTabView(getSupportFragmentManager());
        // Any non-empty check_status opens the screen on the signed tab. A null or empty value
        // leaves the default tab.
        if (!TextUtils.isEmpty(check_status)){
            if (tabLayout != null){
                tabLayout
                        .getTabAt(1)
                        .select();
            }
        }
    }

    /***
     * 绑定fragment
     */
    public void initFragmentArray() {

        // The null checks let repeated calls keep the same fragment instances.
        if (mSignContractFragment == null) {
            mSignContractFragment = new SignContractFragment();
        }
        if (mHasSignContractFragment==null){
            mHasSignContractFragment = new HasSignContractFragment();
        }
        mFragmentArrays[0] = mSignContractFragment;
        mFragmentArrays[1] = mHasSignContractFragment;
    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }
}
