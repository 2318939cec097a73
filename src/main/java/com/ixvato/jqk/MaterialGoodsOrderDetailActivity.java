/*
 * Confirms delivery of a set of material goods: it reads the chosen SKUs and the user's balance
 * from the launching Intent, asks the server for a delivery quote and the saved addresses, then
 * lets the user pay from balance with a password or go to recharge. Views and clicks are bound by
 * ButterKnife in onCreate; initView fills mGoodsBeanList, mirrors it into mGoodsBeanList2 and
 * starts the quote and address requests, whose callbacks write price, addressId and the labels.
 * Submitting compares balance with price to pick the payment type, and finishing the password
 * entry calls commitOrder, which opens the order detail screen and finishes this one on success.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.MaterialGoodsOrderDetailAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.delagate.DividerItemDecoration;
import com.ixvato.jqk.dialog.CustomDialog;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.LocationManage;
import com.ixvato.jqk.httplib.bean.MaterialCommitOrderBean;
import com.ixvato.jqk.httplib.bean.MaterialGoodsConfirmBean;
import com.ixvato.jqk.httplib.bean.MaterialGoodsDeliveryBean;
import com.ixvato.jqk.httplib.bean.PayInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.Md5Utils;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.interf.OnPasswordInputFinish;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

//确认订单
public class MaterialGoodsOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.llt)
    LinearLayout mainLayout;
    @InjectView(R.id.view2)
    View dividerView;
    @InjectView(R.id.tv_carriage)
    TextView carriageText;
    @InjectView(R.id.tv_pay_infact)
    TextView payActualText;
    @InjectView(R.id.tv_count)
    TextView countText;
    @InjectView(R.id.tv_freight)
    TextView freightText;
    @InjectView(R.id.tv_submit_order)
    TextView submitButton;
    @InjectView(R.id.passwordview)
    PasswordView passwordView;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.llt_add_location)
    LinearLayout addLocationLayout;
    @InjectView(R.id.tv_name)
    TextView nameText;
    @InjectView(R.id.tv_phone_number)
    TextView phoneText;
    @InjectView(R.id.llt_info)
    LinearLayout infoLayout;
    @InjectView(R.id.tv_default_location)
    TextView defaultLocationText;
    @InjectView(R.id.imageView2)
    ImageView arrowImage;
    @InjectView(R.id.tv_location_detail)
    TextView locationDetailText;
    @InjectView(R.id.rlt_info_detail)
    RelativeLayout infoDetailLayout;
    @InjectView(R.id.rlt_infos)
    RelativeLayout infosLayout;
    @InjectView(R.id.iv_bg)
    ImageView bgImage;
    @InjectView(R.id.rlv_material_goods_deliver)
    RecyclerView deliverRecycler;
    @InjectView(R.id.et_leave_word)
    EditText leaveWordEdit;

    private List<MaterialGoodsDeliveryBean.SkuIdBean> mDatas = new ArrayList<>();

    /**
     * SKUs with quantities as received in the "GoodsBean" extra; sent unchanged in every delivery
     * quote request.
     */
    private List<MaterialGoodsDeliveryBean.SkuIdBean> mGoodsBeanList = new ArrayList<>();
    /**
     * The same SKU ids and quantities copied into the entry type that commitOrder sends.
     */
    private List<MaterialCommitOrderBean.SkuIdBean> mGoodsBeanList2 = new ArrayList<>();
    /**
     * Goods lines from the latest quote; replaced on each quote response and handed to the
     * adapter.
     */
    List<MaterialGoodsConfirmBean.DataBean.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Account balance from the "balance" extra, in the same units as price; -1 when the extra is
     * missing.
     */
    private long balance = -1;
    /**
     * Amount payable from the latest quote; stays -1 until a quote arrives, so submitting before
     * then compares balance with -1.
     */
    private long price = -1;
    private int type = -1;   //支付方式0为余额，1为充值
    private int is_exist_password = -1;
    /**
     * Request code for the address picker; onActivityResult only handles results carrying this
     * code.
     */
    private static final int LOCAL_MANGER_CODE = 105;

    /**
     * Id of the delivery address used for quoting and ordering; -1 means none chosen, which blocks
     * submitting.
     */
    private int addressId = -1;
    /**
     * Buyer's note read from leaveWordEdit at submit time; an empty value selects the commitOrder
     * request without a note.
     */
    private String desc = "";

    /**
     * Reads the Intent extras, builds the order SKU list and starts the quote and address
     * requests; their results are applied later in the subscribe callbacks, so nothing in this
     * method can rely on price or addressId being loaded.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("确认发货");
        // A missing "GoodsBean" extra gives null here, and the loop below then throws a
        // NullPointerException.
        mGoodsBeanList = (List<MaterialGoodsDeliveryBean.SkuIdBean>) getIntent().getSerializableExtra("GoodsBean");
        balance = getIntent().getLongExtra("balance", -1);
        is_exist_password = getIntent().getIntExtra("is_exist_password", -1);

        // Copies each SKU id and quantity in order, e.g. entries (sku 7, num 2) and (sku 9, num 1)
        // become two commit entries with the same pairs.
        for (int i = 0; i < mGoodsBeanList.size(); i++) {
            mGoodsBeanList2.add(new MaterialCommitOrderBean.SkuIdBean(mGoodsBeanList.get(i).getSku_id(), mGoodsBeanList.get(i).getNum()));
        }

        iniData();
        initAdressData();

        // Returning false from canScrollVertically stops the list from scrolling by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        deliverRecycler.setLayoutManager(linearLayoutManager);
        // Once all password digits are entered, the keypad is hidden, the background alpha is
        // restored to 1 and the value from getStrPassword is passed to commitOrder.
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                passwordView.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();
                Util.setBackgroundAlpha(MaterialGoodsOrderDetailActivity.this, 1f);
                String strPassword = passwordView.getStrPassword();

                commitOrder(strPassword);

            }
        });

    }

    @SuppressLint("CheckResult")
    private void commitOrder(String password) {
        showLoading("加载中", "请稍候...");
        if (TextUtils.isEmpty(desc)) {
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .materialOrdersDetail(new MaterialCommitOrderBean(addressId + "", Md5Utils.md5(password), mGoodsBeanList2))
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) throws Exception {
                            dismissLoading();
                            if (payInfo.isStatus()) {
                                Util.showTextToast(MaterialGoodsOrderDetailActivity.this, "付款成功");
                                Intent intent = new Intent(MaterialGoodsOrderDetailActivity.this, MaterialOrderDetailActivity.class);
                                // The order id arrives as a string and is parsed to int for
                                // MaterialOrderDetailActivity's "id" extra; a non-numeric id
                                // throws NumberFormatException here.
                                intent.putExtra("id", Integer.parseInt(payInfo.getData().getOrder_id()));
                                startActivity(intent);
                                // Result code 999 tells the launching screen that the order went
                                // through, before this screen closes.
                                setResult(999);
                                finish();
                            } else {
                                Util.showTextToast(MaterialGoodsOrderDetailActivity.this, "付款失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });
        } else {
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .materialOrdersDetail(new MaterialCommitOrderBean(addressId + "", Md5Utils.md5(password), desc, mGoodsBeanList2))
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) throws Exception {
                            dismissLoading();
                            if (payInfo.isStatus()) {
                                Util.showTextToast(MaterialGoodsOrderDetailActivity.this, "付款成功");
                                Intent intent = new Intent(MaterialGoodsOrderDetailActivity.this, MaterialOrderDetailActivity.class);
                                intent.putExtra("id", Integer.parseInt(payInfo.getData().getOrder_id()));
                                startActivity(intent);
                                setResult(999);
                                finish();
                            } else {
                                // A reply with a false status only shows a toast; the screen stays
                                // open so the user can try again.
                                Util.showTextToast(MaterialGoodsOrderDetailActivity.this, "付款失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });
        }

    }

    @SuppressLint("CheckResult")
    private void iniData() {
        showLoading("加载中", "请稍候...");
        goodsList.clear();
        if (mGoodsBeanList != null) {
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .materialGoodsDelivery(new MaterialGoodsDeliveryBean(mGoodsBeanList))
                    .compose(RxUtil.<MaterialGoodsConfirmBean>rxSchedulerHelper())
                    .subscribe(new Consumer<MaterialGoodsConfirmBean>() {
                        @Override
                        public void accept(MaterialGoodsConfirmBean materialGoodsConfirmBean) throws Exception {
                            dismissLoading();
                            // price is overwritten here, so the balance check on submit always
                            // uses the most recent quote.
                            goodsList = materialGoodsConfirmBean.getData().getGoods_list();
                            carriageText.setText("¥" + PriceSubstringUtil.fenToYuan(materialGoodsConfirmBean.getData().getExpress_price()));
                            price = materialGoodsConfirmBean.getData().getOrder_actual_price();
                            payActualText.setText("实付："+"¥" + PriceSubstringUtil.fenToYuan(price));
                            // Sums the quantities of all quote lines, e.g. lines with num 2 and 3
                            // display 共5件商品.
                            int count = 0;
                            for (int i = 0; i < goodsList.size(); i++) {
                                count += goodsList.get(i).getNum();
                            }

                            countText.setText("共" + count + "件商品");
                            deliverRecycler.addItemDecoration(new DividerItemDecoration(MaterialGoodsOrderDetailActivity.this, LinearLayout.VERTICAL));
                            deliverRecycler.setAdapter(new MaterialGoodsOrderDetailAdapter(MaterialGoodsOrderDetailActivity.this, R.layout.rlv_item_confirm_delivery_goods, goodsList));


                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });
        }
    }


    @SuppressLint("CheckResult")
    private void changeLocation(int provinceId) {
        showLoading("加载中", "请稍候...");
        goodsList.clear();
        if (mGoodsBeanList != null) {
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .materialGoodsDelivery(new MaterialGoodsDeliveryBean(provinceId + "", mGoodsBeanList))
                    .compose(RxUtil.<MaterialGoodsConfirmBean>rxSchedulerHelper())
                    .subscribe(new Consumer<MaterialGoodsConfirmBean>() {
                        @Override
                        public void accept(MaterialGoodsConfirmBean materialGoodsConfirmBean) throws Exception {
                            dismissLoading();
                            goodsList = materialGoodsConfirmBean.getData().getGoods_list();
                            carriageText.setText("¥" + PriceSubstringUtil.fenToYuan(materialGoodsConfirmBean.getData().getExpress_price()));
                            price = materialGoodsConfirmBean.getData().getOrder_actual_price();
                            payActualText.setText("实付："+"¥" + PriceSubstringUtil.fenToYuan(price));

                            int count = 0;
                            for (int i = 0; i < goodsList.size(); i++) {
                                count += goodsList.get(i).getNum();
                            }

                            countText.setText("共" + count + "件商品");
                            deliverRecycler.addItemDecoration(new DividerItemDecoration(MaterialGoodsOrderDetailActivity.this, LinearLayout.VERTICAL));
                            deliverRecycler.setAdapter(new MaterialGoodsOrderDetailAdapter(MaterialGoodsOrderDetailActivity.this, R.layout.rlv_item_confirm_delivery_goods, goodsList));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void initAdressData() {
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .locationManage()
                .compose(RxUtil.<LocationManage>rxSchedulerHelper())
                .subscribe(new Consumer<LocationManage>() {
                    @Override
                    public void accept(LocationManage locationManage) throws Exception {
                        List<LocationManage.ListBean> list = locationManage.getList();
                        if (list == null || list.size() == 0) {
                            addLocationLayout.setVisibility(View.VISIBLE);
                            infoDetailLayout.setVisibility(View.GONE);
                        } else {
                            addLocationLayout.setVisibility(View.GONE);
                            infoDetailLayout.setVisibility(View.VISIBLE);

                            // Each default entry is applied in turn, so with several the last one
                            // wins; with none, the details block is visible but addressId stays -1
                            // and submitting still asks for an address.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getIs_default() == 1) {
                                    LocationManage.ListBean listBean = list.get(i);
                                    addressId = listBean.getId();
                                    nameText.setText(listBean.getConsignee());
                                    phoneText.setText(listBean.getPhone() + "");
                                    // Country 1 shows province, city, district and street joined
                                    // together; any other value shows only the address field.
                                    if (listBean.getCountry() != 1)
                                        locationDetailText.setText(listBean.getAddress());
                                    else
                                        locationDetailText.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());

                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                    }
                });

    }


    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {
        // Errors are shown as a toast through App.INSTANCE instead of this activity.
        Util.showTextToast(App.INSTANCE, message);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_material_goods_order_detail);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == LOCAL_MANGER_CODE && data != null) {

            addLocationLayout.setVisibility(View.GONE);
            infoDetailLayout.setVisibility(View.VISIBLE);

            LocationManage.ListBean listBean = (LocationManage.ListBean) data.getSerializableExtra("address");
            addressId = listBean.getId();
            nameText.setText(listBean.getConsignee());
            phoneText.setText(listBean.getPhone() + "");
            if (listBean.getCountry() != 1)
                locationDetailText.setText(listBean.getAddress());
            else
                locationDetailText.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());

            // Fetches freight and payable amount again for the newly chosen address.
            changeLocation(addressId);


        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(MaterialGoodsOrderDetailActivity.this, 1f);
                passwordView.setPasswordEmpty();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    passwordView.setVisibility(View.GONE);
                    Util.setBackgroundAlpha(this, 1f);
                    passwordView.setPasswordEmpty();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Current pay dialog, kept in a field so its button listeners can dismiss it; each submit
     * replaces it with a new one.
     */
    CustomDialog payDialog = null;

    @OnClick({R.id.rlt_back, R.id.tv_submit_order, R.id.rlt_infos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_infos:
                Intent intent = new Intent(this, LocationManageActivity.class);
                // Opens the address list for a result that onActivityResult handles under
                // LOCAL_MANGER_CODE.
                startActivityForResult(intent, LOCAL_MANGER_CODE);
                break;

            case R.id.tv_submit_order:

                // Submitting needs an address, set either by initAdressData's default entry or by
                // the picker.
                if (addressId == -1) {
                    Util.showTextToast(App.INSTANCE, "请添加收货地址！");
                } else {
                    if (leaveWordEdit.getText() != null) {
                        desc = leaveWordEdit.getText().toString();
                    } else {
                        desc = "";
                    }

                    // Picks balance payment when balance covers price, else recharge; e.g. balance
                    // 5000 and price 3999 give type 0, while balance 3000 gives type 1. Equal
                    // amounts count as covered.
                    if (balance >= price) {
                        type = 0;

                    } else {
                        type = 1;
                    }

                    // Builds the pay dialog showing the balance and the amount due, both formatted
                    // by PriceSubstringUtil.fenToYuan, together with the chosen type.
                    payDialog = new CustomDialog.Builder(this)
                            .style(R.style.MyDialogStyle)
                            .heightDimenRes(R.dimen.dialog_loginerror_height)
                            .widthDimenRes(0)
                            .cancelTouchout(true)

                            .view(R.layout.dialog_pay_style, "(余额¥" + PriceSubstringUtil.fenToYuan(balance) + ")", "需要支付¥" + PriceSubstringUtil.fenToYuan(price), type)
                            .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    payDialog.dismiss();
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
                                    payDialog.dismiss();
                                    // With type 0 the confirm button toggles the password keypad,
                                    // dimming the background to 0.8 while it is shown; entering
                                    // all digits then triggers commitOrder. With type 1 it only
                                    // opens RechargeActivity, and no order is placed.
                                    if (type == 0) {
                                        if (passwordView.isShown()) {
                                            passwordView.setVisibility(View.GONE);
                                            Util.setBackgroundAlpha(MaterialGoodsOrderDetailActivity.this, 1f);
                                            passwordView.setPasswordEmpty();
                                        } else {
                                            passwordView.setVisibility(View.VISIBLE);
                                            Util.setBackgroundAlpha(MaterialGoodsOrderDetailActivity.this, 0.8f);
                                        }
                                    } else if (type == 1) {
                                        startActivity(new Intent(MaterialGoodsOrderDetailActivity.this, RechargeActivity.class));
                                    }
                                }
                            })
                            .build();

                    // The window is taken after build so its gravity and animation are set before
                    // show.
                    Window window = payDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);  //可以设置显示的位置
                    window.setWindowAnimations(R.style.mystyle);  //添加动画
                    payDialog.show();

                }
                break;
            default:
                break;
        }
    }
}
