/*
 * Shows the stock of one lower-level user in a two-column grid. initView sets the title, reads
 * user_id from the intent and calls initData. initData fetches getInventoryDetail for that user
 * and either reveals the empty layout or fills the grid with a new adapter. The back layout
 * finishes the activity.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.LowerOrderInventoryDetailAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.InventoryDetailBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LowerOrderInventoryActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.rlv_lower_order_inventory)
    RecyclerView inventoryList;
    @InjectView(R.id.layout_no_data)
    LinearLayout emptyLayout;



    /**
     * Replaced, not appended to, by the server's list on each successful reply, and the adapter is
     * built on that same list object.
     */
    private List<InventoryDetailBean.ListBean> mLowerOrderInventoryBeanArrayList=new ArrayList<>();
    /**
     * -1 marks that no user id arrived; initData sends nothing in that case.
     */
    private int user_id=-1;
    @SuppressLint("CheckResult")
    private void initData() {
        // Without an id there is no loading indicator, no request and no change to either view's
        // visibility.
        if (user_id!=-1){
            showLoading();
            RetrofitManager.getInstance(this)
                    .getApiService(ShoubaServerce.class)
                    .getInventoryDetail(user_id)
                    .compose(RxUtil.<InventoryDetailBean>rxSchedulerHelper())
                    .subscribe(new Consumer<InventoryDetailBean>() {
                        @Override
                        public void accept(InventoryDetailBean inventoryDetailBean) throws Exception {
                            dismissLoading();
                            // When status is false, the loading indicator is dismissed but neither
                            // view's visibility changes.
                            if (inventoryDetailBean.isStatus()){
                                mLowerOrderInventoryBeanArrayList=inventoryDetailBean.getList();
                                // An empty list shows the no-data layout and hides the grid; a
                                // non-empty one does the opposite before attaching the adapter.
                                if (mLowerOrderInventoryBeanArrayList.size()==0){
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    inventoryList.setVisibility(View.GONE);
                                }else{
                                    emptyLayout.setVisibility(View.GONE);
                                    inventoryList.setVisibility(View.VISIBLE);
                                    // 2 spans, laid out vertically: 5 items fill 3 rows, with one
                                    // cell in the last. The layout manager and adapter are created
                                    // fresh on each successful load.
                                    inventoryList.setLayoutManager(new GridLayoutManager(LowerOrderInventoryActivity.this,2,GridLayoutManager.VERTICAL,false));
                                    LowerOrderInventoryDetailAdapter lowerOrderInventoryDetailAdapter = new LowerOrderInventoryDetailAdapter(LowerOrderInventoryActivity.this, R.layout.rlv_item_lower_order_inventory_detail, mLowerOrderInventoryBeanArrayList);
                                    inventoryList.setAdapter(lowerOrderInventoryDetailAdapter);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            // showError has an empty body in this class, so a failed request only
                            // dismisses the loading indicator and shows no message.
                            String s = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LowerOrderInventoryActivity.this);
                            showError(s);
                        }
                    });
        }
    }

    @Override
    public void tokenFailed() {

    }


    @Override
    protected void initView(Bundle arg0) {
        titleText.setText("下阶库存");
        // getIntExtra returns -1 when the extra is absent, which makes initData skip the request.
        user_id=getIntent().getIntExtra("user_id", -1);
        initData();
    }

    @Override
    protected void bindLayout() {
        setContentView(R.layout.activity_lower_order_inventory);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }
}
