/*
 * Shows distribution orders as two tabs, successful and expired transactions, each backed by its
 * own fragment in a ViewPager. initData sets the title and builds the tabs. initFragmentArray
 * fills the fragment array, whose indices pair with mTabTitles, and TabLayoutManager wires both
 * into the tab strip and the pager.
 */
package com.ixvato.jqk;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.fragment.OverdueFragment;
import com.ixvato.jqk.fragment.TransactionSuccessFragment;
import com.ixvato.jqk.widget.tablayout.TabLayoutManager;
import com.ixvato.jqk.widget.tablayout.TablayoutUnderline;

/**
 * 分销订单页面
 */

public class DistributionOrderActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleTv;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager tabViewPager;

    private TransactionSuccessFragment mTransactionSuccessFragment;  //交易成功
    private OverdueFragment mOverdueFragment;    //已过期

    /**
     * Titles and fragments are matched by index, so index 0 is the success tab and index 1 the
     * expired tab. The two arrays must keep the same length.
     */
    private String[] mTabTitles = {"交易成功", "已过期"};
    private Fragment[] mFragmentArrays = new Fragment[2];
    @Override
    public void showSuccess(String data) {

    }
    @Override
    public void showError(String error) {

    }

    private void initView() {
        //设置指示条宽度
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUnderline.setIndicator(tabLayout, 50, 50);
            }
        });
        initFragmentArray();
        TabLayoutManager tabLayoutManager = new TabLayoutManager();
        tabLayoutManager.initTabLayout(tabLayout);
        tabLayoutManager.initViewPager(tabViewPager);
        tabLayoutManager.setFragmentData(mFragmentArrays);
        tabLayoutManager.setTabTitleData(mTabTitles);
        // The manager receives the tab layout, pager, fragments and titles before initViewTabView
        // builds the tabs with the support fragment manager.
        tabLayoutManager.initViewTabView(getSupportFragmentManager());

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        titleTv.setText("分销订单");
        initView();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_distribution_order);
    }

    @Override
    public void tokenFailed() {

    }

    public void initFragmentArray() {
        // Each fragment is created only when its field is null, so calling this again puts the
        // same instances back into the array.
        if (mTransactionSuccessFragment == null) {
            mTransactionSuccessFragment = new TransactionSuccessFragment();
        }
        if (mOverdueFragment == null) {
            mOverdueFragment = new OverdueFragment();
        }

        mFragmentArrays[0] = mTransactionSuccessFragment;
        mFragmentArrays[1] = mOverdueFragment;
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                //返回键
                finish();
                break;
            default:
                break;
        }
    }
}
