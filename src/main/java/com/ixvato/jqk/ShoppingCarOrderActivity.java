/*
 * Shows an order confirmation for the cart rows passed in the "shopping_car" intent extra, filling
 * an address, item count, freight and paid amount from the confirmsOrder response. In parallel,
 * getMyInfos decides whether the user may buy at all, by setting hasParent. Choosing another
 * address runs LocationManageActivity for a result, which repeats the confirm request with that
 * address id and refreshes only the prices. Submitting needs hasParent to be true and addressId to
 * be other than -1. It then sends mCartIdBeanList, the address and an optional remark, and opens
 * SelectPayStyleActivity with the last confirmed price.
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

import com.ixvato.jqk.adapter.ShoppingCarOrderAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.ShoppingCarBean;
import com.ixvato.jqk.delagate.DividerItemDecoration;
import com.ixvato.jqk.dialog.CustomDialog;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.CartInfo;
import com.ixvato.jqk.httplib.bean.ConfirmOrder;
import com.ixvato.jqk.httplib.bean.LocationManage;
import com.ixvato.jqk.httplib.bean.MyInfos;
import com.ixvato.jqk.httplib.bean.PayInfo;
import com.ixvato.jqk.httplib.bean.ShoppingCarOrderBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarOrderActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.llt_add_location)
    LinearLayout addLocationLayout;
    @InjectView(R.id.tv_name)
    TextView nameText;
    @InjectView(R.id.tv_phone_number)
    TextView phoneNumberText;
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
    RecyclerView goodsRecyclerView;
    @InjectView(R.id.et_leave_word)
    EditText leaveWordEdit;
    @InjectView(R.id.llt)
    LinearLayout lltContainer;
    @InjectView(R.id.view2)
    View divider;
    @InjectView(R.id.tv_carriage)
    TextView carriageText;
    @InjectView(R.id.tv_pay_infact)
    TextView payInfactText;
    @InjectView(R.id.tv_count)
    TextView countText;
    @InjectView(R.id.tv_freight)
    TextView freightText;
    @InjectView(R.id.tv_submit_order)
    TextView submitOrderText;
    /**
     * Request code passed to startActivityForResult for the address picker and checked again in
     * onActivityResult.
     */
    private static final int LOCAL_MANGER_CODE = 998;
    /**
     * Replaced in initViews by the intent extra. It is the single source of the cart ids sent to
     * the server and of the rows the adapter shows.
     */
    private List<ShoppingCarBean.ListBean.DataBean>mSelectedDatas = new ArrayList<>();
    /**
     * Rebuilt from mSelectedDatas before each confirm request, so repeated calls never append
     * duplicate ids.
     */
    private List<CartInfo.CartBean> cartBeanList = new ArrayList<>();
    /**
     * Rebuilt alongside cartBeanList and sent by payOrder. payOrder relies on initData or
     * changeLocation having filled it first.
     */
    private List<ShoppingCarOrderBean.CartBean>mCartIdBeanList = new ArrayList<>();
    /**
     * Formatted paid amount from the most recent confirm response. It stays null until one
     * succeeds and is forwarded as "goods_price".
     */
    private String price;
    /**
     * -1 means no address is chosen yet. A default address from the server or a picked address
     * replaces it, and submit refuses while it is -1.
     */
    private int addressId = -1;
    /**
     * Stays false until getMyInfos reports a nonzero parent_user_id. Tapping submit before that
     * reply arrives shows the no-parent toast.
     */
    private boolean hasParent = false;
    CustomDialog customDialog = null;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_material_goods_order_detail);
    }

    @Override
    public void showError(String code) {
        Util.showTextToast(App.INSTANCE,code);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout must already be set by then for the required
        // view lookups to succeed.
        ButterKnife.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets the title to "Confirm order".
        titleText.setText("确认订单");
        // The caller must supply this extra, because initData loops over the list and the adapter
        // shows it.
        mSelectedDatas = (List<ShoppingCarBean.ListBean.DataBean>) getIntent().getSerializableExtra("shopping_car");
        // Both requests start here without waiting for each other, so their replies can arrive in
        // either order.
        initData();
        initParentData();
        // Turns off the list's own vertical scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        goodsRecyclerView.setLayoutManager(layoutManager);
        goodsRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        ShoppingCarOrderAdapter mAdapter = new ShoppingCarOrderAdapter(this,R.layout.rlv_item_distribution_order_detail,mSelectedDatas);
        goodsRecyclerView.setAdapter(mAdapter);

    }

    @SuppressLint("CheckResult")
    private void initData(){
        showProgressDialog("加载中", "请稍候...");
        cartBeanList.clear();
        mCartIdBeanList.clear();
        for (int i=0;i<mSelectedDatas.size();i++){
            // Ids are turned into strings by concatenating with an empty string.
            cartBeanList.add(new CartInfo.CartBean(mSelectedDatas.get(i).getId()+""));
            mCartIdBeanList.add(new ShoppingCarOrderBean.CartBean(mSelectedDatas.get(i).getId()+""));
        }
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .confirmsOrder(new CartInfo(cartBeanList))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmOrder>() {
                    @Override
                    public void accept(ConfirmOrder bean) throws Exception {
                        dismissProgressDialog();
                        List<ConfirmOrder.DataBean.UserAddressBean> info = bean.getData().getUser_address();
                        // A null address list shows the add-address prompt and leaves addressId at
                        // -1.
                        if (info == null ){
                            addLocationLayout.setVisibility(View.VISIBLE);
                            infoDetailLayout.setVisibility(View.GONE);
                        }else {
                            addLocationLayout.setVisibility(View.GONE);
                            infoDetailLayout.setVisibility(View.VISIBLE);
                            // Scans every address and takes the one with is_default equal to 1. If
                            // several are flagged, the last one wins. If none is flagged, the
                            // detail block is shown unfilled and addressId stays -1, so submit
                            // asks the user to add an address.
                            for (int i=0;i<info.size();i++){
                                if (info.get(i).getIs_default() == 1){
                                    ConfirmOrder.DataBean.UserAddressBean data =
                                            bean.getData().getUser_address().get(i);
                                    nameText.setText(data.getConsignee());
                                    phoneNumberText.setText(data.getPhone()+"");
                                    locationDetailText.setText(data.getProvince()+data.getCity()+data.getDistrict()+data.getAddress());
                                    addressId = data.getId();
                                }
                            }
                        }
                        // Stored in the field, because payOrder passes this exact string on to the
                        // payment screen.
                        price = PriceSubstringUtil.fenToYuan(bean.getData().getOrder_actual_price());
                        payInfactText.setText("实付：¥"+price);
                        carriageText.setText("¥"+ PriceSubstringUtil.fenToYuan(bean.getData().getExpress_price()));
                        List<ConfirmOrder.DataBean.GoodsListBean> listBeans = bean.getData().getGoods_list();
                        // Adds up getNum across the goods. For example, two goods with num 2 and 3
                        // give "共5件商品", which reads as 5 items in total.
                        int num = 0;
                        double is_free_shipping = 0;
                        for (int i=0;i<listBeans.size();i++){
                            num = num + bean.getData().getGoods_list().get(i).getNum();
                            is_free_shipping = is_free_shipping + bean.getData().getGoods_list().get(i).getIs_free_shipping();
                        }
                        countText.setText("共"+num+"件商品");
                        // Writes the free-shipping note only when express_price is 0. Unlike
                        // changeLocation, there is no else branch clearing it.
                        if (bean.getData().getExpress_price() == 0){
                            freightText.setText("（已免运费）");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hides the dialog on failure too, and then toasts the message
                        // HttpFailResponse builds from the throwable.
                        dismissProgressDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void initParentData(){
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos infos) throws Exception {
                        if (infos.getData().getParent_user_id() != 0){
                            hasParent = true;
                        }else {
                            hasParent = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void changeLocation(final int addressId){
        showProgressDialog("加载中", "请稍候...");
        cartBeanList.clear();
        mCartIdBeanList.clear();
        for (int i=0;i<mSelectedDatas.size();i++){
            cartBeanList.add(new CartInfo.CartBean(mSelectedDatas.get(i).getId()+""));
            mCartIdBeanList.add(new ShoppingCarOrderBean.CartBean(mSelectedDatas.get(i).getId()+""));
        }
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .confirmsOrder(new CartInfo(addressId+"",cartBeanList))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmOrder>() {
                    @Override
                    public void accept(ConfirmOrder bean) throws Exception {
                        dismissProgressDialog();
                        price = PriceSubstringUtil.fenToYuan(bean.getData().getOrder_actual_price());
                        payInfactText.setText("实付：¥"+price);
                        carriageText.setText("¥"+PriceSubstringUtil.fenToYuan(bean.getData().getExpress_price()));
                        if (bean.getData().getExpress_price() == 0){
                            freightText.setText("（已免运费）");
                        }else {
                            // Clears the note, so a free-shipping message from an earlier address
                            // does not stay when the new address has a freight cost.
                            freightText.setText("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode ==LOCAL_MANGER_CODE){
            if (data != null){
                addLocationLayout.setVisibility(View.GONE);
                infoDetailLayout.setVisibility(View.VISIBLE);
                LocationManage.ListBean bean = (LocationManage.ListBean) data.getSerializableExtra("address");
                addressId = bean.getId();
                nameText.setText(bean.getConsignee());
                phoneNumberText.setText(bean.getPhone()+"");
                // Only when country equals 1 are province, city and district put before the street
                // address. Any other value shows the address field alone.
                if (bean.getCountry() != 1){
                    locationDetailText.setText(bean.getAddress());
                }else {
                    locationDetailText.setText(bean.getProvince()+bean.getCity()+bean.getDistrict()+bean.getAddress());
                }
                // Prices depend on the address, so they are fetched again for the new id.
                changeLocation(addressId);
            }
        }


    }

    @OnClick({R.id.rlt_back, R.id.rlt_infos, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_infos:
                Intent intent = new Intent(ShoppingCarOrderActivity.this,LocationManageActivity.class);
                startActivityForResult(intent,LOCAL_MANGER_CODE);
                break;
            case R.id.tv_submit_order:
                // The checks run in order. With hasParent true and addressId -1, for example, the
                // user gets the "please add a shipping address" toast, and payOrder is not called.
                if (hasParent != true){
                    Util.showTextToast(this,"没有上级，无法购买");
                }else if (addressId == -1){
                    Util.showTextToast(this,"请添加收货地址！");
                }else {
                    payOrder();
                }

                break;
        }
    }

    @SuppressLint("CheckResult")
    private void payOrder(){
        String remark = leaveWordEdit.getText().toString();
        if (TextUtils.isEmpty(remark)){
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .comfirmShoppingCarOrders(new ShoppingCarOrderBean(addressId+"",mCartIdBeanList))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) throws Exception {

                            // Forwards the price from the last confirm response, not a value taken
                            // from payInfo.
                            Intent intent = new Intent(ShoppingCarOrderActivity.this, SelectPayStyleActivity.class);
                            intent.putExtra("goods_price",price);
                            startActivity(intent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                        }
                    });
        }else {
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .comfirmShoppingCarOrders(new ShoppingCarOrderBean(addressId+"",remark,mCartIdBeanList))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) throws Exception {

                            Intent intent = new Intent(ShoppingCarOrderActivity.this, SelectPayStyleActivity.class);
                            intent.putExtra("goods_price",price);
                            startActivity(intent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                        }
                    });
        }
    }
}
