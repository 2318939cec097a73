/*
 * Confirms a regular restock order and pays for it from the account balance. initView takes the
 * items, balance and id string from the intent, sums the selected items at sale price, builds the
 * sku/count list for submission and starts two requests. The price-standard response picks a price
 * tier from levelId and the order amounts, shows the gap to the next tier, and prices the selected
 * items at that tier into actualPrice. When the adapter reports a selection change, updateData
 * repeats this work on the new list. Submit opens a payment dialog that either shows the password
 * panel, whose finished input calls commitOrder, or opens recharge.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.ConfirmBookingGoodsAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.dialog.CustomDialog;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ConfirmBookingGoodsSubmitBean;
import com.ixvato.jqk.httplib.bean.ConfirmBookingNormalBean;
import com.ixvato.jqk.httplib.bean.NormalBookingInfo;
import com.ixvato.jqk.httplib.bean.PayInfo;
import com.ixvato.jqk.httplib.bean.PriceStandardBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.Md5Utils;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.interf.OnPasswordInputFinish;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认常规订货
 */

public class ConfirmBookingGoodsActivity extends BaseActivity implements ConfirmBookingGoodsAdapter.IProductSelectCallback {

    /**
     * Set when the order is paid; NormalBookingFragment then resets its counts.
     */
    private static final int RESULT_CODE = 998;

    /**
     * These fields are filled by ButterKnife.inject in onCreate and cleared by the generated
     * reset. They are null before inject runs.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_confirm_booking_goods)
    RecyclerView rlvConfirmBookingGoods;
    @InjectView(R.id.tv_price_balance)
    TextView tvPriceBalance;
    @InjectView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @InjectView(R.id.tv_discount)
    TextView tvDiscount;
    @InjectView(R.id.tv_submit_order)
    TextView tvSubmitOrder;

    /**
     * Created in initView over mDatas. Both tier passes call notifyDataSetChanged on it after they
     * change each item's confirm price.
     */
    private ConfirmBookingGoodsAdapter mConfirmBookingGoodsAdapter;
    /**
     * Tier thresholds from the price-standard response. It stays null until that response arrives,
     * and both tier passes skip the tier choice while it is null.
     */
    private PriceStandardBean.DataBean.SettingBean settingBean;

    /**
     * Tier used to price items: 1 is sale price, 2 city, 3 province, 4 sum and 5 manager price,
     * and it is handed to each item's setConfirmPrice. At -1 no branch of the per-tier sum adds
     * anything, so levelSum and actualPrice come out 0.
     */
    private int priceLevel = -1;
    private List<NormalBookingInfo.ListBean.DataBean> mDatas = new ArrayList<>();

    /**
     * The user's level, read from SpUtils under "levelId". Values 1 to 5 choose a branch of the
     * tier chain, and any other value leaves priceLevel unchanged there.
     */
    private int levelId = -1;
    /**
     * Id string from the intent extra "string_ids". initData2 sends it without its last character.
     */
    private String stringIds = "";

    /**
     * Replaced whole by the ConfirmBookingNormal response.
     */
    private List<ConfirmBookingNormalBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * Sku/count pairs that commitOrder sends. They are rebuilt from map in initView, and in
     * updateData whenever something is selected.
     */
    private List<ConfirmBookingGoodsSubmitBean.SkuIdBean> mSkuIdBeanList = new ArrayList<>();
    /**
     * Maps sku id to selected count, both as strings. Because it is keyed by sku id, a repeated
     * sku keeps only the count of its last selected entry.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Order total from the price-standard response. For levels 3 to 5 it is added to the current
     * amount when tiers are decided.
     */
    private long totalPrice = 0;
    /**
     * Sale-price total of the items that were selected on arrival, computed once in initView.
     * initData compares it with the tier thresholds.
     */
    private long price = 0;

    /**
     * Set to 0 when balance covers actualPrice (pay with password) and to 1 otherwise (recharge).
     * It is set on each submit click and read by the dialog's confirm button.
     */
    private int type = -1;

    /**
     * Stays -1 when the intent carries no balance, and that sends any non-negative actualPrice
     * down the recharge path.
     */
    private long balance = -1;
    private int is_exist_password = -1;

