/*
 * Shows retail orders in tabs, one fragment per order state, with a TabLayout linked to a
 * ViewPager through TabLayoutManager. initData reads the stored levelId, picks the tab titles and
 * sizes the fragment array to match. initView then fills the array and hands titles and fragments
 * to the manager before selecting the starting page. The title array, the fragment array and the
 * levelId checks in initFragmentArray must agree on whether a fifth, cancelled-orders tab exists.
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
import com.ixvato.jqk.fragment.AllRetailOrderFrament2;
import com.ixvato.jqk.fragment.CancelAllRetailOrderFrament;
import com.ixvato.jqk.fragment.WaitDeliverGoodsRetailOrderFrament;
import com.ixvato.jqk.fragment.WaitPayRetailOrderFrament;
import com.ixvato.jqk.fragment.WaitTakeGoodsRetailOrderFrament;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.widget.tablayout.TabLayoutManager;

public class RetailOrderActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tablayout)
    TabLayout tabLayout;

    private String[] mTabTitles;
    @InjectView(R.id.tab_viewpager)
    ViewPager tabViewPager;
    private Fragment[] mFragmentArrays;
    private AllRetailOrderFrament2 mAllRetailOrderFrament;
    private WaitPayRetailOrderFrament mWaitPayRetailOrderFrament;
    private WaitDeliverGoodsRetailOrderFrament mWaitDeliverGoodsRetailOrderFrament;
    private WaitTakeGoodsRetailOrderFrament mWaitTakeGoodsRetailOrderFrament;
    private CancelAllRetailOrderFrament mCancelAllRetailOrderFrament;
    /**
     * -1 and any value outside 0 to 5 take the four-tab branch of initData.
     */
    private int levelId = -1;
    /**
     * Page selected at startup. It is read from the "position" extra only for levelId 0 or 1;
     * otherwise it keeps its default 0, so the first tab opens.
     */
    private int position;


    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_retail_order);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("零售订单");
        levelId = SpUtils.getInt(this, "levelId", -1);
        // Levels 0 and 1 get four tabs and may open on a tab chosen by the caller. Levels 2 to 5
        // add the cancelled tab; for example, levelId 3 gives five titles and a five-slot array.
        // Any other level gets four tabs with no start position.
        if(levelId == 0 ||levelId == 1) {
            mTabTitles = new String[]{"全部", "待付款", "待发货", "待收货"};
            mFragmentArrays = new Fragment[4];
            position = getIntent().getIntExtra("position",0);
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5){
            mTabTitles = new String[]{"全部", "待付款", "待发货", "待收货", "已取消"};
            mFragmentArrays = new Fragment[5];
        } else {
            mTabTitles = new String[]{"全部", "待付款", "待发货", "待收货"};
            mFragmentArrays = new Fragment[4];
        }
        // Must follow the branch above, because initFragmentArray writes into the array sized
        // there.
        initView();
    }

    private void initView() {
        //Fragment赋值
        initFragmentArray();
        TabLayoutManager manager = new TabLayoutManager();
        //TabLayout初始化
        manager.initTabLayout(tabLayout);
        //ViewPager设置
        manager.initViewPager(tabViewPager);
        //设置Fragment集合
        manager.setFragmentData(mFragmentArrays);
        //TabLayout摸人标题集合
        manager.setTabTitleData(mTabTitles);
        //TabLayout关联ViewPager
        manager.initViewTabView(getSupportFragmentManager());

        // Runs after the pager is linked to its fragments; a position of 0 keeps the first tab.
        tabViewPager.setCurrentItem(position);
    }

    public void initFragmentArray() {
        // Each fragment is created only when its field is still null, so a repeat call reuses the
        // same instances.
        if (mAllRetailOrderFrament == null) {
            mAllRetailOrderFrament = new AllRetailOrderFrament2();
        }
        if (mWaitPayRetailOrderFrament == null) {
            mWaitPayRetailOrderFrament = new WaitPayRetailOrderFrament();
        }
        if (mWaitDeliverGoodsRetailOrderFrament == null) {
            mWaitDeliverGoodsRetailOrderFrament = new WaitDeliverGoodsRetailOrderFrament();
        }
        if (mWaitTakeGoodsRetailOrderFrament == null) {
            mWaitTakeGoodsRetailOrderFrament = new WaitTakeGoodsRetailOrderFrament();
        }
        mFragmentArrays[0] = mAllRetailOrderFrament;
        mFragmentArrays[1] = mWaitPayRetailOrderFrament;
        mFragmentArrays[2] = mWaitDeliverGoodsRetailOrderFrament;
        mFragmentArrays[3] = mWaitTakeGoodsRetailOrderFrament;

        // Uses the same level test as initData, so slot 4 is written only when the array was given
        // five slots.
        if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5){
            //已取消
            if (mCancelAllRetailOrderFrament == null) {
                mCancelAllRetailOrderFrament = new CancelAllRetailOrderFrament();
            }
            mFragmentArrays[4] = mCancelAllRetailOrderFrament;
        }
     }

    @Override
    public void tokenFailed() {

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
