/*
 * Shows a screen with the user's profile header, a set of rows that open other activities, and
 * three tabs that swap child fragments inside one frame. After ButterKnife binds the views in
 * onCreateView, initView prepares the three child fragments, shows the first tab and starts two
 * network requests. One request fills the header and level label and stores the user id in
 * Constants. The other stores the category list that the learning rows index into. onViewClicked
 * is the single click handler for all rows and tabs, and request errors reach the user as a short
 * toast through showError.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.ArticlePromoteActivity;
import com.ixvato.jqk.FriendCircleMaterialActivity;
import com.ixvato.jqk.LearningCenterListActivity;
import com.ixvato.jqk.MarketingToolsActivity;
import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.OfflineMaterialActivity;
import com.ixvato.jqk.PictureMaterialActivity;
import com.ixvato.jqk.PlaceBookingActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MakerCenterHomeInfo;
import com.ixvato.jqk.httplib.bean.UserInfos;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 营销体系
 */
public class MakerFragment extends BaseFragment implements BaseView {

    /**
     * Filled with the user's head image URL by Glide once the profile request succeeds. A fallback
     * mipmap is shown if loading fails.
     */
    @InjectView(R.id.civ_headview)
    CircleImageView headView;
    @InjectView(R.id.tv_nickyname)
    TextView nicknameText;
    @InjectView(R.id.tv_invite_code)
    TextView inviteCodeText;
    @InjectView(R.id.llt_article_promote)
    LinearLayout articlePromoteLayout;
    @InjectView(R.id.llt_picture_material)
    LinearLayout pictureMaterialLayout;
    @InjectView(R.id.llt_offline_material)
    LinearLayout offlineMaterialLayout;
    @InjectView(R.id.llt_marketing_tools)
    LinearLayout marketingToolsLayout;
    @InjectView(R.id.llt_friend_circle_material)
    LinearLayout friendCircleMaterialLayout;
    @InjectView(R.id.llt_product_knowledge)
    LinearLayout productKnowledgeLayout;
    @InjectView(R.id.llt_market_knowledge)
    LinearLayout marketKnowledgeLayout;
    @InjectView(R.id.llt_dealers_system)
    LinearLayout dealersSystemLayout;
    @InjectView(R.id.llt_faq)
    LinearLayout faqLayout;
    @InjectView(R.id.llt_sign_up_for_training)
    LinearLayout signUpTrainingLayout;
    @InjectView(R.id.llt_system_operating_instruction)
    LinearLayout systemInstructionLayout;

    /**
     * Two fields carry the same id, so the injector stores one ImageView in both.
     */
    @InjectView(R.id.img_chanpin_knowledge)
    ImageView chanpinImage;
    @InjectView(R.id.img_chanpin_knowledge)
    ImageView productKnowledgeImage;
    @InjectView(R.id.tv_product_knowledge)
    TextView productKnowledgeText;

    /**
     * Market, dealers, FAQ, instruction and training icons repeat the same double binding.
     */
    @InjectView(R.id.img_market_knowledge)
    ImageView marketKnowledgeIcon;
    @InjectView(R.id.img_market_knowledge)
    ImageView marketKnowledgeImage;
    @InjectView(R.id.tv_market_knowledge)
    TextView marketKnowledgeText;

    @InjectView(R.id.img_dealers_system)
    ImageView dealersSystemIcon;
    @InjectView(R.id.img_dealers_system)
    ImageView dealersSystemImage;
    @InjectView(R.id.tv_dealers_system)
    TextView dealersSystemText;

    @InjectView(R.id.img_faq)
    ImageView faqIcon;
    @InjectView(R.id.img_faq)
    ImageView faqImage;
    @InjectView(R.id.tv_faq)
    TextView faqText;

    @InjectView(R.id.img_system_operating_instruction)
    ImageView systemInstructionIcon;
    @InjectView(R.id.img_system_operating_instruction)
    ImageView systemInstructionImage;
    @InjectView(R.id.tv_system_operating_instruction)
    TextView systemInstructionText;

