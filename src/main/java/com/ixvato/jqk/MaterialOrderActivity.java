/*
 * Shows material orders in four tabs, for all orders, awaiting shipment, awaiting receipt and
 * completed, each backed by its own fragment. initView(Bundle) sets the title and calls the
 * private initView, which fills mFragmentArrays and then hands the tab bar, pager, fragments and
 * titles to TabLayoutManager before building the tabs with the support fragment manager. Errors,
 * successes and token failures are ignored on this screen; the back row closes it.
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
import com.ixvato.jqk.fragment.AllMaterialOrderFrament;
import com.ixvato.jqk.fragment.CompleteMaterialOrderFrament;
import com.ixvato.jqk.fragment.WaitDeliverGoodsMaterialOrderFrament;
import com.ixvato.jqk.fragment.WaitTakeGoodsMaterialOrderFrament;
import com.ixvato.jqk.widget.tablayout.TabLayoutManager;

//物料订单
public class MaterialOrderActivity extends BaseActivity {


    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tablayout_material)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager_material)
    ViewPager viewPager;

    private AllMaterialOrderFrament mAllMaterialOrderFrament;
    private WaitDeliverGoodsMaterialOrderFrament mWaitDeliverGoodsMaterialOrderFrament;
    private WaitTakeGoodsMaterialOrderFrament mWaitTakeGoodsMaterialOrderFrament;
    private CompleteMaterialOrderFrament mCompleteMaterialOrderFrament;

    /**
     * Slot i holds the fragment shown under mTabTitles[i], so the two arrays must keep the same
     * length and order.
     */
    private Fragment[] mFragmentArrays = new Fragment[4];
    private String[] mTabTitles = new String[]{"全部", "待发货", "待收货", "已完成"};

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_material_order);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.setText("物料订单");
        // Calls the no-argument overload below, not itself.
        initView();
    }

    private void initView() {
        // The fragments must be in the array before setFragmentData reads it.
        initFragmentArray();

        TabLayoutManager mTabLayoutManager = new TabLayoutManager();
        mTabLayoutManager.initTabLayout(this.tabLayout);
        mTabLayoutManager.initViewPager(viewPager);

        // tab 标题 与 fragment 赋值
        mTabLayoutManager.setFragmentData(mFragmentArrays);
        mTabLayoutManager.setTabTitleData(mTabTitles);

        // Runs after both data setters, so the tabs are built from filled fragment and title
        // arrays.
        mTabLayoutManager.initViewTabView(getSupportFragmentManager());
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }


    /**
     * Only the back row is handled; it closes the screen.
     */
    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    /**
     * Each fragment is created only while its field is still null, so calling this again reuses
     * the same four instances and only rewrites the array slots.
     */
    public void initFragmentArray() {
        if (null == mAllMaterialOrderFrament) {
            mAllMaterialOrderFrament = new AllMaterialOrderFrament();
        }
        if (null == mWaitDeliverGoodsMaterialOrderFrament) {
            mWaitDeliverGoodsMaterialOrderFrament = new WaitDeliverGoodsMaterialOrderFrament();
        }
        if (null == mWaitTakeGoodsMaterialOrderFrament) {
            mWaitTakeGoodsMaterialOrderFrament = new WaitTakeGoodsMaterialOrderFrament();
        }
        if (null == mCompleteMaterialOrderFrament) {
            mCompleteMaterialOrderFrament = new CompleteMaterialOrderFrament();
        }
        mFragmentArrays[0] = mAllMaterialOrderFrament;
        mFragmentArrays[1] = mWaitDeliverGoodsMaterialOrderFrament;
        mFragmentArrays[2] = mWaitTakeGoodsMaterialOrderFrament;
        mFragmentArrays[3] = mCompleteMaterialOrderFrament;
    }
}
