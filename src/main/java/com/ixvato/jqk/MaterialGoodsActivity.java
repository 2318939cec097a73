/*
 * Lists material goods fetched from the server, lets the user pick quantities through
 * MaterialGoodsAdapter2, and starts a purchase. initView sets the title and calls initData, whose
 * response fills goodsList and builds the adapter. update recomputes the total, the buy button and
 * skuIdList from the selected items. Tapping the enabled buy button runs initBalanceData, which
 * fetches balance and password state and opens either the booking screen or the order detail
 * screen with skuIdList. A result of 999 from order detail clears every selection.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.MaterialGoodsAdapter2;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MaterialGoodsBean;
import com.ixvato.jqk.httplib.bean.MaterialGoodsDeliveryBean;
import com.ixvato.jqk.httplib.bean.PayPasswordsBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//物料商品
public class MaterialGoodsActivity extends BaseActivity implements MaterialGoodsAdapter2.IProductSelectCallback{

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.rlv_material_goods)
    RecyclerView goodsRecyclerView;
    @InjectView(R.id.btn_buy_now)
    Button buyNowButton;
    @InjectView(R.id.llt_all)
    RelativeLayout emptyLayout;

    /**
     * Replaced by each goods response rather than filled in place, so the adapter built in that
     * response holds this same list object.
     */
    List<MaterialGoodsBean.ListBean.DataBean> goodsList = new ArrayList<>();
    /**
     * Rebuilt by update from map; this is what is sent to the order detail screen as "GoodsBean".
     */
    List<MaterialGoodsDeliveryBean.SkuIdBean> skuIdList = new ArrayList<>();
    private MaterialGoodsAdapter2 goodsAdapter2;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_material_goods);
    }

    @SuppressLint("CheckResult")
    private void initBalanceData() {
        // The dialog is dismissed in both the success and the error consumer, so it closes however
        // the request ends.
        showLoadingDialog("加载中","请稍候...");
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getPayPasswords()
                .compose(RxUtil.<PayPasswordsBean>rxSchedulerHelper())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean bean) throws Exception {
                        dismissLoadingDialog();
                        balance = bean.getData().getBalance();
                        is_exist_password = bean.getData().getIs_exist_password();
                        // Only flag values 0 and 1 lead anywhere; any other value just closes the
                        // dialog and leaves the user on this screen.
                        if (is_exist_password==0){
                            Intent intent = new Intent(getApplicationContext(),MaterialConfirmBookingGoodsActivity.class).putExtra("title","发货");
                            startActivity(intent);
                        }else if (is_exist_password==1){
                            Intent  intent = new Intent(getApplicationContext(), MaterialGoodsOrderDetailActivity.class);
                            // skuIdList only ever holds the ArrayList created at its declaration,
                            // which is Serializable, so this cast succeeds.
                            intent.putExtra("GoodsBean", (Serializable) skuIdList);
                            intent.putExtra("balance",balance);
                            intent.putExtra("is_exist_password",is_exist_password);
                            // Request code 1 is what onActivityResult checks before clearing the
                            // selections.
                            startActivityForResult(intent,1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsActivity.this));
                    }
                });
    }

    /**
     * Both stay -1 until the first balance response arrives.
     */
    private long balance = -1;
    private int is_exist_password = -1;

    @SuppressLint("CheckResult")
    private void initData(){
        goodsList.clear();
        showLoadingDialog("加载中...","请稍候...");
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .materialGoods()
                .compose(RxUtil.<MaterialGoodsBean>rxSchedulerHelper())
                .subscribe(new Consumer<MaterialGoodsBean>() {
            @Override
            public void accept(MaterialGoodsBean bean) throws Exception {
                dismissLoadingDialog();
                goodsList = bean.getList().getData();
                // A null or empty data list shows emptyLayout instead of the list; the adapter is
                // still created below either way.
                if (null == goodsList || 0 == goodsList.size()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    goodsRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    goodsRecyclerView.setVisibility(View.VISIBLE);
                }
                // The layout manager and adapter are created anew on each successful load,
                // vertical and not reversed.
                goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false));
                        // Passes this activity twice: as the context and as the
                        // IProductSelectCallback the adapter reports to.
                        goodsAdapter2 = new MaterialGoodsAdapter2(MaterialGoodsActivity.this,R.layout.rlv_item_material_goods,goodsList,MaterialGoodsActivity.this);
                goodsRecyclerView.setAdapter(goodsAdapter2);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoadingDialog();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MaterialGoodsActivity.this));
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loading starts here, so the goods request fires each time initView runs.
        titleView.setText("物料商品");
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the order detail launch; result 999 (the order is paid) resets every
        // count to 0, and update empties map, skuIdList and the button.
        if (requestCode==1&&resultCode==999) {
            for (int i = 0; i < goodsList.size(); i++) {
                goodsList.get(i).setSelectCount(0);
                goodsList.get(i).setSelected(false);
            }
            goodsAdapter2.notifyDataSetChanged();
            update(goodsList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and hooks the @OnClick handler through the generated
        // MaterialGoodsActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    public void showError(String errorMsg) {
        // Errors appear as a toast shown on the application-wide context.
        Util.showTextToast(App.INSTANCE,errorMsg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Recomputes everything from scratch on each call: map is cleared and only items with
     * isSelected true count. For example, selected items sku 5 with count 2 and sku 8 with count 3
     * give totalCount 5, button text 立即购买(5), and map {"5":"2","8":"3"}.
     */
    @Override
    public void update(List<MaterialGoodsBean.ListBean.DataBean> dataBeans) {
        int totalCount = 0;
        map.clear();
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).isSelected()){
                // A selected item with count 0 still enters map with "0" but adds nothing; two
                // selected items sharing a sku_id both add to the total while map keeps only the
                // later count.
                totalCount += dataBeans.get(i).getSelectCount();
                //加入购物车缓存集合中
                map.put(dataBeans.get(i).getSku_id()+"",dataBeans.get(i).getSelectCount()+"");
            }
        }
        buyNowButton.setText("立即购买" + "(" + totalCount + ")");
        // A total of zero, including an empty list, disables the button, so initBalanceData can
        // only start with at least one selected unit.
        if (totalCount>0){
            buyNowButton.setBackgroundColor(Color.parseColor("#e9712e"));
            buyNowButton.setTextColor(Color.WHITE);
            buyNowButton.setClickable(true);
            buyNowButton.setEnabled(true);
        }else {
            buyNowButton.setBackgroundColor(Color.parseColor("#e1e1e1"));
            buyNowButton.setTextColor(Color.parseColor("#666666"));
            buyNowButton.setClickable(false);
            buyNowButton.setEnabled(false);
        }
        // skuIdList mirrors map in HashMap iteration order, which need not match the order of the
        // goods list.
        skuIdList.clear();
        //使用迭代器
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // Keys and values were built from ints above, so parseInt reads them back unchanged.
            skuIdList.add(new MaterialGoodsDeliveryBean.SkuIdBean(Integer.parseInt(key),Integer.parseInt(value)));
        }
    }

    /**
     * Keys are sku ids and values are counts, both as strings; cleared and refilled by every
     * update call.
     */
    private Map<String,String> map = new HashMap<>();

    /**
     * Both the back row and the buy button reach here through the injector's listeners.
     */
    @OnClick({R.id.rlt_back, R.id.btn_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_buy_now://立即购买
                // Buying first fetches balance and password state; the next screen is chosen in
                // initBalanceData's response.
                initBalanceData();
                break;
        }
    }
}
