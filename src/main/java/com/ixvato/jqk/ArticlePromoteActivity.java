/*
 * Shows three article tabs above one fragment container and swaps the fragment when a tab row is
 * tapped. Each tab row maps to an index: the waitDeliverGoods row to 0 (learning), systemNotice to
 * 1 (promotional material) and orderCancel to 2 (company news). A click first recolours the tab
 * strip through one of the select methods, then calls switchFragment with the container id and
 * that index. createFragment turns an index into a fragment, creating each one once and reusing it
 * afterwards. The back row finishes the activity.
 */
package com.ixvato.jqk;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.fragment.CompanyNewsFragment;
import com.ixvato.jqk.fragment.PromotionalMterialFragment;
import com.ixvato.jqk.fragment.ReducedFatLearningFragment;

/**
 * 文章推广界面
 */
public class ArticlePromoteActivity extends BaseActivity{

    /**
     * Tab indexes shared by onViewClicked, initView and createFragment: 0 here, 1 and 2 further
     * down. createFragment compares against these same values, so any new tab needs a constant
     * used in both places.
     */
    private static final int LEARNING_INDEX_ID = 0;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_waite_deliver_goods)
    TextView waitDeliverGoodsText;
    @InjectView(R.id.view_waite_deliver_goods)
    View waitDeliverGoodsLine;
    @InjectView(R.id.rlt_waite_deliver_goods)
    RelativeLayout waitDeliverGoodsLayout;
    @InjectView(R.id.tv_system_notice)
    TextView systemNoticeText;
    @InjectView(R.id.view_system_notice)
    View systemNoticeLine;
    @InjectView(R.id.rlt_system_notice)
    RelativeLayout systemNoticeLayout;
    @InjectView(R.id.flt_info_list)
    FrameLayout infoListLayout;
    private ReducedFatLearningFragment mReducedFatLearningFragment;
    private PromotionalMterialFragment mPromotionalMterialFragment;
    private CompanyNewsFragment mCompanyNewsFragment;

    @Override
    public void showError(String message) {

    }

    @Override
    public void showSuccess(String response) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The learning tab is highlighted before its fragment is shown, so that on first display
        // the tab strip and the content agree.
        titleText.setText("文章推广");
        selectLearningTab();
        switchFragment(R.id.flt_info_list,LEARNING_INDEX_ID);

    }

    /**
     * Returns the cached fragment for the index, building it on first use. Example: tapping
     * promotional material twice creates PromotionalMterialFragment on the first tap and returns
     * that same instance on the second.
     */
    @Override
    protected Fragment createFragment(int index) {
        Fragment                              fragment = null;
        Bundle bundle = new Bundle();
        // A new bundle holding isLoadMore=true is made on every call and given to the chosen
        // fragment, replacing its earlier arguments.
        bundle.putBoolean("isLoadMore",true);
        if(LEARNING_INDEX_ID == index){
            if (mReducedFatLearningFragment == null) {
                mReducedFatLearningFragment = new ReducedFatLearningFragment();

            }
            fragment = mReducedFatLearningFragment;
            mReducedFatLearningFragment.setArguments(bundle);
        } else if(PROMOTIONAL_MATERIAL_INDEX_ID == index){
            if (mPromotionalMterialFragment == null) {
                mPromotionalMterialFragment = new PromotionalMterialFragment();
            }
            fragment = mPromotionalMterialFragment;
            mPromotionalMterialFragment.setArguments(bundle);
        }else if(COMPANYNEWS_INDEX_ID == index){
            if (mCompanyNewsFragment == null) {
                mCompanyNewsFragment = new CompanyNewsFragment();
            }
            fragment = mCompanyNewsFragment;
            mCompanyNewsFragment.setArguments(bundle);
        }
        // An index other than 0, 1 or 2 matches no branch, and null is returned.
        return fragment;
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_article_promote);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View fields are bound only after super.onCreate. Code that runs before this line and
        // reads an @InjectView field finds it null.
        ButterKnife.inject(this);
    }
    private static final int PROMOTIONAL_MATERIAL_INDEX_ID = 1;
    private static final int COMPANYNEWS_INDEX_ID = 2;
    @InjectView(R.id.tv_order_cancel)
    TextView orderCancelText;
    @InjectView(R.id.view_order_cancel)
    View orderCancelLine;
    @InjectView(R.id.rlt_order_cancel)
    RelativeLayout orderCancelLayout;
    @OnClick({R.id.rlt_waite_deliver_goods, R.id.rlt_system_notice, R.id.rlt_order_cancel,R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_waite_deliver_goods:
                //选中状态相关更改
                selectLearningTab();
                switchFragment(R.id.flt_info_list,LEARNING_INDEX_ID);
                break;
            case R.id.rlt_system_notice:
                //选中状态相关更改
                selectPromotionalMaterialTab();
                switchFragment(R.id.flt_info_list, PROMOTIONAL_MATERIAL_INDEX_ID);
                break;
            case R.id.rlt_order_cancel:
                //选中状态相关更改
                selectCompanyNewsTab();
                switchFragment(R.id.flt_info_list, COMPANYNEWS_INDEX_ID);
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    /**
     * Gives the learning tab's text and underline the highlight colour "#e9712e", and gives the
     * other two tabs the plain text colour "#333333" with white underlines. Unlike the other two
     * select methods, it leaves its own underline's visibility unchanged.
     */
    public void selectLearningTab() {
        waitDeliverGoodsText.setTextColor(Color.parseColor("#e9712e"));
        waitDeliverGoodsLine.setBackgroundColor(Color.parseColor("#e9712e"));
        systemNoticeText.setTextColor(Color.parseColor("#333333"));
        // Unselected underlines stay visible and are painted white rather than hidden.
        systemNoticeLine.setBackgroundColor(Color.WHITE);
        orderCancelText.setTextColor(Color.parseColor("#333333"));
        orderCancelLine.setBackgroundColor(Color.WHITE);
    }

    public void selectPromotionalMaterialTab() {
        systemNoticeText.setTextColor(Color.parseColor("#e9712e"));
        // The selected underline is made visible before it is coloured, so it shows even if it was
        // hidden in the layout.
        systemNoticeLine.setVisibility(View.VISIBLE);
        systemNoticeLine.setBackgroundColor(Color.parseColor("#e9712e"));
        waitDeliverGoodsText.setTextColor(Color.parseColor("#333333"));
        waitDeliverGoodsLine.setBackgroundColor(Color.WHITE);
        orderCancelText.setTextColor(Color.parseColor("#333333"));
        orderCancelLine.setBackgroundColor(Color.WHITE);
    }

    public void selectCompanyNewsTab() {
        orderCancelText.setTextColor(Color.parseColor("#e9712e"));
        orderCancelLine.setVisibility(View.VISIBLE);
        orderCancelLine.setBackgroundColor(Color.parseColor("#e9712e"));
        waitDeliverGoodsText.setTextColor(Color.parseColor("#333333"));
        waitDeliverGoodsLine.setBackgroundColor(Color.WHITE);
        systemNoticeText.setTextColor(Color.parseColor("#333333"));
        systemNoticeLine.setBackgroundColor(Color.WHITE);
    }


}
