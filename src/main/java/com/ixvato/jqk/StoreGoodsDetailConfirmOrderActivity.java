/*
 * Shows the order-confirmation screen for one product and submits the order. On opening it reads
 * sku_id and num from the Intent and requests a quote that fills in the goods list, default
 * address, item count, shipping and payable amount. A separate request asks whether the user has a
 * parent account. Picking another address through LocationManageActivity re-quotes with that
 * address id and refreshes only the amounts. Submission is gated on hasParent and addressId, both
 * filled in asynchronously, and on success it opens SelectPayStyleActivity with the price from the
 * latest quote.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.StoreGoodsDetailConfirmOrderAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.delagate.DividerItemDecoration;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ConfirmOrder;
import com.ixvato.jqk.httplib.bean.LocationManage;
import com.ixvato.jqk.httplib.bean.MyInfos;
import com.ixvato.jqk.httplib.bean.PayInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品确认订单页面
 */

public class StoreGoodsDetailConfirmOrderActivity extends BaseActivity {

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
    ImageView backgroundImage;
    @InjectView(R.id.rlv_material_goods_deliver)
    RecyclerView deliverRecyclerView;
    @InjectView(R.id.et_leave_word)
    EditText leaveWordEdit;
    @InjectView(R.id.llt)
    LinearLayout containerLayout;
    @InjectView(R.id.view2)
    View divider;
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


    /**
     * Replaced outright by the server's list on each successful quote; this is the same list the
     * adapter is given.
     */
    private List<ConfirmOrder.DataBean.GoodsListBean> mGoodsListBeanList = new ArrayList<>();
    private List<ConfirmOrder.DataBean.UserAddressBean> userAddressBeanList = new ArrayList<>();
    /**
     * sku_id and num stay -1 when the launching Intent lacks the extra, and are sent to the server
     * as they are.
     */
    private int sku_id = -1;
    private int num = -1;
    /**
     * Stays false until the profile request succeeds with a nonzero parent id, so a submit before
     * that reply, or after it fails, is refused.
     */
    private boolean hasParent = false;
    /**
     * A value of -1 means no address is chosen, and submission is blocked while it holds this
     * value.
     */
    private int addressId = -1;
    /**
     * Payable amount text from the latest quote, passed unchanged to the payment screen.
     */
    private String price;
    /**
     * Request code that ties the LocationManageActivity result back to onActivityResult.
     */
    private static final int LOCAL_MANGER_CODE = 996;

    /**
     * 更换地址
     */