    @InjectView(R.id.img_sign_up_for_training)
    ImageView signUpTrainingIcon;
    @InjectView(R.id.img_sign_up_for_training)
    ImageView signUpTrainingImage;
    @InjectView(R.id.tv_sign_up_for_training)
    TextView signUpTrainingText;

    /**
     * Hidden or shown only through initLevel, which makes it visible whenever a profile arrives.
     */
    @InjectView(R.id.tv_type)
    TextView levelText;

    // 场地预订
    @InjectView(R.id.llt_place_booking)
    LinearLayout placeBookingLayout;

    @InjectView(R.id.layout_civ_headview)
    RelativeLayout headviewLayout;
    @InjectView(R.id.tv_materials)
    TextView materialsText;
    @InjectView(R.id.tv_check_materials)
    TextView checkMaterialsText;
    @InjectView(R.id.rlt_check_materials)
    RelativeLayout checkMaterialsLayout;
    /**
     * First tab: label, underline and clickable container. The selectChange methods recolor the
     * label and underline.
     */
    @InjectView(R.id.tv_waite_deliver_goods)
    TextView waitDeliverText;
    @InjectView(R.id.view_waite_deliver_goods)
    View waitDeliverView;
    @InjectView(R.id.rlt_waite_deliver_goods)
    RelativeLayout waitDeliverLayout;
    /**
     * Second tab, highlighted by selectChangeSystemView.
     */
    @InjectView(R.id.tv_system_notice)
    TextView systemNoticeText;
    @InjectView(R.id.view_system_notice)
    View systemNoticeView;
    @InjectView(R.id.rlt_system_notice)
    RelativeLayout systemNoticeLayout;
    /**
     * Third tab, highlighted by selectChangeSystemView2.
     */
    @InjectView(R.id.tv_order_cancel)
    TextView orderCancelText;
    @InjectView(R.id.view_order_cancel)
    View orderCancelView;
    @InjectView(R.id.rlt_order_cancel)
    RelativeLayout orderCancelLayout;
    /**
     * Container whose id is passed to addFragment for all three tab fragments.
     */
    @InjectView(R.id.flt_info_list)
    FrameLayout infoListFrame;

    /**
     * The child fragments are created lazily in initView and then reused. The null checks keep the
     * same instances when initView runs again for a recreated view, so isAdded still reports their
     * real state.
     */
    private ReducedFatLearningFragment mReducedFatLearningFragment;
    private PromotionalMterialFragment mPromotionalMterialFragment;
    private CompanyNewsFragment mCompanyNewsFragment;

    /**
     * Passes attachToRoot false because the fragment framework attaches the returned view to the
     * container itself.
     */
    @Override protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maker, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A single Bundle instance becomes the arguments of all three children, each with
        // isLoadMore set to false, so a later change to it would reach all of them.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLoadMore", false);

        if (mReducedFatLearningFragment == null) {
            mReducedFatLearningFragment = new ReducedFatLearningFragment();
        }
        mReducedFatLearningFragment.setArguments(bundle);

        if (mPromotionalMterialFragment == null) {
            mPromotionalMterialFragment = new PromotionalMterialFragment();
        }
        mPromotionalMterialFragment.setArguments(bundle);

        if (mCompanyNewsFragment == null) {
            mCompanyNewsFragment = new CompanyNewsFragment();
        }
        mCompanyNewsFragment.setArguments(bundle);

        // On the first run only the first fragment is added, under tag "1"; the other two are
        // added when their tab is first tapped. If it is already added, it is shown and the others
        // are hidden so the first tab is on screen again. The tab strip is then recolored to
        // match.
        if (!mReducedFatLearningFragment.isAdded()) {
            addFragment(R.id.flt_info_list, mReducedFatLearningFragment, "1");
        } else {
            showFragment(mReducedFatLearningFragment);
            hideFragment(mPromotionalMterialFragment);
            hideFragment(mCompanyNewsFragment);
        }
        selectChangeStoreView();

