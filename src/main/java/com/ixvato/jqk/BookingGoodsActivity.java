/*
 * Hosts a two-tab screen that pairs a promotion-suit fragment with a normal-booking fragment in a
 * ViewPager. initData sets the title and builds the fragments from intent extras. It then hands
 * the fragments and titles to TabLayoutManager and may switch to the second tab. A click on the
 * back row closes the activity.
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
import com.ixvato.jqk.fragment.NormalBookingFragment;
import com.ixvato.jqk.fragment.PromotionSuitFragment;
import com.ixvato.jqk.widget.tablayout.TabLayoutManager;
import com.ixvato.jqk.widget.tablayout.TablayoutUnderline;

public class BookingGoodsActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;
    /**
     * Kept index-aligned with mTabTitles: slot 0 gets the promotion-suit fragment and slot 1 the
     * normal-booking one.
     */
    private Fragment[] mFragmentArrays = new Fragment[2];
    private PromotionSuitFragment mPromotionSuitFragment;
    private NormalBookingFragment mNormalBookingFragment;
    private String[] mTabTitles = {"促销套装", "普通订货"};

    private void initView() {
        // 指定下划线宽度，延时到布局完成后再设置
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUnderline.setIndicator(tabLayout, 50, 50);
            }
        });

        // The fragments must exist before the array is passed to setFragmentData below.
        initFragmentArray();

        TabLayoutManager mTabLayoutManager = new TabLayoutManager();
        mTabLayoutManager.initTabLayout(tabLayout);
        mTabLayoutManager.initViewPager(viewPager);
        mTabLayoutManager.setFragmentData(mFragmentArrays);
        mTabLayoutManager.setTabTitleData(mTabTitles);
        // Runs after the fragment and title data are set, and takes the activity's support
        // fragment manager.
        mTabLayoutManager.initViewTabView(getSupportFragmentManager());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("进货");
        // True asks for the normal-booking tab at index 1. When the extra is missing it defaults
        // to false and no tab is selected here.
        boolean booleanExtra = getIntent().getBooleanExtra("change_booking_normal", false);
        initView();
        // Comes after initView because getTabAt(1) relies on the tabs that TabLayoutManager set up
        // there.
        if (booleanExtra && tabLayout != null) {
            tabLayout.getTabAt(1).select();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_booking_goods);
    }

    /**
     * These callbacks are left empty, so token failures, error messages and success messages are
     * ignored on this screen.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * The null checks make repeat calls reuse the same fragment instances. A "goods" extra reaches
     * the normal-booking fragment under the key "name", and a "goods_list" extra under "nameS".
     * When both are present, the second setArguments replaces the first bundle, so only "nameS"
     * arrives.
     */
    public void initFragmentArray() {
        if (mPromotionSuitFragment == null) {
            mPromotionSuitFragment = new PromotionSuitFragment();
        }
        if (mNormalBookingFragment == null) {
            mNormalBookingFragment = new NormalBookingFragment();
        }
        if (getIntent().getSerializableExtra("goods") != null) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("name", getIntent().getSerializableExtra("goods"));

            mNormalBookingFragment.setArguments(bundle);
        }
        if (getIntent().getSerializableExtra("goods_list") != null) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("nameS", getIntent().getSerializableExtra("goods_list"));

            mNormalBookingFragment.setArguments(bundle);
        }
        mFragmentArrays[0] = mPromotionSuitFragment;
        mFragmentArrays[1] = mNormalBookingFragment;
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
