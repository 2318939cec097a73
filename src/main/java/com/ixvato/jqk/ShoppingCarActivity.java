/*
 * Fetches the cart from the server on every resume, lets the user tick rows, and then either opens
 * the order screen with the ticked goods or, in edit mode, asks the adapter to delete them. Its
 * state is datas, whose beans carry their own selected flag, and isEdit, which widens what may be
 * selected: outside edit mode only rows with goods_status 1 count. Every click and adapter
 * callback ends in update, which redoes the total, the button label, the select-all mark and the
 * choice between the empty layout and the list.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.ShoppingCarAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.ShoppingCarBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车. Selected goods on sale (goods_status 1) go to ShoppingCarOrderActivity. In edit mode any
 * row can be selected, and the button deletes the selection instead.
 */
public class ShoppingCarActivity extends BaseActivity implements ShoppingCarAdapter.IProductSelectCallback {

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_edit)
    TextView editText;
    @InjectView(R.id.rlv_shopping_car)
    RecyclerView carList;
    @InjectView(R.id.llt_all)
    RelativeLayout emptyLayout;
    @InjectView(R.id.iv_select_all)
    ImageView selectAllIcon;
    @InjectView(R.id.tv_total_price)
    TextView totalPriceText;
    @InjectView(R.id.btn_settle)
    Button settleButton;

    /**
     * Replaced as a whole on each successful load; the adapter is built over the same beans, so
     * flags set here are the ones it shows.
     */
    private List<ShoppingCarBean.ListBean.DataBean> datas = new ArrayList<>();
    private ShoppingCarAdapter adapter;
    private boolean isEdit = false;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_shopping_car);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("购物车");
        carList.setLayoutManager(new LinearLayoutManager(this));
    }

    /** Reloads on every return, so goods ordered or changed elsewhere are shown as they now are. */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @SuppressLint("CheckResult")
    private void initData() {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).shoppingCar()
                .compose(RxUtil.<ShoppingCarBean>rxSchedulerHelper())
                .subscribe(new Consumer<ShoppingCarBean>() {
                    @Override
                    public void accept(ShoppingCarBean bean) {
                        dismissLoading();
                        if (!bean.isStatus()) {
                            showError(bean.getError_msg());
                            return;
                        }
                        // A null data list becomes an empty one, so the loops and the empty check
                        // in update never meet null. A new adapter is built for the new list and
                        // given the current isEdit, so a reload during edit mode keeps the edit
                        // view.
                        datas = bean.getList().getData() == null ? new ArrayList<ShoppingCarBean.ListBean.DataBean>() : bean.getList().getData();
                        adapter = new ShoppingCarAdapter(ShoppingCarActivity.this, R.layout.rlv_item_shopping_car, datas, ShoppingCarActivity.this);
                        adapter.setFlag(isEdit);
                        carList.setAdapter(adapter);
                        update(datas);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ShoppingCarActivity.this));
                    }
                });
    }

    private boolean isSelectable(ShoppingCarBean.ListBean.DataBean bean) {
        // Edit mode lets any row be picked so off-sale goods can be deleted; otherwise only
        // goods_status 1 rows qualify.
        return isEdit || bean.getGoods_status() == 1;
    }

    /** Selected rows; outside edit mode only those on sale. */
    private ArrayList<ShoppingCarBean.ListBean.DataBean> selected() {
        ArrayList<ShoppingCarBean.ListBean.DataBean> list = new ArrayList<>();
        for (ShoppingCarBean.ListBean.DataBean bean : datas) {
            if (bean.isSelected() && isSelectable(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    @OnClick({R.id.rlt_back, R.id.tv_edit, R.id.llt_select_all, R.id.btn_settle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_edit:
                // Leaving edit mode clears the flag on off-sale rows so they cannot stay ticked in
                // buy mode; entering it keeps every flag, since all rows are then selectable.
                isEdit = !isEdit;
                editText.setText(isEdit ? "完成" : "编辑");
                for (ShoppingCarBean.ListBean.DataBean bean : datas) {
                    if (!isSelectable(bean)) {
                        bean.setSelected(false);
                    }
                }
                if (adapter != null) {
                    adapter.setFlag(isEdit);
                    adapter.notifyDataSetChanged();
                }
                update(datas);
                break;
            case R.id.llt_select_all:
                // If every selectable row is already ticked, all are unticked; otherwise all are
                // ticked. With three selectable rows of which two are ticked, isAllSelected is
                // false, so all three become ticked.
                boolean selectAll = !isAllSelected();
                for (ShoppingCarBean.ListBean.DataBean bean : datas) {
                    if (isSelectable(bean)) {
                        bean.setSelected(selectAll);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                update(datas);
                break;
            case R.id.btn_settle:
                ArrayList<ShoppingCarBean.ListBean.DataBean> list = selected();
                if (list.isEmpty()) {
                    Util.showTextToast(App.INSTANCE, isEdit ? "请选择要删除的商品" : "请选择商品");
                } else if (isEdit) {
                    adapter.deleteCarts(list);
                } else {
                    // The list is passed as a Serializable extra; outside edit mode selected()
                    // holds only on-sale goods.
                    startActivity(new Intent(this, ShoppingCarOrderActivity.class).putExtra("shopping_car", list));
                }
                break;
        }
    }

    private boolean isAllSelected() {
        // Returns false when no row is selectable, so an empty cart shows the unselected mark and
        // a select-all click ticks whatever is selectable.
        boolean any = false;
        for (ShoppingCarBean.ListBean.DataBean bean : datas) {
            if (isSelectable(bean)) {
                if (!bean.isSelected()) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    /** Recomputes the total of the selected goods on sale, the button and the select-all mark. */
    @Override
    public void update(List<ShoppingCarBean.ListBean.DataBean> datas) {
        // The parameter is not read; the total comes from selected() over the field datas. The
        // goods_status check matters in edit mode, where off-sale rows can be selected but must
        // not add to the total. Example: ticked on-sale rows with sale_price 1250 × num 2 and 300
        // × num 1 give total 2800 and count 2, so the button reads 结算(2); count counts rows, not
        // units.
        long total = 0;
        int count = 0;
        for (ShoppingCarBean.ListBean.DataBean bean : selected()) {
            if (bean.getGoods_status() == 1) {
                total += bean.getSale_price() * bean.getNum();
                count++;
            }
        }
        totalPriceText.setText("合计：¥" + PriceSubstringUtil.fenToYuan(total));
        // In edit mode the label is 删除 whatever the count.
        settleButton.setText(isEdit ? "删除" : "结算(" + count + ")");
        selectAllIcon.setImageResource(isAllSelected() ? R.mipmap.selected : R.mipmap.unselected);
        // Uses the field rather than the parameter, so the empty layout follows the list the
        // adapter shows.
        emptyLayout.setVisibility(this.datas.isEmpty() ? View.VISIBLE : View.GONE);
        carList.setVisibility(this.datas.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void changeNum(List<ShoppingCarBean.ListBean.DataBean> datasData) {
        update(datasData);
    }

    @Override
    public void delete(int position, int count) {
        // position and count are not used; after a deletion everything is recomputed from datas.
        update(datas);
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {
    }

    @Override
    public void tokenFailed() {
    }
}