    @SuppressLint("CheckResult")
    private void changeLocation(int addressId) {
        // Re-quotes with the given address id sent as a string. Only the payable amount, shipping
        // and free-shipping note are refreshed; the goods list and item count stay as they were.
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .confirmsOrder(addressId + "", num, sku_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmOrder>() {
                    @Override
                    public void accept(ConfirmOrder confirmOrder) {
                        dismissLoadingDialog();
                        price = PriceSubstringUtil.fenToYuan(confirmOrder.getData().getOrder_actual_price());
                        payActualText.setText("实付：" + "¥" + price);
                        carriageText.setText("¥" + PriceSubstringUtil.fenToYuan(confirmOrder.getData().getExpress_price()));
                        // A zero express price shows the free-shipping note, and any other value
                        // clears it, so a note left from an earlier quote does not linger.
                        if (confirmOrder.getData().getExpress_price() == 0) {
                            freightText.setText("(已免运费)");
                        } else {
                            freightText.setText("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The dialog is dismissed on failure too, and the previous amounts stay on
                        // screen.
                        dismissLoadingDialog();
                        String errorInfo = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                StoreGoodsDetailConfirmOrderActivity.this);
                        showError(errorInfo);
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("确认订单");
        // Both extras must be read before initData, which sends them in its request.
        sku_id = getIntent().getIntExtra("sku_id", -1);
        num = getIntent().getIntExtra("num", -1);
        initData();
        // Runs alongside initData; the two replies can arrive in either order, since they write
        // different state.
        initParentData();

        // 设置RecyclerView布局管理器（禁止竖直滚动）
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the list from scrolling vertically on its own.
                return false;
            }
        };

        deliverRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 获取订单确认列表信息
     */

    @SuppressLint("CheckResult")
    private void initData() {
        showLoadingDialog("加载中", "请稍候...");
        // Drops any earlier items; the reference is then replaced by the response's list.
        mGoodsListBeanList.clear();
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .confirmsOrder(num, sku_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmOrder>() {
                    @Override
                    public void accept(final ConfirmOrder confirmOrder) {
                        dismissLoadingDialog();
                        mGoodsListBeanList = confirmOrder.getData().getGoods_list();
                        // The decoration is added on every successful call; initData runs once
                        // from initView, so one divider decoration is set.
                        deliverRecyclerView.addItemDecoration(new DividerItemDecoration(StoreGoodsDetailConfirmOrderActivity.this, 1));
                        deliverRecyclerView.setAdapter(new StoreGoodsDetailConfirmOrderAdapter(StoreGoodsDetailConfirmOrderActivity.this, R.layout.rlv_item_distribution_order_detail, mGoodsListBeanList));
                        userAddressBeanList = confirmOrder.getData().getUser_address();
                        // Only a null address list shows the add-address row. An empty list shows
                        // the detail area with empty fields and leaves addressId at -1.
                        if (userAddressBeanList == null) {
                            addLocationLayout.setVisibility(View.VISIBLE);
                            infoDetailLayout.setVisibility(View.GONE);
                        } else {
                            addLocationLayout.setVisibility(View.GONE);
                            infoDetailLayout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < userAddressBeanList.size(); i++) {
                                // Every entry with is_default 1 overwrites the fields, so with two
                                // defaults the last one wins; with none, nothing is filled in and
                                // addressId stays -1.
                                if (userAddressBeanList.get(i).getIs_default() == 1) {
                                    ConfirmOrder.DataBean.UserAddressBean bean = confirmOrder.getData().getUser_address().get(i);
                                    addressId = bean.getId();
                                    nameText.setText(bean.getConsignee());
                                    phoneText.setText(bean.getPhone() + "");
                                    locationDetailText.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getAddress());
                                }
                            }
                        }
                        price = PriceSubstringUtil.fenToYuan(confirmOrder.getData().getOrder_actual_price());
                        payActualText.setText("实付：" + "¥" + price);
                        carriageText.setText("¥" + PriceSubstringUtil.fenToYuan(confirmOrder.getData().getExpress_price()));
                        // Sums num across all goods lines; for example, lines of 2 and 3 give 5 in
                        // the count text.
                        int countNumber = 0;
                        List<ConfirmOrder.DataBean.GoodsListBean> goodList = confirmOrder.getData().getGoods_list();
                        for (int j = 0; j < goodList.size(); j++) {
                            countNumber += confirmOrder.getData().getGoods_list().get(j).getNum();
                        }
                        countText.setText("共" + countNumber + "件商品");
                        if (confirmOrder.getData().getExpress_price() == 0) {
                            freightText.setText("(已免运费)");
                        } else {
                            freightText.setText("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        String errorInfo = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                StoreGoodsDetailConfirmOrderActivity.this);
                        showError(errorInfo);
                    }
                });
    }

    /**
     * 获取个人信息（是否有上级）
     */
    @SuppressLint("CheckResult")
    private void initParentData() {

        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) {
                        // A parent id of 0 means no parent; any other value allows submission.
                        if (myInfos.getData().getParent_user_id() == 0) {
                            hasParent = false;
                        } else {
                            hasParent = true;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        String errorInfo = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                StoreGoodsDetailConfirmOrderActivity.this);
                        showError(errorInfo);
                    }
                });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_material_goods_order_detail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Handled only for RESULT_OK with this request code and a non-null Intent, so a
            // cancelled picker leaves the current address untouched.
            if (requestCode == LOCAL_MANGER_CODE) {
                if (data != null) {
                    addLocationLayout.setVisibility(View.GONE);
                    infoDetailLayout.setVisibility(View.VISIBLE);
                    // The picker returns a serialized LocationManage.ListBean under the key
                    // "address".
                    LocationManage.ListBean address = (LocationManage.ListBean) data.getSerializableExtra("address");
                    addressId = address.getId();
                    nameText.setText(address.getConsignee());
                    phoneText.setText(address.getPhone() + "");
                    // A country value other than 1 shows only the address line. For 1, province,
                    // city and district are prepended, matching the format used for the default
                    // address.
                    if (address.getCountry() != 1) {
                        locationDetailText.setText(address.getAddress());
                    } else {
                        locationDetailText.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());
                    }
                    // Re-quotes after the view update so the amounts follow the newly chosen
                    // address.
                    changeLocation(addressId);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler to this activity's views.
        ButterKnife.inject(this);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errorMessage) {
        // Errors are shown as a toast through App.INSTANCE rather than through this activity.
        Util.showTextToast(App.INSTANCE, errorMessage);
    }

    @Override
    public void showSuccess(String successMessage) {

    }

    @OnClick({R.id.tv_submit_order, R.id.rlt_infos, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_order:
                // The checks run in order, so a missing parent wins over a missing address:
                // hasParent false with addressId 5 still shows the no-parent toast.
                if (!hasParent) {
                    Util.showTextToast(this, "没有上级，无法购买！");
                } else if (addressId == -1) {
                    Util.showTextToast(this, "请添加收货地址！");
                } else {
                    payOrder();
                }
                break;
            case R.id.rlt_infos:
                // The chosen address comes back in onActivityResult under LOCAL_MANGER_CODE.
                startActivityForResult(new Intent(this, LocationManageActivity.class), LOCAL_MANGER_CODE);
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    /**
     * 提交订单
     */
    @SuppressLint("CheckResult")
    private void payOrder() {

        String leaveWord = leaveWordEdit.getText().toString();
        // An empty message picks the overload without the leave-word argument; any non-empty text,
        // even only spaces, is sent.
        if (TextUtils.isEmpty(leaveWord)) {
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .comfirmRetailOrders(addressId + "", num, sku_id)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) {
                            // The PayInfo body is not read; the next screen receives only price
                            // from the latest quote.
                            Intent intent = new Intent(StoreGoodsDetailConfirmOrderActivity.this, SelectPayStyleActivity.class);
                            intent.putExtra("goods_price", price);
                            startActivity(intent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            String errorInfo = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                    StoreGoodsDetailConfirmOrderActivity.this);
                            showError(errorInfo);
                        }
                    });
        } else {
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .comfirmRetailOrders(addressId + "", num, sku_id, leaveWord)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) {
                            Intent intent = new Intent(StoreGoodsDetailConfirmOrderActivity.this, SelectPayStyleActivity.class);
                            intent.putExtra("goods_price", price);
                            startActivity(intent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            String errorInfo = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                    StoreGoodsDetailConfirmOrderActivity.this);
                            showError(errorInfo);
                        }
                    });
        }
    }
}
