/*
 * Shows the current user's delivery orders as five tabs, each tab a fragment for one order status,
 * wired up through TabLayoutManager. initData hands the title and fragment arrays to the manager.
 * When the screen comes back to the front, the fragment on the visible page is told to update its
 * list.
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

import com.ixvato.jqk.adapter.SelflOrderAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.fragment.AllSelflOrderFrament;
import com.ixvato.jqk.fragment.CancelAllSelfOrderFrament;
import com.ixvato.jqk.fragment.WaitSelfCheckOrderFrament;
import com.ixvato.jqk.fragment.WaitSelfDeliverGoodsOrderFrament;
import com.ixvato.jqk.fragment.WaitSelfTakeGoodsOrderFrament;
import com.ixvato.jqk.widget.tablayout.TabLayoutManager;

/**
 * 我的发货: my delivery orders in tabs, one fragment per status.
 */
public class MyDeliverGoodsActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager tabViewPager;

    /**
     * Index-aligned with mFragmentArrays: title i labels fragment i, so both arrays must keep the
     * same length and order.
     */
    private String[] mTabTitles = {"全部", "待发货", "待收货", "待审核", "已取消"};
    /**
     * Created once with the activity. onRestart casts the current page's entry to
     * SelflOrderAdapter.IProductSelectCallback, so every fragment in this array must implement
     * that interface.
     */
    private Fragment[] mFragmentArrays = {new AllSelflOrderFrament(), new WaitSelfDeliverGoodsOrderFrament(),
            new WaitSelfTakeGoodsOrderFrament(), new WaitSelfCheckOrderFrament(), new CancelAllSelfOrderFrament()};

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_retail_order);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的发货");
        TabLayoutManager manager = new TabLayoutManager();
        manager.initTabLayout(tabLayout);
        manager.initViewPager(tabViewPager);
        manager.setFragmentData(mFragmentArrays);
        manager.setTabTitleData(mTabTitles);
        // The fragments and titles are set before this call, which receives the support fragment
        // manager.
        manager.initViewTabView(getSupportFragmentManager());
    }

    /** Back from an order's detail screen, where it may have been cancelled, deleted or received. */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((SelflOrderAdapter.IProductSelectCallback) mFragmentArrays[tabViewPager.getCurrentItem()]).update();
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Left empty, as are showError and tokenFailed, so messages routed here are not shown.
     */
    @Override
    public void showSuccess(String message) {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void tokenFailed() {
    }
}
