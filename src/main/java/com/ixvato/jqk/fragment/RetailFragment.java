/*
 * Builds the account screen of RetailFragment, whose sections depend on whether the user is logged
 * in and on a level id, both read from SpUtils. initLevelIdView chooses which cards are visible
 * and which server request fills the header. For guests, level 0 and level-1 retail users that
 * request is getMyInfos through initUserInfo; for levels 2 to 5 and level-1 distribution users it
 * is getMyInfo through initMyInfos. initView runs initLevelIdView, then initData, which builds
 * icon and label lists for nine grids, and then binds each list with a SimpleAdapter and a click
 * listener that routes by the tapped label's text. onResume reruns initLevelIdView, but the grid
 * lists are rebuilt only when initView runs. Pending requests share one CompositeDisposable that
 * is cleared in onDestroyView, and a sticky PhoneEvent subscription stores and shows the business
 * phone.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.BindPhoneActivity;
import com.ixvato.jqk.BindingEmailActivity;
import com.ixvato.jqk.BookingGoodsActivity;
import com.ixvato.jqk.ChangePhoneActivity;
import com.ixvato.jqk.DeliverGoodsActivity;
import com.ixvato.jqk.DistributionCenterActivity;
import com.ixvato.jqk.DistributionOrderActivity;
import com.ixvato.jqk.DistributionReplacementOrderActivity;
import com.ixvato.jqk.DividendActivity;
import com.ixvato.jqk.InvitePartnerActivity;
import com.ixvato.jqk.LocationManageActivity;
import com.ixvato.jqk.LoginActivity;
import com.ixvato.jqk.MsgListActivity;
import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.MyBookingGoodsActivity;
import com.ixvato.jqk.MyDeliverGoodsActivity;
import com.ixvato.jqk.MyInventoryActivity;
import com.ixvato.jqk.MyPartnerActivity;
import com.ixvato.jqk.MyWalletActivity;
import com.ixvato.jqk.PersonalInfoActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.RechargeActivity;
import com.ixvato.jqk.RetailOrderActivity;
import com.ixvato.jqk.RetailReplacementOrderActivity;
import com.ixvato.jqk.SalesIndexActivity;
import com.ixvato.jqk.ShoppingCarActivity;
import com.ixvato.jqk.TransactionRecordActivity;
import com.ixvato.jqk.UploadMaterialActivity;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.dialog.CommonAlertDialog;
import com.ixvato.jqk.eventbus.BooleanObjectEvent;
import com.ixvato.jqk.eventbus.CustomererviceEvent;
import com.ixvato.jqk.eventbus.PhoneEvent;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MyInfoBean;
import com.ixvato.jqk.httplib.bean.MyInfos;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.manager.ActivityManager;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.view.ScrollGridView;
import com.ixvato.jqk.widget.customview.LoadingFragmentDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetailFragment extends BaseFragment implements BaseView, CommonAlertDialog.setOnClickListener {
    /**
     * For level-1 users, picks between the distribution layout (grant agency grid) and the retail
     * layout in initLevelIdView. It mirrors the "isDistribution" preference: initView reads it,
     * and the "分销中心" and "零售中心" grid items write both the field and the preference.
     */
    private boolean isDistribution = false;

    @InjectView(R.id.iv_setting)
    ImageView settingIcon;
    @InjectView(R.id.iv_msg)
    ImageView msgIcon;
    @InjectView(R.id.civ_headview)
    CircleImageView headView;
    @InjectView(R.id.llt_my_order)
    LinearLayout myOrderLayout;
    @InjectView(R.id.tv_check_all_order)
    TextView checkAllOrderText;
    @InjectView(R.id.llt_other)
    LinearLayout otherLayout;
    @InjectView(R.id.gv_my_order)
    ScrollGridView myOrderGrid;
    @InjectView(R.id.gv_other)
    ScrollGridView otherGrid;
    @InjectView(R.id.gv_my_wallet)
    ScrollGridView myWalletGrid;
    @InjectView(R.id.gv_order_goods)
    ScrollGridView orderGoodsGrid;
    @InjectView(R.id.gv_distribution_manage)
    ScrollGridView distributionManageGrid;
    @InjectView(R.id.gv_deliver_goods)
    ScrollGridView deliverGoodsGrid;
    @InjectView(R.id.gv_settle_accounts)
    ScrollGridView settleAccountsGrid;
    @InjectView(R.id.rlt_wallet)
    RelativeLayout walletCard;
    @InjectView(R.id.rlt_order_goods)
    RelativeLayout orderGoodsCard;
    @InjectView(R.id.rlt_distribution_manage)
    RelativeLayout distributionManageCard;
    @InjectView(R.id.rlt_deliver_goods)
    RelativeLayout deliverGoodsCard;
    @InjectView(R.id.rlt_settle_accounts)
    RelativeLayout settleAccountsCard;
    @InjectView(R.id.rlt_business_income)
    RelativeLayout businessIncomeCard;
    @InjectView(R.id.rlt_my_order)
    RelativeLayout myOrderCard;
    @InjectView(R.id.rlt_other)
    RelativeLayout otherCard;
    @InjectView(R.id.llt_setting)
    LinearLayout settingLayout;
    @InjectView(R.id.llt_msg)
    LinearLayout msgLayout;
    @InjectView(R.id.rlt_distribution_order)
    LinearLayout distributionOrderLayout;
    @InjectView(R.id.rlt_distribution_replacement_order)
    LinearLayout distributionReplacementOrderLayout;
    @InjectView(R.id.rlt_retail_order)
    LinearLayout retailOrderLayout;
    @InjectView(R.id.rlt_retail_replacement_order)
    LinearLayout retailReplacementOrderLayout;
    @InjectView(R.id.rlt_business_phone)
    RelativeLayout businessPhoneCard;
    @InjectView(R.id.rlt_setting)
    RelativeLayout settingContainer;
    @InjectView(R.id.layout_civ_headview)
    RelativeLayout headViewLayout;
    @InjectView(R.id.llt_others)
    LinearLayout othersLayout;
    @InjectView(R.id.gv_others)
    ScrollGridView othersGrid;
    @InjectView(R.id.llt_others_detail)
    LinearLayout othersDetailLayout;
    @InjectView(R.id.rlt_others)
    RelativeLayout othersCard;
    @InjectView(R.id.tv_nickyname)
    TextView nicknameText;
    @InjectView(R.id.tv_code)
    TextView codeText;
    @InjectView(R.id.llt_business_income)
    LinearLayout businessIncomeLayout;
    @InjectView(R.id.tv_distribution_order)
    TextView distributionOrderText;
    @InjectView(R.id.tv_distribution_replacement_order)
    TextView distributionReplacementOrderText;
    @InjectView(R.id.tv_retail_order)
    TextView retailOrderText;
    @InjectView(R.id.tv_retail_replacement_order)
    TextView retailReplacementOrderText;
    @InjectView(R.id.llt_other_detail)
    LinearLayout otherDetailLayout;
    @InjectView(R.id.llt_business_phon)
    LinearLayout businessPhoneLayout;
    @InjectView(R.id.tv_phone)
    TextView phoneText;
    @InjectView(R.id.llt_my_wallet)
    LinearLayout myWalletLayout;
    @InjectView(R.id.llt_my_wallet_detail)
    LinearLayout myWalletDetailLayout;
    @InjectView(R.id.llt_order_goods)
    LinearLayout orderGoodsLayout;
    @InjectView(R.id.llt_order_goods_detail)
    LinearLayout orderGoodsDetailLayout;
    @InjectView(R.id.llt_distribution_manage)
    LinearLayout distributionManageLayout;
    @InjectView(R.id.llt_distribution_manage_detail)
    LinearLayout distributionManageDetailLayout;
    @InjectView(R.id.llt_deliver_goods)
    LinearLayout deliverGoodsLayout;
    @InjectView(R.id.llt_deliver_goods_detail)
    LinearLayout deliverGoodsDetailLayout;
    @InjectView(R.id.llt_settle_accounts)
    LinearLayout settleAccountsLayout;
    @InjectView(R.id.llt_settle_accounts_detail)
    LinearLayout settleAccountsDetailLayout;
    @InjectView(R.id.gv_grant_agency)
    ScrollGridView grantAgencyGrid;
    @InjectView(R.id.rlt_grant_agency)
    RelativeLayout grantAgencyLayout;
    @InjectView(R.id.tv_invite_code)
    TextView inviteCodeText;
    @InjectView(R.id.tv_earning)
    TextView earningText;
    @InjectView(R.id.tv_type)
    TextView typeText;
    @InjectView(R.id.layout_inite_code)
    LinearLayout inviteCodeLayout;
    @InjectView(R.id.rlt_show_login)
    RelativeLayout showLoginLayout;
    @InjectView(R.id.rlt_user_des)
    RelativeLayout userDesLayout;
    @InjectView(R.id.rlt_retail_top)
    RelativeLayout retailTopLayout;
    @InjectView(R.id.rlt_retail_items)
    RelativeLayout retailItemsLayout;
    private CommonAlertDialog commonAlertDialog;
    /**
     * Each list holds one map per grid cell, with an "img" drawable id and a "text" label. The
     * keys must match the from array in initView, and the labels must match the case strings in
     * that grid's click listener, because clicks are routed by text.
     */
    private List<Map<String, Object>> myOrderList;
    private List<Map<String, Object>> otherList;
    private List<Map<String, Object>> myWalletList;
    private List<Map<String, Object>> orderGoodsList;
    private List<Map<String, Object>> distributionManageList;
    private List<Map<String, Object>> deliverGoodsList;
    private List<Map<String, Object>> settleAccountsList;
    private List<Map<String, Object>> grantAgencyList;
    private List<Map<String, Object>> othersList;
    /**
     * One SimpleAdapter per grid, each created in initView over the list of the same name.
     */
    private SimpleAdapter myOrderAdapter;
    private SimpleAdapter otherAdapter;
    private SimpleAdapter myWalletAdapter;
    private SimpleAdapter orderGoodsAdapter;
    private SimpleAdapter distributionManageAdapter;
    private SimpleAdapter deliverGoodsAdapter;
    private SimpleAdapter settleAccountsAdapter;
    private SimpleAdapter grantAgencyAdapter;
    private SimpleAdapter othersAdapter;
    //用户等级：0->普通用户1->准代理2->市代理3->省代理4->总代理5->董事
    private int levelId = -1;
    /**
     * Read from the boolean preference "parent_user_id". For a level-0 user it decides whether the
     * other grid ends with "分销中心" or with "邀请码".
     */
    private boolean hasParent = false;
    //是否是用户，0：没有登陆
    private int is_user;
    /**
     * Set from the phone field of the getMyInfos response. It stays false until that response
     * arrives, so an early tap on "手机" opens BindPhoneActivity rather than ChangePhoneActivity.
     */
    private boolean hasPhone = false;
    private int userId;
    private String userName;
    private LoadingFragmentDialog loadingDialog;
    /**
     * Both request subscriptions are added here so onDestroyView can cancel them before the view
     * fields are nulled. The field is final because clear() leaves the container usable for
     * requests made after the view is recreated.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs setup in a fixed order. The distribution flag is read first, because initLevelIdView's
     * level-1 branches depend on it. Next, initLevelIdView sets is_user, levelId and hasParent,
     * and initData uses those three values to pick the grid contents. Only then are the adapters
     * built, since they need the lists that initData creates.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        isDistribution=SpUtils.getBoolean(getContext(),"isDistribution",false);
        MLog.e("isDistribution",isDistribution+"");
        initLevelIdView();
        initData();
        // Each grid cell binds the map's "img" value to iv_gv_item and its "text" value to
        // tv_gv_item in gv_item_util. SimpleAdapter treats an Integer bound to an ImageView as a
        // drawable resource id.
        String[] from = new String[]{"img", "text"};
        int[] to = new int[]{R.id.iv_gv_item, R.id.tv_gv_item};
        /*
        "我的订单"Adapter
         */
        myOrderAdapter = new SimpleAdapter(
                getContext(),
                myOrderList,
                R.layout.gv_item_util,
                from,
                to);
        myOrderGrid.setAdapter(myOrderAdapter);
        // Maps the tapped order state to a "position" extra for the next screen. Position 0
        // ("待付款") sends 1, position 1 ("待发货") sends 2, and position 2 ("待收货") sends 3.
        myOrderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label, not the position, decides the extra. Reordering myOrderList in
                // initData keeps the mapping, but renaming a label drops it to the default case,
                // which starts the screen without the extra.
                String text = myOrderList.get(position).get("text").toString();
                Intent intent;
                // Guests get the login screen instead. The switch below still runs for them, so
                // the "position" extra is put on the login intent as well.
                if (is_user == 0) {
                    intent = new Intent(getContext(), LoginActivity.class);
                    // Every guest redirect in this class calls ActivityManager.removeAllActivity
                    // before starting LoginActivity.
                    ActivityManager.getInstance().removeAllActivity();
                } else {
                    intent = new Intent(getContext(), RetailOrderActivity.class);
                }
                switch (text) {
                    case "待付款":
                        intent.putExtra("position", 1);
                        break;
                    case "待发货":
                        intent.putExtra("position", 2);
                        break;
                    case "待收货":
                        intent.putExtra("position", 3);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });
        otherAdapter = new SimpleAdapter(
                getContext(),
                otherList,
                R.layout.gv_item_util,
                from,
                to);
        otherGrid.setAdapter(otherAdapter);
        // Most items here need a logged-in user: each case except the default path checks is_user
        // first and sends guests to LoginActivity. The contents of otherList differ by user type
        // (see initData), so some cases only occur for some users.
        otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = otherList.get(position).get("text").toString();
                Intent intent;
                switch (text) {
                    case "手机":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // hasPhone comes from the last getMyInfos response. An account with a
                            // phone goes to the change screen, one without goes to the bind
                            // screen.
                            if (hasPhone) {
                                startActivity(new Intent(getContext(), ChangePhoneActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), BindPhoneActivity.class));
                            }
                        }
                        break;
                    case "邮箱":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), BindingEmailActivity.class));
                        }
                        break;
                    case "购物车":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), ShoppingCarActivity.class));
                        }

                        break;
                    case "地址管理":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            intent = new Intent(getContext(), LocationManageActivity.class);
                            // "addAdress" is 0 in every place this class opens
                            // LocationManageActivity.
                            intent.putExtra("addAdress", 0);
                            startActivity(intent);
                        }
                        break;
                    case "分销中心":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // "ispreess" is read with a default of 0 and passed on unchanged as the
                            // extra "anInt".
                            int isPassed = SpUtils.getInt(context,"ispreess",0);

                            // Level 0 opens the distribution centre with the parent id that
                            // initUserInfo stored in Constants.parent_user_id. Any other level
                            // switches this screen to distribution mode instead.
                            if(levelId==0)
                            {
                                Intent intent1 = new Intent(context, DistributionCenterActivity.class);
                                intent1.putExtra("parent_id", Constants.parent_user_id);
                                intent1.putExtra("anInt",isPassed);
                                startActivity(intent1);
                            }else {
                                // The flag is saved and broadcast, but initLevelIdView is not
                                // called here, so this fragment's own cards change on its next
                                // onResume.
                                isDistribution=true;
                                SpUtils.putBoolean(getContext(),"isDistribution",isDistribution);
                                // BooleanObjectEvent carries the new mode to EventBus subscribers;
                                // this class has no subscriber for that event type.
                                EventBus.getDefault().post(new BooleanObjectEvent(isDistribution));

                            }

                        }
                        break;
                    case "邀请码":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // Unlike the "分销中心" path, this intent carries no "anInt" extra.
                            intent = new Intent(context, DistributionCenterActivity.class);
                            intent.putExtra("parent_id", Constants.parent_user_id);
                            startActivity(intent);
                        }
                        break;

                }
            }
        });
        myWalletAdapter = new SimpleAdapter(
                getContext(),
                myWalletList,
                R.layout.gv_item_util,
                from,
                to);
        myWalletGrid.setAdapter(myWalletAdapter);
        myWalletGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The wallet, order-goods, distribution, deliver and settle grids open screens
                // without a login check. initLevelIdView makes their cards visible only in its
                // branch for levels 2 to 5.
                String text = myWalletList.get(position).get("text").toString();
                switch (text) {
                    case "充值":
                        startActivity(new Intent(getContext(), RechargeActivity.class));
                        break;
                    case "交易记录":
                        startActivity(new Intent(getContext(), TransactionRecordActivity.class));
                        break;
                    case "钱包管理":
                        startActivity(new Intent(getContext(), MyWalletActivity.class));
                        break;
                }
            }
        });
        orderGoodsAdapter = new SimpleAdapter(
                getContext(),
                orderGoodsList,
                R.layout.gv_item_util,
                from,
                to);
        orderGoodsGrid.setAdapter(orderGoodsAdapter);
        orderGoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A label with no case, here or in the grids below, is ignored.
                String text = orderGoodsList.get(position).get("text").toString();
                switch (text) {
                    case "订货":
                        startActivity(new Intent(getContext(), BookingGoodsActivity.class));
                        break;
                    case "我的订货":
                        startActivity(new Intent(getContext(), MyBookingGoodsActivity.class));
                        break;
                    case "我的库存":
                        startActivity(new Intent(getContext(), MyInventoryActivity.class));
                        break;
                }
            }
        });
        distributionManageAdapter = new SimpleAdapter(
                getContext(),
                distributionManageList,
                R.layout.gv_item_util,
                from,
                to);
        distributionManageGrid.setAdapter(distributionManageAdapter);
        distributionManageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = distributionManageList.get(position).get("text").toString();
                switch (text) {
                    case "邀请伙伴":
                        startActivity(new Intent(getContext(), InvitePartnerActivity.class));
                        break;
                    case "分销订单":
                        startActivity(new Intent(getContext(), DistributionOrderActivity.class));
                        break;
                    case "分销伙伴":
                        startActivity(new Intent(getContext(), MyPartnerActivity.class));
                        break;
                }
            }
        });
        deliverGoodsAdapter = new SimpleAdapter(
                getContext(),
                deliverGoodsList,
                R.layout.gv_item_util,
                from,
                to);
        deliverGoodsGrid.setAdapter(deliverGoodsAdapter);
        deliverGoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = deliverGoodsList.get(position).get("text").toString();
                switch (text) {
                    case "发货":
                        startActivity(new Intent(getContext(), DeliverGoodsActivity.class));
                        break;
                    case "我的发货":
                        startActivity(new Intent(getContext(), MyDeliverGoodsActivity.class));
                        break;
                    case "地址管理":
                        // Same target and extra as the "地址管理" item in the other grid, but without
                        // the guest check.
                        startActivity(new Intent(getContext(), LocationManageActivity.class).putExtra("addAdress", 0));
                        break;
                }
            }
        });
        settleAccountsAdapter = new SimpleAdapter(
                getContext(),
                settleAccountsList,
                R.layout.gv_item_util,
                from,
                to);
        settleAccountsGrid.setAdapter(settleAccountsAdapter);
        settleAccountsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list holds "分红" only for level 5 and is empty below level 2. An empty grid
                // has no cells and so receives no taps.
                String text = settleAccountsList.get(position).get("text").toString();
                switch (text) {
                    case "分红":
                        startActivity(new Intent(getContext(), DividendActivity.class));
                        break;
                    case "指数":
                        startActivity(new Intent(getContext(), SalesIndexActivity.class));
                        break;
                }
            }
        });
        grantAgencyAdapter = new SimpleAdapter(
                getContext(),
                grantAgencyList,
                R.layout.gv_item_util,
                from,
                to);
        grantAgencyGrid.setAdapter(grantAgencyAdapter);
        // This grid's card is made visible only for level 1 in distribution mode. Its items repeat
        // entries from the wallet, order-goods and deliver grids, plus a switch back to retail
        // mode.
        grantAgencyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = grantAgencyList.get(position).get("text").toString();
                switch (text) {
                    case "钱包管理":
                        startActivity(new Intent(getContext(), MyWalletActivity.class));
                        break;
                    case "订货":
                        startActivity(new Intent(getContext(), BookingGoodsActivity.class));
                        break;
                    case "我的订货":
                        startActivity(new Intent(getContext(), MyBookingGoodsActivity.class));
                        break;
                    case "地址管理":
                        startActivity(new Intent(getContext(), LocationManageActivity.class).putExtra("addAdress", 0));
                        break;
                    case "常见问题":
                        // Shows a toast instead of opening a screen.
                        Util.showTextToast(getContext(), "此功能暂时关闭");
                        break;
                    // The reverse of the "分销中心" switch: it clears the flag, saves it and posts the
                    // event. The cards change on the next initLevelIdView.
                    case "零售中心":
                        isDistribution=false;
                        SpUtils.putBoolean(getContext(),"isDistribution",isDistribution);
                        EventBus.getDefault().post(new BooleanObjectEvent(isDistribution));

                        break;

                }
            }
        });
        othersAdapter = new SimpleAdapter(
                getContext(),
                othersList,
                R.layout.gv_item_util,
                from,
                to);
        othersGrid.setAdapter(othersAdapter);
        othersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "上传素材" is the only item. initLevelIdView sets othersCard to GONE in its guest
                // path and, at its end, for every logged-in user.
                String text = othersList.get(position).get("text").toString();
                switch (text) {
                    case "上传素材":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), UploadMaterialActivity.class));
                        }
                        break;


                }
            }
        });

    }


    @Override
    public void showSuccess(String msg) {
    }

    /**
     * Used by both request error handlers. The message comes from HttpFailResponse.exceptionInfo
     * and is shown as a toast.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(getContext(), msg);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to
        // container; inflate itself must not.
        View view = inflater.inflate(R.layout.fragment_retail_new, container, false);


        // Binds the @InjectView fields through RetailFragment$$ViewInjector, which throws if any
        // listed id is missing from fragment_retail_new.
        ButterKnife.inject(this, view);
        loadingDialog = new LoadingFragmentDialog();

        return view;
    }

    /**
     * Loads the dealer header; initLevelIdView calls it only for levels 2 to 5 and for level 1 in
     * distribution mode. The request runs through RxUtil.rxSchedulerHelper and is kept in
     * disposables. On success it fills the level label, avatar, nickname, invitation code,
     * earnings and four order counts, and stores the user's id and name.
     */
    @SuppressLint("CheckResult")
    private void initMyInfos() {
        disposables.add(RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getMyInfo(1)
                .compose(RxUtil.<MyInfoBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfoBean>() {
                    @Override
                    public void accept(MyInfoBean myInfo) {
                        // When the response carries no user object nothing on screen changes,
                        // including the order counts and amount that sit outside the user object.
                        if (myInfo.getData().getUser() != null) {
                            initLevel(myInfo.getData().getUser().getLevel_id());
                            // DiskCacheStrategy.NONE makes Glide skip the disk cache for the
                            // avatar, so a changed head image is fetched again. If loading fails,
                            // the zhi_logo_new mipmap is shown.
                            Glide.with(getContext()).load(myInfo.getData().getUser().getHeadimg()).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(R.mipmap.zhi_logo_new).into(headView);
                            // An empty or null username shows a placeholder sentence; a real name
                            // is also switched to a bold typeface.
                            if (TextUtils.isEmpty(myInfo.getData().getUser().getUsername())) {
                                nicknameText.setText("这家伙很懒，什么都没留下...");
                            } else {
                                nicknameText.setText(myInfo.getData().getUser().getUsername());
                                nicknameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            }
                            // Appending "" turns the value into a String so setText takes it as
                            // text. An int on its own would select the TextView overload that
                            // expects a string resource id.
                            inviteCodeText.setText(myInfo.getData().getUser().getInvitation_code() + "");
                            // The total order amount passes through PriceSubstringUtil.fenToYuan
                            // and gets a ¥ prefix.
                            earningText.setText("¥" + PriceSubstringUtil.fenToYuan(myInfo.getData().getTotal_order_amount()));
                            distributionOrderText.setText(myInfo.getData().getDistribution_order() + "");
                            distributionReplacementOrderText.setText(myInfo.getData().getReplenish_distributor_order() + "");
                            retailOrderText.setText(myInfo.getData().getRetail_order() + "");
                            retailReplacementOrderText.setText(myInfo.getData().getReplenish_retail_order() + "");
                            userId = myInfo.getData().getUser().getId();
                            userName = myInfo.getData().getUser().getUsername();
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // HttpFailResponse builds the message from the throwable, the application
                        // context and this fragment as the BaseView, and showError toasts it.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RetailFragment.this));
                    }
                }));

    }


    /**
     * Creates a fresh list for each of the nine grids, one map per cell, pairing the img and text
     * arrays by index. Each loop runs over the image array's length, so every text array needs at
     * least as many entries. Only otherList and settleAccountsList vary: otherList by is_user,
     * levelId and hasParent, and settleAccountsList by levelId. initLevelIdView must therefore run
     * first.
     */
    private void initData() {
        int[] my_order_img = new int[]{
                R.mipmap.rmb, R.mipmap.car, R.mipmap.order
        };
        String[] my_order_text = new String[]{
                "待付款", "待发货", "待收货"
        };
        myOrderList = new ArrayList<>();
        for (int i = 0; i < my_order_img.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", my_order_img[i]);
            map.put("text", my_order_text[i]);
            myOrderList.add(map);
        }

        //游客模式
        if (is_user == 0) {
            // Guests get four items with no distribution or invitation entry.
            int[] other_img = new int[]{
                    R.mipmap.phone, R.mipmap.email, R.mipmap.shopping_car_retail, R.mipmap.location
            };
            String[] other_text = new String[]{
                    "手机", "邮箱", "购物车", "地址管理"
            };
            otherList = new ArrayList<>();
            for (int i = 0; i < other_img.length; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("img", other_img[i]);
                map.put("text", other_text[i]);
                otherList.add(map);
            }
//普通用户
        } else if (levelId == 0) {
            // A level-0 user with a parent gets "分销中心" as the fifth item; one without a parent
            // gets "邀请码". Both use the partner icon.
            if(hasParent)
            {
                int[] other_img = new int[]{
                        R.mipmap.phone, R.mipmap.email, R.mipmap.shopping_car_retail, R.mipmap.location,R.mipmap.partner
                };
                String[] other_text = new String[]{
                        "手机", "邮箱", "购物车", "地址管理","分销中心"
                };
                otherList = new ArrayList<>();
                for (int i = 0; i < other_img.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("img", other_img[i]);
                    map.put("text", other_text[i]);
                    otherList.add(map);
                }

            }else {
                int[] other_img = new int[]{
                        R.mipmap.phone, R.mipmap.email, R.mipmap.shopping_car_retail, R.mipmap.location,R.mipmap.partner
                };
                String[] other_text = new String[]{
                        "手机", "邮箱", "购物车", "地址管理","邀请码"
                };
                otherList = new ArrayList<>();
                for (int i = 0; i < other_img.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("img", other_img[i]);
                    map.put("text", other_text[i]);
                    otherList.add(map);
                }


            }
        } else {
            // Every other logged-in level gets "分销中心" as the fifth item, including the -1 default
            // when the level preference is missing.
            int[] other_img = new int[]{
                    R.mipmap.phone, R.mipmap.email, R.mipmap.shopping_car_retail, R.mipmap.location, R.mipmap.partner
            };
            String[] other_text = new String[]{
                    "手机", "邮箱", "购物车", "地址管理", "分销中心"
            };
            otherList = new ArrayList<>();
            for (int i = 0; i < other_img.length; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("img", other_img[i]);
                map.put("text", other_text[i]);
                otherList.add(map);
            }
        }


        /*
        我的钱包
         */
        int[] my_wallet_img = new int[]{
                R.mipmap.rmb, R.mipmap.record, R.mipmap.wallet
        };
        String[] my_wallet_text = new String[]{
                "充值", "交易记录", "钱包管理"
        };
        myWalletList = new ArrayList<>();
        for (int i = 0; i < my_wallet_img.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", my_wallet_img[i]);
            map.put("text", my_wallet_text[i]);
            myWalletList.add(map);
        }

        /*
        订货
         */
        int[] order_goods_img = new int[]{
                R.mipmap.order, R.mipmap.goodsorder, R.mipmap.inventory
        };
        String[] order_goods_text = new String[]{
                "订货", "我的订货", "我的库存"
        };
        orderGoodsList = new ArrayList<>();
        for (int i = 0; i < order_goods_img.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", order_goods_img[i]);
            map.put("text", order_goods_text[i]);
            orderGoodsList.add(map);
        }

        /*
        分销管理
         */
        int[] distribution_manage_img = new int[]{
                R.mipmap.invite, R.mipmap.distribution_order, R.mipmap.partner
        };
        String[] distribution_manage_text = new String[]{
                "邀请伙伴", "分销订单", "分销伙伴"
        };
        distributionManageList = new ArrayList<>();
        for (int i = 0; i < distribution_manage_img.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", distribution_manage_img[i]);
            map.put("text", distribution_manage_text[i]);
            distributionManageList.add(map);
        }

        /*
        发货
         */
        int[] deliver_goods_img = new int[]{
                R.mipmap.car, R.mipmap.my_order, R.mipmap.location
        };
        String[] deliver_goods_text = new String[]{
                "发货", "我的发货", "地址管理"
        };
        deliverGoodsList = new ArrayList<>();
        for (int i = 0; i < deliver_goods_img.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", deliver_goods_img[i]);
            map.put("text", deliver_goods_text[i]);
            deliverGoodsList.add(map);
        }

        /*
        结算
         */
        settleAccountsList = new ArrayList<>();
        // Level 5 gets "分红" and "指数", and levels 2 to 4 get only "指数". Levels 0, 1 and -1 leave
        // the list empty.
        if (levelId == 5) {
            int[] settle_accounts_img = new int[]{
                    R.mipmap.settlle, R.mipmap.fill
            };
            String[] settle_accounts_text = new String[]{
                    "分红", "指数"
            };
            for (int i = 0; i < settle_accounts_img.length; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("img", settle_accounts_img[i]);
                map.put("text", settle_accounts_text[i]);
                settleAccountsList.add(map);
            }
        } else if (levelId == 2 || levelId == 3 || levelId == 4) {
            int[] settle_accounts_img = new int[]{
                    R.mipmap.fill
            };
            String[] settle_accounts_text = new String[]{
                    "指数"
            };
            for (int i = 0; i < settle_accounts_img.length; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("img", settle_accounts_img[i]);
                map.put("text", settle_accounts_text[i]);
                settleAccountsList.add(map);
            }
        }

        /*
        代理等级
         */
        int[] grant_agency_img = new int[]{
                R.mipmap.wallet, R.mipmap.order, R.mipmap.goodsorder, R.mipmap.location, R.mipmap.question, R.mipmap.partner
        };
        // The six grant-agency labels must match the cases in grantAgencyGrid's listener.
        String[] grant_agency_text = new String[]{
                "钱包管理", "订货", "我的订货", "地址管理", "常见问题", "零售中心"
        };
        grantAgencyList = new ArrayList<>();
        for (int i = 0; i < grant_agency_img.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", grant_agency_img[i]);
            map.put("text", grant_agency_text[i]);
            grantAgencyList.add(map);
        }

        /*
        其他
         */
        int[] others_img = new int[]{
                R.mipmap.sign_contract
        };
        String[] others_text = new String[]{
                "上传素材"
        };
        // A single entry, whose card initLevelIdView keeps hidden.
        othersList = new ArrayList<>();
        for (int i = 0; i < others_img.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", others_img[i]);
            map.put("text", others_text[i]);
            othersList.add(map);
        }
    }


    /**
     * Click target for the ten ids in the annotation, attached by the injector's listeners and
     * dispatched on view.getId(). The head view, check-all text, setting and message views send
     * guests to login. The four order-count panels open their screens without a login check, and
     * llt_my_order and llt_other have no case.
     */
    @OnClick({R.id.civ_headview, R.id.llt_my_order, R.id.tv_check_all_order, R.id.llt_other, R.id.llt_setting, R.id.llt_msg, R.id.rlt_distribution_order, R.id.rlt_distribution_replacement_order, R.id.rlt_retail_order, R.id.rlt_retail_replacement_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_headview:
                if (is_user == 0) {
                    ActivityManager.getInstance().removeAllActivity();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                }
                break;
            case R.id.tv_check_all_order:
                if (is_user == 0) {
                    ActivityManager.getInstance().removeAllActivity();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), RetailOrderActivity.class));
                }

                break;
            case R.id.llt_setting:
                if (is_user == 0) {
                    ActivityManager.getInstance().removeAllActivity();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                }

                break;
            case R.id.llt_msg:
                if (is_user == 0) {
                    ActivityManager.getInstance().removeAllActivity();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MsgListActivity.class));
                }
                break;
            case R.id.rlt_distribution_order:
                startActivity(new Intent(getContext(), DistributionOrderActivity.class));
                break;
            case R.id.rlt_retail_order:
                startActivity(new Intent(getContext(), RetailOrderActivity.class));
                break;
            case R.id.rlt_distribution_replacement_order:
                startActivity(new Intent(getContext(), DistributionReplacementOrderActivity.class));
                break;
            case R.id.rlt_retail_replacement_order:
                startActivity(new Intent(getContext(), RetailReplacementOrderActivity.class));
                break;
        }
    }

    /**
     * The subscription is sticky, so registering in onCreateView delivers the last PhoneEvent at
     * once, even one posted before this fragment existed. ThreadMode.POSTING runs the method on
     * the poster's thread; since it writes to phoneText, the event has to be posted from the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void getPhone(PhoneEvent event) {
        // initLevelIdView reads this key back into phoneText for logged-in users each time it
        // runs.
        SpUtils.putString(getContext(), "Business_phone", event.getPhone());
        phoneText.setText(event.getPhone());
    }
    //客服
    @Subscribe
    public void customererviceEvent(CustomererviceEvent event) {

    }

    /**
     * Sets the level label for ids 0 to 5; any other value leaves the current text unchanged.
     */
    public void initLevel(int levelId) {
        if (levelId == 0) {
            typeText.setText("普通用户");
        } else if (levelId == 1) {
            typeText.setText("准代理");
        } else if (levelId == 2) {
            typeText.setText("市代理");
        } else if (levelId == 3) {
            typeText.setText("省代理");
        } else if (levelId == 4) {
            typeText.setText("总代理");
        } else if (levelId == 5) {
            typeText.setText("董事");
        }
    }

    /**
     * Reads the login state, level and parent flag from SpUtils and sets card visibility, the top
     * margin of retailItemsLayout and the request that fills the header. It is called from
     * initView and again on every onResume, so a login or level change stored in preferences shows
     * when the user returns. isDistribution is not re-read here and keeps its field value.
     */
    public void initLevelIdView() {
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        // A missing "isuser" preference counts as 0, the guest value; a missing "levelId" gives
        // -1.
        is_user = SpUtils.getInt(getContext(), "isuser", 0);
        // This boolean key is separate from Constants.parent_user_id, which initUserInfo fills
        // from the server.
        hasParent = SpUtils.getBoolean(getContext(), "parent_user_id", false);
        // The cast needs retailItemsLayout's parent to be a LinearLayout. The branches below write
        // topMargin on this object: -100 for the guest and retail layouts, 30 for the dealer
        // layouts. LayoutParams margins are in pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) retailItemsLayout.getLayoutParams();
        if (is_user == 0) {
            businessIncomeCard.setVisibility(View.GONE);
            businessIncomeLayout.setVisibility(View.GONE);
            walletCard.setVisibility(View.GONE);
            orderGoodsCard.setVisibility(View.GONE);
            distributionManageCard.setVisibility(View.GONE);
            deliverGoodsCard.setVisibility(View.GONE);
            settleAccountsCard.setVisibility(View.GONE);
            myOrderCard.setVisibility(View.VISIBLE);
            otherCard.setVisibility(View.VISIBLE);
            businessPhoneCard.setVisibility(View.GONE);
            grantAgencyLayout.setVisibility(View.GONE);
            inviteCodeLayout.setVisibility(View.GONE);
            othersCard.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);
            typeText.setText("登录");
            showLoginLayout.setVisibility(View.VISIBLE);
            params.topMargin = -100;
            // Guests still request getMyInfos; its handler checks is_user and keeps the business
            // phone card hidden for them.
            initUserInfo();
        } else {
            // Level 0 gets the same cards as a guest, minus the login prompt.
            if (levelId == 0) {
                inviteCodeLayout.setVisibility(View.GONE);
                businessIncomeCard.setVisibility(View.GONE);
                businessIncomeLayout.setVisibility(View.GONE);
                walletCard.setVisibility(View.GONE);
                orderGoodsCard.setVisibility(View.GONE);
                distributionManageCard.setVisibility(View.GONE);
                deliverGoodsCard.setVisibility(View.GONE);
                settleAccountsCard.setVisibility(View.GONE);
                myOrderCard.setVisibility(View.VISIBLE);
                otherCard.setVisibility(View.VISIBLE);
                businessPhoneCard.setVisibility(View.GONE);
                grantAgencyLayout.setVisibility(View.GONE);
                othersCard.setVisibility(View.GONE);
                showLoginLayout.setVisibility(View.GONE);
                params.topMargin = -100;
                initUserInfo();
            } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                // Levels 2 to 5 show every dealer card and hide the retail order and other cards,
                // and the header comes from initMyInfos rather than initUserInfo.
                inviteCodeLayout.setVisibility(View.VISIBLE);
                businessIncomeCard.setVisibility(View.VISIBLE);
                businessIncomeLayout.setVisibility(View.VISIBLE);
                walletCard.setVisibility(View.VISIBLE);
                orderGoodsCard.setVisibility(View.VISIBLE);
                distributionManageCard.setVisibility(View.VISIBLE);
                deliverGoodsCard.setVisibility(View.VISIBLE);
                settleAccountsCard.setVisibility(View.VISIBLE);
                myOrderCard.setVisibility(View.GONE);
                otherCard.setVisibility(View.GONE);
                businessPhoneCard.setVisibility(View.GONE);
                grantAgencyLayout.setVisibility(View.GONE);
                showLoginLayout.setVisibility(View.GONE);
                params.topMargin = 30;
                initMyInfos();
            } else if (levelId == 1&&isDistribution) {
                inviteCodeLayout.setVisibility(View.VISIBLE);
                businessIncomeCard.setVisibility(View.VISIBLE);
                businessIncomeLayout.setVisibility(View.VISIBLE);
                walletCard.setVisibility(View.GONE);
                orderGoodsCard.setVisibility(View.GONE);
                distributionManageCard.setVisibility(View.GONE);
                deliverGoodsCard.setVisibility(View.GONE);
                settleAccountsCard.setVisibility(View.GONE);
                myOrderCard.setVisibility(View.GONE);
                otherCard.setVisibility(View.GONE);
                businessPhoneCard.setVisibility(View.GONE);
                grantAgencyLayout.setVisibility(View.VISIBLE);
                othersCard.setVisibility(View.GONE);
                showLoginLayout.setVisibility(View.GONE);
                params.topMargin = 30;
                initMyInfos();
            } else  if (levelId == 1&&!isDistribution) {
                inviteCodeLayout.setVisibility(View.GONE);
                businessIncomeCard.setVisibility(View.GONE);
                businessIncomeLayout.setVisibility(View.GONE);
                walletCard.setVisibility(View.GONE);
                orderGoodsCard.setVisibility(View.GONE);
                distributionManageCard.setVisibility(View.GONE);
                deliverGoodsCard.setVisibility(View.GONE);
                settleAccountsCard.setVisibility(View.GONE);
                myOrderCard.setVisibility(View.VISIBLE);
                otherCard.setVisibility(View.VISIBLE);
                grantAgencyLayout.setVisibility(View.GONE);
                businessPhoneCard.setVisibility(View.VISIBLE);
                othersCard.setVisibility(View.GONE);
                showLoginLayout.setVisibility(View.GONE);
                params.topMargin = -100;
                initUserInfo();
            }
            // A logged-in level outside 0 to 5, such as the -1 default, matches no branch:
            // visibility stays as it was, no request is made, and only these last three steps run.
            // setLayoutParams applies the margin chosen above.
            retailItemsLayout.setLayoutParams(params);
            // Hidden for every logged-in user, including levels 2 to 5, whose branch left it
            // alone.
            othersCard.setVisibility(View.GONE);
            // Restores the business phone that getPhone saved.
            phoneText.setText(SpUtils.getString(getContext(), "Business_phone"));
        }
    }


    /**
     * Loads the simple header; initLevelIdView calls it for guests, level 0 and level-1 retail
     * users. Besides the avatar, nickname, description and level label, the success handler stores
     * the parent user id in Constants, where the "分销中心" and "邀请码" handlers read it. It also sets
     * hasPhone for the "手機" handler's choice between change and bind screens.
     */
    @SuppressLint("CheckResult")
    private void initUserInfo() {
        disposables.add(RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getMyInfos()
                .compose(RxUtil.<MyInfos>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) {
                        Constants.parent_user_id = myInfos.getData().getParent_user_id();
                        // Runs after initLevelIdView and overrides it. The business phone card is
                        // hidden for guests and for a parent id of 0, and shown otherwise.
                        if (is_user == 0) {
                            businessPhoneCard.setVisibility(View.GONE);
                        } else {
                            if (myInfos.getData().getParent_user_id() == 0) {
                                businessPhoneCard.setVisibility(View.GONE);
                            } else {
                                businessPhoneCard.setVisibility(View.VISIBLE);
                            }

                        }

                        initLevel(myInfos.getData().getLevel_id());
                        Glide.with(getContext()).load(myInfos.getData().getHeadimg()).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.mipmap.zhi_logo_new).into(headView);
                        // Shows inviteCodeLayout for every response, overriding the GONE that each
                        // calling branch of initLevelIdView set. codeText is hidden, and
                        // inviteCodeText carries the user's description instead of a code.
                        inviteCodeLayout.setVisibility(View.VISIBLE);
                        codeText.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(myInfos.getData().getUsername())) {
                            nicknameText.setText("暂无昵称");
                        } else {
                            nicknameText.setText(myInfos.getData().getUsername());
                        }
                        if (TextUtils.isEmpty(myInfos.getData().getDesc())) {
                            inviteCodeText.setText("这家伙很懒，什么都没留下...");
                        } else {
                            inviteCodeText.setText(myInfos.getData().getDesc());
                        }
                        // Null or empty phone means the account has none.
                        if(TextUtils.isEmpty(myInfos.getData().getPhone()))
                        {
                            hasPhone=false;
                        }else {
                            hasPhone=true;
                        }
                        userId = myInfos.getData().getId();
                        userName = myInfos.getData().getUsername();


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RetailFragment.this));

                    }
                }));
    }


    @Override
    public void tokenFailed() {

    }

    /**
     * Button callback from CommonAlertDialog. which 0 dismisses; which 1 opens
     * PersonalInfoActivity and then dismisses; any other value does nothing.
     */
    @Override
    public void onClick(int which) {
        if (which == 0) {
            commonAlertDialog.dismiss();
        } else if (which == 1) {
            startActivity(new Intent(getContext(), PersonalInfoActivity.class));
            commonAlertDialog.dismiss();
        }

    }

    /**
     * Injects the views into whatever super.onCreateView returns, then registers with EventBus.
     * Registering after injection matters, because the sticky PhoneEvent is delivered during
     * register and writes to phoneText.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        // EventBus throws when one subscriber registers twice, so the check covers a second
        // onCreateView before onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels outstanding requests before reset nulls the fields, so a late response cannot
        // write to a null view. clear() rather than dispose() keeps disposables accepting requests
        // when the view is created again.
        disposables.clear();
        ButterKnife.reset(this);
        // Matches the register in onCreateView; the next onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reapplies login state and level and refreshes the header on every resume. The grid lists
        // and isDistribution are not re-read here.
        initLevelIdView();
    }
}