    /**
     * Amount that commitOrder charges: the selected items summed at the chosen tier's prices.
     */
    private long actualPrice = 0;

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    CustomDialog customDialog = null;

    @InjectView(R.id.passwordview)
    PasswordView passwordView;
    @InjectView(R.id.tv_my_booking)
    TextView tvMyBooking;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.rlt_rlv_data)
    RelativeLayout rltRlvData;


    /**
     * Sends actualPrice as a string, the MD5 of password and the current mSkuIdBeanList, so both
     * must already match the latest selection. The loading dialog is dismissed in both the result
     * callback and the error callback.
     */
    @SuppressLint("CheckResult")
    private void commitOrder(String password) {
        showLoadingDialog("加载中", "请稍候...");

        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .BookingNormalSubmitOrder(new ConfirmBookingGoodsSubmitBean(actualPrice + "", Md5Utils.md5(password), mSkuIdBeanList))
                .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                .subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(PayInfo info) {

                        dismissLoadingDialog();
                        // When status is false the user stays on this screen and sees the server's
                        // error message.
                        if (info.isStatus()) {
                            Util.showTextToast(ConfirmBookingGoodsActivity.this, "付款成功");

                            Intent intent = new Intent(ConfirmBookingGoodsActivity.this, MyOrderDetailActivity.class);
                            // order_id must be a decimal integer string; otherwise
                            // Integer.parseInt throws before the detail screen opens.
                            intent.putExtra("id", Integer.parseInt(info.getData().getOrder_id()));
                            startActivity(intent);
                            // setResult has to come before finish for the caller to receive this
                            // code.
                            setResult(RESULT_CODE);
                            finish();
                        } else {
                            Util.showTextToast(ConfirmBookingGoodsActivity.this, info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmBookingGoodsActivity.this));
                    }
                });
    }

    /**
     * Fetches the tier thresholds and the existing order total, then picks priceLevel from
     * levelId. Levels 3 and 4 can move up one tier on this order alone (price), or reach the lower
     * tiers with price plus totalPrice. The gap text subtracts whatever counts toward the tier
     * being named.
     */
    @SuppressLint("CheckResult")
    private void initData() {
        RetrofitManager.getInstance(ConfirmBookingGoodsActivity.this).getApiService(ShoubaServerce.class).getPriceStandard().compose(RxUtil.<PriceStandardBean>rxSchedulerHelper()).subscribe(new Consumer<PriceStandardBean>() {
            @Override
            public void accept(PriceStandardBean bean) {
                settingBean = bean.getData().getSetting();

                // The adapter gets the setting before the tier is chosen. It is refreshed again at
                // the end, once each item's confirm price is set.
                mConfirmBookingGoodsAdapter.setData(settingBean);
                mConfirmBookingGoodsAdapter.notifyDataSetChanged();

                totalPrice = bean.getData().getTotal_order_price();

                // With a null setting nothing below runs, so priceLevel, actualPrice and the
                // button state keep their earlier values.
                if (settingBean != null) {

                    // Level 5 reaches tiers only through the combined sum price + totalPrice.
                    // Example: province 1000, sum 5000, manager 20000, price 3000, totalPrice
                    // 4000. The combined 7000 is at least 5000 but below 20000, so the tier is 4
                    // and the gap shown is 20000 − 4000 − 3000 = 13000.
                    if (levelId == 5) {
                        if ((price + totalPrice) < settingBean.getProvince_price().getMin_amount()) {
                            tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - totalPrice - price) + "特惠价可定省代进货价格");
                            priceLevel = 2;
                        } else if ((price + totalPrice) < settingBean.getSum_price().getMin_amount()) {
                            tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - totalPrice - price) + "特惠价可定总代进货价格");
                            priceLevel = 3;
                        } else if ((price + totalPrice) < settingBean.getManager_price().getMin_amount()) {
                            tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount() - totalPrice - price) + "特惠价可定董事进货价格");
                            priceLevel = 4;
                        } else {
                            tvPriceBalance.setText("当前为董事进货价格");
                            priceLevel = 5;
                        }
                    } else if (levelId == 4) {
                        // Level 4 example with province 1000, sum 5000, manager 20000, price 3000
                        // and totalPrice 4000. 3000 is below 20000, and the combined 7000 passes
                        // both lower checks, so the tier is 4. The gap is 20000 − 3000 = 17000,
                        // counting price only. A price of 20000 or more gives tier 5.
                        if (price < settingBean.getManager_price().getMin_amount()) {
                            if ((price + totalPrice) < settingBean.getProvince_price().getMin_amount()) {
                                tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - totalPrice - price) + "特惠价可定省代进货价格");
                                priceLevel = 2;
                            } else if ((price + totalPrice) < settingBean.getSum_price().getMin_amount()) {
                                tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - totalPrice - price) + "特惠价可定总代进货价格");
                                priceLevel = 3;
                            } else {
                                tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount() - price) + "特惠价可定董事进货价格");
                                priceLevel = 4;
                            }
                        } else {
                            tvPriceBalance.setText("当前为董事进货价格");
                            priceLevel = 5;
                        }
                    } else if (levelId == 3) {
                        // Level 3 example with the same thresholds. price 3000 is below 5000 and
                        // the combined 7000 is not below 1000, so the tier is 3 and the gap is
                        // 5000 − 3000 = 2000. A price of 5000 or more gives tier 4.
                        if (price < settingBean.getSum_price().getMin_amount()) {
                            if ((price + totalPrice) < settingBean.getProvince_price().getMin_amount()) {
                                tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - totalPrice - price) + "特惠价可定省代进货价格");
                                priceLevel = 2;
                            } else {
                                tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - price) + "特惠价可定总代进货价格");
                                priceLevel = 3;
                            }
                        } else {
                            tvPriceBalance.setText("当前为总代进货价格");
                            priceLevel = 4;
                        }
                    } else if (levelId == 2) {
                        // Level 2 compares price alone with the province threshold.
                        if (price < settingBean.getProvince_price().getMin_amount()) {
                            tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - price) + "特惠价可定省代进货价格");
                            priceLevel = 2;
                        } else {
                            tvPriceBalance.setText("当前为省代进货价格");
                            priceLevel = 3;
                        }
                    } else if (levelId == 1) {
                        // Level 1 only checks whether price reaches the city threshold. Below it
                        // the tier stays 1, the sale price.
                        if (price < settingBean.getCity_price().getMin_amount()) {
                            tvPriceBalance.setText("总订单额小于" + PriceSubstringUtil.fenToYuan(settingBean.getCity_price().getMin_amount()) + "元，无法订货");
                            priceLevel = 1;
                        } else {
                            tvPriceBalance.setText("当前为市代进货价格");
                            priceLevel = 2;
                        }
                    }

                    // This applies at every level. Below the city threshold the gap text is
                    // replaced by the minimum-order message and the submit button is greyed out
                    // and disabled, while priceLevel keeps the tier chosen above.
                    if (price < settingBean.getCity_price().getMin_amount()) {
                        tvPriceBalance.setText("总订单额小于" + PriceSubstringUtil.fenToYuan(settingBean.getCity_price().getMin_amount()) + "元，无法订货");

                        tvSubmitOrder.setTextColor(Color.parseColor("#666666"));
                        tvSubmitOrder.setBackgroundColor(Color.parseColor("#e1e1e1"));
                        tvSubmitOrder.setClickable(false);
                        tvSubmitOrder.setEnabled(false);
                    } else {
                        tvSubmitOrder.setTextColor(Color.WHITE);
                        tvSubmitOrder.setBackgroundColor(Color.parseColor("#e9712e"));
                        tvSubmitOrder.setClickable(true);
                        tvSubmitOrder.setEnabled(true);
                    }

                    // Sums price × selectCount over the selected items at the chosen tier. Example
                    // at tier 2: items with city_price 100 × 3 and 200 × 1 give 500, which is
                    // shown in tvTotalPrices and stored in actualPrice.
                    long levelSum = 0;

                    for (int j = 0; j < mDatas.size(); j++) {
                        if (mDatas.get(j).isSelected()) {
                            if (priceLevel == 1) {
                                levelSum += mDatas.get(j).getSale_price() * mDatas.get(j).getSelectCount();
                            } else if (priceLevel == 2) {
                                levelSum += mDatas.get(j).getCity_price() * mDatas.get(j).getSelectCount();
                            } else if (priceLevel == 3) {
                                levelSum += mDatas.get(j).getProvince_price() * mDatas.get(j).getSelectCount();
                            } else if (priceLevel == 4) {
                                levelSum += mDatas.get(j).getSum_price() * mDatas.get(j).getSelectCount();
                            } else if (priceLevel == 5) {
                                levelSum += mDatas.get(j).getManager_price() * mDatas.get(j).getSelectCount();
                            }
                        }
                    }
                    tvTotalPrices.setText("¥" + PriceSubstringUtil.fenToYuan(levelSum));
                    actualPrice = levelSum;
                    // Every item, selected or not, gets the tier through setConfirmPrice before
                    // the adapter is refreshed.
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setConfirmPrice(priceLevel);
                    }
                    mConfirmBookingGoodsAdapter.notifyDataSetChanged();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmBookingGoodsActivity.this));
            }
        });
    }

    /**
     * Requests the confirm-booking list for the ids. substring(0, length − 1) drops the last
     * character of stringIds, so the extra must be non-null and at least one character long, or
     * this throws before the request starts.
     */
    @SuppressLint("CheckResult")
    private void initData2() {
        /**
         * http请求数据
         */
        RetrofitManager.getInstance(ConfirmBookingGoodsActivity.this)
                .getApiService(ShoubaServerce.class)
                .ConfirmBookingNormal(stringIds.substring(0, stringIds.length() - 1))
                .compose(RxUtil.<ConfirmBookingNormalBean>rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmBookingNormalBean>() {
                    @Override
                    public void accept(ConfirmBookingNormalBean bean) {
                        listBeanList = bean.getList();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmBookingGoodsActivity.this));
                    }
                });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_confirm_booking_goods);

    }

    /**
     * Order inside this method: levelId and the intent extras are read before the two requests
     * start, and price and mSkuIdBeanList are filled after them. The price-standard callback reads
     * price and mDatas whenever it runs.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("确认进货");

        levelId = SpUtils.getInt(ConfirmBookingGoodsActivity.this, "levelId", -1);

        stringIds = getIntent().getStringExtra("string_ids");
        // The item list arrives as a Serializable extra and replaces the field's initial empty
        // list. The adapter and both pricing passes in this activity work on it.
        mDatas = (List<NormalBookingInfo.ListBean.DataBean>) getIntent().getSerializableExtra("NormalBookingInfo");
        balance = getIntent().getLongExtra("balance", -1);
        is_exist_password = getIntent().getIntExtra("is_exist_password", -1);

        initData();

        initData2();

        rlvConfirmBookingGoods.setLayoutManager(new LinearLayoutManager(this));
        mConfirmBookingGoodsAdapter = new ConfirmBookingGoodsAdapter(ConfirmBookingGoodsActivity.this, R.layout.rlv_item_confirm_booking, mDatas, this);
        rlvConfirmBookingGoods.setAdapter(mConfirmBookingGoodsAdapter);
        // Null or empty data hides the list and shows the empty-state text in its place.
        if (mDatas == null || mDatas.size() == 0){
            rlvConfirmBookingGoods.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }else{
            rlvConfirmBookingGoods.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }

        // price is the sale-price total of the items already selected. Example: 2 × 150 and 1 ×
        // 400 give 700, which tvDiscount then shows.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                price += mDatas.get(i).getSale_price() * mDatas.get(i).getSelectCount();
                map.put(mDatas.get(i).getSku_id() + "", mDatas.get(i).getSelectCount() + "");
            }
        }

        // mSkuIdBeanList is rebuilt from map, so its order follows HashMap iteration, not list
        // order. Integer.parseInt turns the string keys and counts back into ints.
        mSkuIdBeanList.clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            mSkuIdBeanList.add(new ConfirmBookingGoodsSubmitBean.SkuIdBean(Integer.parseInt(key), Integer.parseInt(value)));
        }

        tvDiscount.setText("特惠总价：¥" + PriceSubstringUtil.fenToYuan(price));


        // A finished password hides and clears the panel, restores full window alpha, and then
        // submits the order.
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                passwordView.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();
                Util.setBackgroundAlpha(ConfirmBookingGoodsActivity.this, 1.0f);

                // commitOrder hashes this string with Md5Utils.md5 before sending it.
                String strPassword = passwordView.getStrPassword();
                commitOrder(strPassword);

            }
        });

    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // The panel's own hide callback closes it the same way a finished input does, but submits
        // nothing.
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordView.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();
                Util.setBackgroundAlpha(ConfirmBookingGoodsActivity.this, 1.0f);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and uses the generated
        // ConfirmBookingGoodsActivity$$ViewInjector to fill the view fields and click handlers.
        ButterKnife.inject(ConfirmBookingGoodsActivity.this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent Event) {
        // Only touches that no view consumed reach this method. On ACTION_DOWN, if a focused view
        // has a window token, the password panel is hidden and cleared and full alpha is restored;
        // with no focus the touch goes straight to the superclass.
        switch (Event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getCurrentFocus() == null || getCurrentFocus().getWindowToken() == null)
                    return super.onTouchEvent(Event);
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(ConfirmBookingGoodsActivity.this, 1.0f);

                passwordView.setPasswordEmpty();
                break;
        }
        return super.onTouchEvent(Event);
    }

    /**
     * The back bar finishes the activity. The submit button opens the payment dialog.
     */
    @OnClick({R.id.rlt_back, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_submit_order:

                // Equal amounts count as covered: balance 5000 with actualPrice 5000 gives type 0,
                // while balance 4999 gives type 1, recharge.
                if (balance >= actualPrice) {
                    type = 0;
                } else {
                    type = 1;
                }

                // The dialog is built again on every click. It shows the balance, the amount due
                // and the type.
                customDialog = new CustomDialog
                        .Builder(ConfirmBookingGoodsActivity.this)
                        .style(R.style.MyDialogStyle)
                        .heightDimenRes(R.dimen.dialog_loginerror_height)
                        .widthDimenRes(0)
                        .cancelTouchout(true)
                        .view(R.layout.dialog_pay_style, "(余额¥" + PriceSubstringUtil.fenToYuan(balance) + ")", "需要支付¥" + PriceSubstringUtil.fenToYuan(actualPrice), type)
                        .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                customDialog.dismiss();

                            }
                        })
                        .addViewOnclick(R.id.rlt_pay_style, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .addViewOnclick(R.id.btn_confirm_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The dialog closes first. Type 0 then toggles the password panel
                                // and dims the window to 0.8 alpha while the panel shows; type 1
                                // opens RechargeActivity and submits nothing.
                                customDialog.dismiss();

                                if (type == 0) {

                                    if (passwordView.isShown()) {
                                        passwordView.setVisibility(View.GONE);
                                        passwordView.setPasswordEmpty();
                                        Util.setBackgroundAlpha(ConfirmBookingGoodsActivity.this, 1.0f);
                                    } else {
                                        passwordView.setVisibility(View.VISIBLE);
                                        Util.setBackgroundAlpha(ConfirmBookingGoodsActivity.this, 0.8f);
                                    }
                                } else if (type == 1) {
                                    startActivity(new Intent(ConfirmBookingGoodsActivity.this, RechargeActivity.class));
                                }

                            }
                        })
                        .build();

                // The dialog window is anchored to the bottom of the screen with the mystyle
                // animation before it is shown.
                Window window = customDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.mystyle);  //添加动画
                customDialog.show();
                break;
        }
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Errors appear as a toast shown on App.INSTANCE, not on this activity.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    /**
     * Adapter callback for a selection change; it forwards the list to updateData.
     */
    @Override
    public void update(List<NormalBookingInfo.ListBean.DataBean> list) {
        updateData(list);
    }

    /**
     * Recomputes totals and the tier from list after a selection change. Unlike initData, it
     * measures the current selection (selectedSum) instead of price. For levels 2 to 4 it first
     * checks whether selectedSum alone reaches the higher tier.
     */
    public void updateData(List<NormalBookingInfo.ListBean.DataBean> list) {
        // An empty list hides the whole data area, not only the RecyclerView.
        if (list.size() == 0){
            rltRlvData.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }else{
            rltRlvData.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }

        long selectedSum = 0;
        int count = 0;

        // map is cleared here and refilled from the selected items.
        map.clear();

        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).isSelected()) {
                selectedSum += list.get(j).getSale_price() * list.get(j).getSelectCount();
                count += list.get(j).getSelectCount();

                map.put(list.get(j).getSku_id() + "", list.get(j).getSelectCount() + "");

            }
        }

        // With nothing selected, the button is disabled and the method does nothing more.
        // priceLevel, actualPrice, the totals text and mSkuIdBeanList keep their earlier values
        // even though map is now empty.
        if (count == 0) {
            tvSubmitOrder.setTextColor(Color.parseColor("#666666"));
            tvSubmitOrder.setBackgroundColor(Color.parseColor("#e1e1e1"));
            tvSubmitOrder.setClickable(false);
            tvSubmitOrder.setEnabled(false);
        } else {
            tvSubmitOrder.setTextColor(Color.WHITE);
            tvSubmitOrder.setBackgroundColor(Color.parseColor("#e9712e"));
            tvSubmitOrder.setClickable(true);
            tvSubmitOrder.setEnabled(true);

            if (settingBean != null) {
                if (levelId == 5) {
                    // Level 5 compares totalPrice + selectedSum against each threshold in turn.
                    // The gap shown subtracts both.
                    if ((totalPrice + selectedSum) < settingBean.getProvince_price().getMin_amount()) {
                        tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - totalPrice - selectedSum) + "特惠价可定省代进货价格");
                        priceLevel = 2;
                    } else if ((totalPrice + selectedSum) < settingBean.getSum_price().getMin_amount()) {
                        tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - totalPrice - selectedSum) + "特惠价可定总代进货价格");
                        priceLevel = 3;
                    } else if ((totalPrice + selectedSum) < settingBean.getManager_price().getMin_amount()) {
                        tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount() - totalPrice - selectedSum) + "特惠价可定董事进货价格");
                        priceLevel = 4;
                    } else {
                        tvPriceBalance.setText("当前为董事进货价格");
                        priceLevel = 5;
                    }

                } else if (levelId == 4) {

                    // Level 4 example with province 1000, sum 5000, manager 20000 and totalPrice
                    // 4000. A selectedSum of 20000 gives tier 5 at once. A selectedSum of 3000
                    // makes 7000 combined, which passes the two lower checks, so the tier is 4
                    // with a gap of 20000 − 3000 = 17000.
                    if (selectedSum >= settingBean.getManager_price().getMin_amount()) {
                        tvPriceBalance.setText("当前为董事进货价格");
                        priceLevel = 5;
                    } else if ((totalPrice + selectedSum) < settingBean.getProvince_price().getMin_amount()) {
                        tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - totalPrice - selectedSum) + "特惠价可定省代进货价格");
                        priceLevel = 2;
                    } else if ((totalPrice + selectedSum) < settingBean.getSum_price().getMin_amount()) {
                        tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - totalPrice - selectedSum) + "特惠价可定总代进货价格");
                        priceLevel = 3;
                    } else {
                        tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount() - selectedSum) + "特惠价可定董事进货价格");
                        priceLevel = 4;
                    }

                } else if (levelId == 3) {

                    // Level 3: a selectedSum of at least the sum threshold gives tier 4. Otherwise
                    // the combined amount decides between tiers 2 and 3, and the tier-3 gap counts
                    // selectedSum only.
                    if (selectedSum >= settingBean.getSum_price().getMin_amount()) {
                        tvPriceBalance.setText("当前为总代进货价格");
                        priceLevel = 4;
                    } else if ((totalPrice + selectedSum) < settingBean.getProvince_price().getMin_amount()) {
                        tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - totalPrice - selectedSum) + "特惠价可定省代进货价格");
                        priceLevel = 2;
                    } else {
                        tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - selectedSum) + "特惠价可定总代进货价格");
                        priceLevel = 3;
                    }
                } else if (levelId == 2) {

                    // Level 2 looks at selectedSum alone.
                    if (selectedSum >= settingBean.getProvince_price().getMin_amount()) {
                        tvPriceBalance.setText("当前为省代进货价格");
                        priceLevel = 3;
                    } else {
                        tvPriceBalance.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - selectedSum) + "特惠价可定省代进货价格");
                        priceLevel = 2;
                    }

                } else if (levelId == 1) {

                    // Level 1 sets the button here as well, but the check below overrides it.
                    if (selectedSum >= settingBean.getCity_price().getMin_amount()) {
                        tvPriceBalance.setText("当前为市代进货价格");
                        tvSubmitOrder.setTextColor(Color.WHITE);
                        tvSubmitOrder.setBackgroundColor(Color.parseColor("#e9712e"));
                        tvSubmitOrder.setClickable(true);
                        tvSubmitOrder.setEnabled(true);
                        priceLevel = 2;
                    } else {
                        tvPriceBalance.setText("总订单额小于" + PriceSubstringUtil.fenToYuan(settingBean.getCity_price().getMin_amount()) + "元，无法订货");
                        tvSubmitOrder.setTextColor(Color.parseColor("#666666"));
                        tvSubmitOrder.setBackgroundColor(Color.parseColor("#e1e1e1"));
                        tvSubmitOrder.setClickable(false);
                        tvSubmitOrder.setEnabled(false);
                        priceLevel = 1;
                    }
                }
            }

            // This check runs for every level and has the final say. Below the city threshold
            // priceLevel becomes 1, so items are priced at sale price, and the button is disabled.
            // Example: levelId 3, city minimum 1000 and selectedSum 800 give tier 2 above, then
            // tier 1 here. With a null setting the else branch enables the button, and priceLevel
            // keeps its last value.
            if (settingBean != null && selectedSum < settingBean.getCity_price().getMin_amount()) {
                tvPriceBalance.setText("总订单额小于" + PriceSubstringUtil.fenToYuan(settingBean.getCity_price().getMin_amount()) + "元，无法订货");
                tvSubmitOrder.setTextColor(Color.parseColor("#666666"));
                tvSubmitOrder.setBackgroundColor(Color.parseColor("#e1e1e1"));
                tvSubmitOrder.setClickable(false);
                tvSubmitOrder.setEnabled(false);

                priceLevel = 1;
            } else {
                tvSubmitOrder.setTextColor(Color.WHITE);
                tvSubmitOrder.setBackgroundColor(Color.parseColor("#e9712e"));
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setEnabled(true);
            }

            // Same per-tier sum as in initData, taken over list.
            long levelSum = 0;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isSelected()) {
                    if (priceLevel == 1) {
                        levelSum += list.get(j).getSale_price() * list.get(j).getSelectCount();
                    } else if (priceLevel == 2) {
                        levelSum += list.get(j).getCity_price() * list.get(j).getSelectCount();
                    } else if (priceLevel == 3) {
                        levelSum += list.get(j).getProvince_price() * list.get(j).getSelectCount();
                    } else if (priceLevel == 4) {
                        levelSum += list.get(j).getSum_price() * list.get(j).getSelectCount();
                    } else if (priceLevel == 5) {
                        levelSum += list.get(j).getManager_price() * list.get(j).getSelectCount();
                    }
                }
            }
            tvTotalPrices.setText("¥" + PriceSubstringUtil.fenToYuan(levelSum));
            // tvDiscount shows the sale-price sum, while tvTotalPrices shows the tier-priced sum
            // that becomes actualPrice.
            tvDiscount.setText("特惠总价：¥" + PriceSubstringUtil.fenToYuan(selectedSum));

            for (int j = 0; j < list.size(); j++) {
                list.get(j).setConfirmPrice(priceLevel);
            }

            actualPrice = levelSum;

            // The submission list is rebuilt here only when something is selected, so commitOrder
            // sends the pairs from the latest non-empty selection.
            mSkuIdBeanList.clear();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                mSkuIdBeanList.add(new ConfirmBookingGoodsSubmitBean.SkuIdBean(Integer.parseInt(key), Integer.parseInt(value)));
            }
            mConfirmBookingGoodsAdapter.notifyDataSetChanged();
        }

    }

}
