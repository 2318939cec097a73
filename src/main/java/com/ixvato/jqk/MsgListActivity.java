/*
 * Shows two message tabs, one fragment each, in a TabLayout linked to a ViewPager through
 * TabLayoutManager. initData fills the fragment array first, then gives the manager the tab
 * layout, pager, fragments and titles. initViewTabView then builds the tabs with the support
 * fragment manager.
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
import com.ixvato.jqk.fragment.StoreMsgFragment;
import com.ixvato.jqk.fragment.SystemNoticeFragment;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.widget.tablayout.TabLayoutManager;
import com.ixvato.jqk.widget.tablayout.TablayoutUnderline;

public class MsgListActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;
    /**
     * This array and mTabTitles match by index, so both must keep two entries in the same order.
     */
    private Fragment[] mFragmentArrays = new Fragment[2];
    private String[] mTabTitles = new String[]{"商城消息", "系统公告"};

    private StoreMsgFragment mStoreMsgFragment;
    private SystemNoticeFragment mSystemNoticeFragment;

    @Override

    protected void initLayout() {
        setContentView(R.layout.activity_info_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setText("消息列表");
        // The indicator is set in a posted Runnable, which runs on a later pass of the main
        // message queue after initData has returned.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUnderline.setIndicator(tabLayout, 50, 50);
            }
        });
        initFragmentArray();//初始化fragment数组
        TabLayoutManager manager = new TabLayoutManager();
        manager.initTabLayout(tabLayout);
        manager.initViewPager(viewPager);
        manager.setFragmentData(mFragmentArrays);
        manager.setTabTitleData(mTabTitles);
        manager.initViewTabView(getSupportFragmentManager());
    }

    public void initFragmentArray() {
        // Each fragment is created only once; a repeated call reuses the same instances in the
        // same slots.
        if (mStoreMsgFragment == null) {
            mStoreMsgFragment = new StoreMsgFragment();
        }
        if (mSystemNoticeFragment == null) {
            mSystemNoticeFragment = new SystemNoticeFragment();
        }
        mFragmentArrays[0] = mStoreMsgFragment;
        mFragmentArrays[1] = mSystemNoticeFragment;
    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked(View view) {
        // Only rlt_back is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @Override
    public void showError(String error) {
        Util.showTextToast(this, error);
    }

    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void tokenFailed() {

    }
}
