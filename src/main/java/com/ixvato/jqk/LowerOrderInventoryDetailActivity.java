/*
 * Shows a two-column grid of lower-order inventory items and a back row that closes the screen.
 * onCreate runs the base class first and then injects the annotated view fields. initViews sets
 * the title, fills the list with ten identical sample items and gives the list its grid layout
 * manager.
 */
package com.ixvato.jqk;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.bean.LowerOrderInventoryDetailBean;

import java.util.ArrayList;

public class LowerOrderInventoryDetailActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.rlv_lower_order_inventory_detail)
    RecyclerView inventoryList;

    /**
     * Only appended to, never cleared, so each call to initData adds ten more items (two calls
     * give twenty).
     */
    private ArrayList<LowerOrderInventoryDetailBean> mBeanArrayList = new ArrayList<>();

    private void initData() {
        for (int i = 0; i < 10; i++) {
            mBeanArrayList.add(new LowerOrderInventoryDetailBean("http://oss.example/images/headpic/admin/b335a2e499474a98b533bd006e748a42.png","乐享减脂",10));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleView.setText("--库存");
        initData();
        // Two columns, vertical, not reversed: the ten sample items fill five rows.
        inventoryList.setLayoutManager(new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false));
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_lower_order_inventory_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        // finish closes only this activity and returns to whatever is below it in the back stack.
        finish();
    }
}
