/*
 * Shows my delivery orders with order number, status text, goods count and freight, and shows only
 * the action buttons the order's status allows. Row taps and taps on the nested goods list both
 * open MyDeliverOrderDetailActivity with the order id. Receive goes straight to the
 * IProductSelectCallback. Cancel and delete first pass through confirm, which stores the order id
 * and the kind of action in fields; onClick, which the CommonAlertDialog calls back, then reads
 * them. The network work itself is left to the callback owner.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvato.jqk.MyDeliverOrderDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.dialog.CommonAlertDialog;
import com.ixvato.jqk.httplib.bean.MyDeliverGoodsBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * My delivery (提货) orders. Each row nests its goods; a tap opens the order's detail. Cancel and
 * delete ask first, then hand the order id to the owner, which sends the request.
 */
public class SelflOrderAdapter extends CommonAdapter<MyDeliverGoodsBean.ListBean.DataBean> implements CommonAlertDialog.setOnClickListener {

    /**
     * The owner that performs the requests. It is called without a null check, so the constructor
     * must get a non-null one before any button is tapped.
     */
    private IProductSelectCallback mIProductSelectCallback;
    /**
     * Replaced by each confirm call and dismissed in onClick, so only the most recent dialog is
     * tracked.
     */
    private CommonAlertDialog dialog;
    /** The order the open dialog is about, and whether its confirm deletes (true) or cancels. */
    private int mOrderId;
    private boolean isDelete;

    public interface IProductSelectCallback {
        void cancel(int id);

        void delete(int id);

        void receive(int id);

        /** Reloads the list from the first page. */
        void update();
    }

    public SelflOrderAdapter(Context context, int layoutId, List<MyDeliverGoodsBean.ListBean.DataBean> datas, IProductSelectCallback selectCallback) {
        super(context, layoutId, datas);
        mIProductSelectCallback = selectCallback;
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                openDetail(mDatas.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void openDetail(int id) {
        mContext.startActivity(new Intent(mContext, MyDeliverOrderDetailActivity.class).putExtra("datas_detail2", id));
    }

    /**
     * Status 0 待付款, 1 待发货, 2 待收货, 3 已完成, 5 已关闭, 7 已取消, 8 待审核, 9 审核失败, 10 待填运费.
     * Cancel while not yet shipped (1, 8, or 2 before express_status 2), receive once shipped
     * (2 with express_status 2), delete when finished (3, 5, 7).
     */
    @Override
    protected void convert(ViewHolder holder, final MyDeliverGoodsBean.ListBean.DataBean bean, int position) {
        holder.setText(R.id.tv_order_id, "订单号: " + bean.getOrder_sn());
        String status;
        // Codes with no case, such as 4 or 6, leave the status text empty rather than failing.
        switch (bean.getStatus()) {
            case 0: status = "待付款"; break;
            case 1: status = "待发货"; break;
            case 2: status = "待收货"; break;
            case 3: status = "已完成"; break;
            case 5: status = "已关闭"; break;
            case 7: status = "已取消"; break;
            case 8: status = "待审核"; break;
            case 9: status = "审核失败"; break;
            case 10: status = "待填运费"; break;
            default: status = "";
        }
        holder.setText(R.id.tv_order_status, status);
        // Freight of 0 shows 免运费; otherwise the fenToYuan text follows 运费：¥. For example, 3 goods
        // with no freight give 共3件商品, two spaces, then 免运费.
        holder.setText(R.id.tv_count, "共" + bean.getTotal_num() + "件商品  " + (bean.getExpress_price() == 0 ? "免运费"
                : "运费：¥" + PriceSubstringUtil.fenToYuan(bean.getExpress_price())));

        // && binds tighter than ||, so status 2 counts for cancel only while express_status is
        // below 2. For example, status 2 with express_status 1 shows cancel, and with
        // express_status 2 shows receive instead. Statuses 0, 9 and 10 show no button at all.
        boolean canCancel = bean.getStatus() == 1 || bean.getStatus() == 8 || bean.getStatus() == 2 && bean.getExpress_status() < 2;
        boolean canReceive = bean.getStatus() == 2 && bean.getExpress_status() == 2;
        boolean canDelete = bean.getStatus() == 3 || bean.getStatus() == 5 || bean.getStatus() == 7;
        holder.setVisible(R.id.tv_cancel_order, canCancel);
        holder.setVisible(R.id.tv_confirm_receive, canReceive);
        holder.setVisible(R.id.tv_delete_order, canDelete);
        // The whole action bar is hidden when no button applies, so a row never shows an empty
        // bar.
        holder.setVisible(R.id.rlt_deal_order, canCancel || canReceive || canDelete);
        holder.setOnClickListener(R.id.tv_cancel_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(bean.getId(), false, "确定取消该订单？");
            }
        });
        holder.setOnClickListener(R.id.tv_delete_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(bean.getId(), true, "确定删除该订单？");
            }
        });
        holder.setOnClickListener(R.id.tv_confirm_receive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIProductSelectCallback.receive(bean.getId());
            }
        });

        // A new LinearLayoutManager and a new MyDeliverOrderDetailAdapter are made on every bind.
        // This keeps the nested list matched to this row's goods even in a recycled holder.
        RecyclerView goodsList = holder.getView(R.id.rlv_retail_order);
        goodsList.setLayoutManager(new LinearLayoutManager(mContext));
        MyDeliverOrderDetailAdapter adapter = new MyDeliverOrderDetailAdapter(mContext, R.layout.rlv_item_distribution_order_detail, bean.getGoods());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                openDetail(bean.getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        goodsList.setAdapter(adapter);
    }

    /**
     * The values stored here are what onClick acts on. A second confirm before the first dialog is
     * answered overwrites them.
     */
    private void confirm(int orderId, boolean delete, String title) {
        mOrderId = orderId;
        isDelete = delete;
        dialog = new CommonAlertDialog(this, mContext);
        dialog.setVieTile(title);
        dialog.setVieLeftText("取消");
        dialog.setVieRightText("确定");
        dialog.tipClick();
    }

    @Override
    public void onClick(int flag) {
        // Only flag 1 runs the stored action: delete when isDelete is set, cancel otherwise. Any
        // other flag only closes the dialog.
        if (flag == 1) {
            if (isDelete) {
                mIProductSelectCallback.delete(mOrderId);
            } else {
                mIProductSelectCallback.cancel(mOrderId);
            }
        }
        dialog.dismiss();
    }
}
