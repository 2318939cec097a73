/*
 * Binds the goods screen's five views into MaterialGoodsActivity's fields and forwards clicks on
 * the back row and buy button to its onViewClicked. inject must run before any of those fields is
 * read, and reset sets the same five fields back to null.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaterialGoodsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MaterialGoodsActivity target, Object source) {
        View view;
        // The description string only feeds the error ButterKnife raises when the id is absent, so
        // a layout lacking this view fails here at inject time.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout)view;
        // Both clickable views share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleView = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.goodsRecyclerView = (RecyclerView)finder.findRequiredView(source, R.id.rlv_material_goods, "field 'mRlvMaterialGoods'");
        view = finder.findRequiredView(source, R.id.btn_buy_now, "field 'mBtnBuyNow' and method 'onViewClicked'");
        target.buyNowButton = (Button)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.emptyLayout = (RelativeLayout)finder.findRequiredView(source, R.id.llt_all, "field 'lltAll'");
    }

    public static void reset(MaterialGoodsActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.goodsRecyclerView = null;
        target.buyNowButton = null;
        target.emptyLayout = null;
    }
}