        // Both requests start without waiting for each other. Until the category response arrives,
        // list stays null and the learning rows ignore clicks.
        requestPersonalInformation();
        requestLearningCategories();
    }

    /** Loads the learning-centre categories that the learning entries open by position. */
    @SuppressLint("CheckResult")
    private void requestLearningCategories() {
        // Unlike the profile request, no loading dialog is shown. The success consumer replaces
        // list as a whole, so a repeated call swaps in the newer list.
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .makerCenterHomepage()
                .compose(RxUtil.<MakerCenterHomeInfo>rxSchedulerHelper())
                .subscribe(new Consumer<MakerCenterHomeInfo>() {
                    @Override
                    public void accept(MakerCenterHomeInfo info) {
                        // Only this assignment fills list. The click handler reads its entries by
                        // fixed positions 0 to 6.
                        list = info.getList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The throwable is turned into a message by HttpFailResponse and shown as
                        // a toast. list keeps its previous value, which is null on the first load.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MakerFragment.this));
                    }
                });
    }

    /**
     * Maps level ids 0 to 5 to one fixed label each; for example, 3 selects the fourth label. The
     * label is made visible first, so any other id shows it with whatever text it already had.
     */
    public void initLevel(int levelId) {
        levelText.setVisibility(View.VISIBLE);
        if (levelId == 0) {
            levelText.setText("普通用户");
        } else if (levelId == 1) {
            levelText.setText("准代理");
        } else if (levelId == 2) {
            levelText.setText("市代理");
        } else if (levelId == 3) {
            levelText.setText("省代理");
        } else if (levelId == 4) {
            levelText.setText("总代理");
        } else if (levelId == 5) {
            levelText.setText("董事");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are bound from the view that super returns, so injection has to follow the
        // super call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and afterwards every bound field is null.
        ButterKnife.reset(this);
    }

    /**
     * One handler serves sixteen ids. The first three are tabs that swap fragments; the rest open
     * activities, some of them only after the category list has loaded.
     */
    @OnClick({ R.id.rlt_waite_deliver_goods, R.id.rlt_system_notice, R.id.rlt_order_cancel,
        R.id.llt_article_promote, R.id.llt_picture_material, R.id.llt_offline_material,
        R.id.llt_marketing_tools, R.id.llt_place_booking, R.id.llt_friend_circle_material,
        R.id.rlt_check_materials, R.id.llt_product_knowledge, R.id.llt_market_knowledge,
        R.id.llt_dealers_system, R.id.llt_faq, R.id.llt_sign_up_for_training,
        R.id.llt_system_operating_instruction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tab one: highlight it, add its fragment on first use, then show it and hide the
            // other two. The other tabs mirror this with tags "2" and "3".
            case R.id.rlt_waite_deliver_goods:
                selectChangeStoreView();
                if (!mReducedFatLearningFragment.isAdded()) {
                    addFragment(R.id.flt_info_list, mReducedFatLearningFragment, "1");
                }
                showFragment(mReducedFatLearningFragment);
                hideFragment(mPromotionalMterialFragment);
                hideFragment(mCompanyNewsFragment);
                break;
            // Tab two: its fragment is added under tag "2" the first time, then shown while the
            // other two are hidden.
            case R.id.rlt_system_notice:
                selectChangeSystemView();
                if (!mPromotionalMterialFragment.isAdded()) {
                    addFragment(R.id.flt_info_list, mPromotionalMterialFragment, "2");
                }
                hideFragment(mReducedFatLearningFragment);
                showFragment(mPromotionalMterialFragment);
                hideFragment(mCompanyNewsFragment);
                break;
            // Tab three: its fragment is added under tag "3" the first time, then shown while the
            // other two are hidden.
            case R.id.rlt_order_cancel:
                selectChangeSystemView2();
                if (!mCompanyNewsFragment.isAdded()) {
                    addFragment(R.id.flt_info_list, mCompanyNewsFragment, "3");
                }
                hideFragment(mReducedFatLearningFragment);
                hideFragment(mPromotionalMterialFragment);
                showFragment(mCompanyNewsFragment);
                break;
                // 文章推广
            case R.id.llt_article_promote:
                // Plain navigation rows start their activity with no extras.
                startActivity(new Intent(getContext(), ArticlePromoteActivity.class));
                break;
                // 图片素材
            case R.id.llt_picture_material:
                startActivity(new Intent(getContext(), PictureMaterialActivity.class));
                break;
                // 线下物料
            case R.id.llt_offline_material:
                startActivity(new Intent(getContext(), OfflineMaterialActivity.class));
                break;
                // 营销工具
            case R.id.llt_marketing_tools:
                startActivity(new Intent(getContext(), MarketingToolsActivity.class));
                break;
                // 场地预订
            case R.id.llt_place_booking:
                startActivity(new Intent(getContext(), PlaceBookingActivity.class));
                break;
                // 朋友圈素材
            case R.id.llt_friend_circle_material:
                startActivity(new Intent(mContext, FriendCircleMaterialActivity.class));
                break;
                // 查看物料
            case R.id.rlt_check_materials:
                // Each learning row opens LearningCenterListActivity with the id of one fixed list
                // entry and its own label text as the title. Check materials uses entry 6, so it
                // needs at least seven entries; a list of six makes the click do nothing.
                if (list == null || list.size() <= 6) break;
                Intent boot = new Intent(getContext(), LearningCenterListActivity.class);
                boot.putExtra("id", list.get(6).getId());
                boot.putExtra("item_title", materialsText.getText());
                startActivity(boot);
                break;
                // 产品知识
            case R.id.llt_product_knowledge:
                // Entry positions: product 0, dealers 1, training 2, market 3, FAQ 4, instructions
                // 5, materials 6. Each guard requires the size to exceed the position. With four
                // entries, for example, the product, dealers, training and market rows open, while
                // the FAQ, instructions and materials rows are silently ignored.
                if (list == null || list.size() <= 0) break;
                Intent product = new Intent(getContext(), LearningCenterListActivity.class);
                product.putExtra("id", list.get(0).getId());
                product.putExtra("item_title", productKnowledgeText.getText());
                startActivity(product);
                break;
                // 营销知识
            case R.id.llt_market_knowledge:
                if (list == null || list.size() <= 3) break;
                Intent market = new Intent(getContext(), LearningCenterListActivity.class);
                market.putExtra("id", list.get(3).getId());
                market.putExtra("item_title", marketKnowledgeText.getText());
                startActivity(market);
                break;
                // 经销商系统
            case R.id.llt_dealers_system:
                if (list == null || list.size() <= 1) break;
                Intent dealers = new Intent(getContext(), LearningCenterListActivity.class);
                dealers.putExtra("id", list.get(1).getId());
                dealers.putExtra("item_title", dealersSystemText.getText());
                startActivity(dealers);
                break;
                // FAQ
            case R.id.llt_faq:
                if (list == null || list.size() <= 4) break;
                Intent faq = new Intent(getContext(), LearningCenterListActivity.class);
                faq.putExtra("id", list.get(4).getId());
                faq.putExtra("item_title", faqText.getText());
                startActivity(faq);
                break;
                // 去培训报名
            case R.id.llt_sign_up_for_training:
                if (list == null || list.size() <= 2) break;
                Intent signup = new Intent(getContext(), LearningCenterListActivity.class);
                signup.putExtra("id", list.get(2).getId());
                signup.putExtra("item_title", signUpTrainingText.getText());
                startActivity(signup);
                break;
                // 系统操作说明
            case R.id.llt_system_operating_instruction:
                if (list == null || list.size() <= 5) break;
                Intent instruction = new Intent(getContext(), LearningCenterListActivity.class);
                instruction.putExtra("id", list.get(5).getId());
                instruction.putExtra("item_title", systemInstructionText.getText());
                startActivity(instruction);
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void requestPersonalInformation() {
        // The loading dialog is dismissed on both the success and the error path.
        showLoadingDialog("加载中...", "请稍候...");
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .getUserInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserInfos>() {
                    @Override
                    public void accept(UserInfos infos) {
                        String headimage, userName, userCode;
                        UserInfos.DataBean.UserBean bean = infos.getData().getUser();
                        userName = bean.getUsername();
                        userCode = bean.getInvitation_code();
                        headimage = bean.getHeadimg();

                        // Sets the level label before the header image and the texts are filled.
                        initLevel(infos.getData().getUser().getLevel_id());

                        // 显示用户信息
                        Glide.with((Activity) mContext)
                                .load(headimage)
                                .error(R.mipmap.zhi_logo_new)
                                .into(headView);
                        // An empty or null name or invitation code leaves the previous text in
                        // place.
                        if (!TextUtils.isEmpty(userName)) {
                            nicknameText.setText(userName);
                        }

                        if (!TextUtils.isEmpty(userCode)) {
                            inviteCodeText.setText(userCode);
                        }

                        // Stored in a static field of Constants, where other code can read the id
                        // after this response.
                        Constants.user_id = bean.getId(); // 保存用户id

                        dismissLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The dialog is closed before the error toast appears.
                        dismissLoadingDialog();
                        showError(
                                HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MakerFragment.this));
                    }
                });
    }

    /**
     * Highlights the first tab and resets the other two to the plain text color with a white
     * underline. Unlike the other two methods, it does not change its underline's visibility.
     */
    public void selectChangeStoreView() {
        waitDeliverText.setTextColor(Color.parseColor("#e9712e"));
        waitDeliverView.setBackgroundColor(Color.parseColor("#e9712e"));

        systemNoticeText.setTextColor(Color.parseColor("#333333"));
        systemNoticeView.setBackgroundColor(Color.WHITE);

        orderCancelText.setTextColor(Color.parseColor("#333333"));
        orderCancelView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Highlights the second tab. It also forces that tab's underline visible before coloring it.
     */
    public void selectChangeSystemView() {
        systemNoticeText.setTextColor(Color.parseColor("#e9712e"));
        systemNoticeView.setVisibility(View.VISIBLE);
        systemNoticeView.setBackgroundColor(Color.parseColor("#e9712e"));

        waitDeliverText.setTextColor(Color.parseColor("#333333"));
        waitDeliverView.setBackgroundColor(Color.WHITE);

        orderCancelText.setTextColor(Color.parseColor("#333333"));
        orderCancelView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Highlights the third tab, with its underline forced visible as well.
     */
    public void selectChangeSystemView2() {
        orderCancelText.setTextColor(Color.parseColor("#e9712e"));
        orderCancelView.setVisibility(View.VISIBLE);
        orderCancelView.setBackgroundColor(Color.parseColor("#e9712e"));

        waitDeliverText.setTextColor(Color.parseColor("#333333"));
        waitDeliverView.setBackgroundColor(Color.WHITE);

        systemNoticeText.setTextColor(Color.parseColor("#333333"));
        systemNoticeView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Category entries from the homepage request. It is null until that request succeeds, and
     * every learning-row click checks it first.
     */
    private List<MakerCenterHomeInfo.ListBean> list;

    /**
     * Success and token-failure callbacks required by BaseView have empty bodies here. Only errors
     * produce visible output.
     */
    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void showError(String error) {
        // Every request failure in this fragment ends here as a short toast.
        ToastUtils.showShort(error);
    }

    @Override
    public void tokenFailed() {

    }
}
