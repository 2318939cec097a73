/*
 * Binds the views of a StoreFragment's layout to its fields, wires the fragment's click handling,
 * and later undoes the binding. inject looks up each id in source through the ButterKnife Finder,
 * casts the view to the field's type and stores it on target. Four containers also get listeners
 * that forward the clicked view to target.onViewClicked. reset nulls every field that inject set,
 * so it belongs after the views are no longer needed.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreFragment$$ViewInjector {
    /**
     * target is captured by the anonymous listeners, which is why it is final. Each listener
     * passes the clicked view on unchanged, so onViewClicked can tell the four sources apart by
     * id. findRequiredView fails when an id is absent from source, and the quoted text names the
     * field in that failure.
     */
    public static void inject(ButterKnife.Finder finder, final StoreFragment target, Object source) {
        // Reused for each click-bound lookup so that one reference can be both stored in the field
        // and given a listener.
        View view;
        target.ivShare = (ImageView) finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
        view = finder.findRequiredView(source, R.id.llt_share, "field 'mLltShare' and method 'onViewClicked'");
        target.lltShare = (LinearLayout) view;
        // The share container forwards taps; the icon inside it is bound only as a field.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.ivSetting = (ImageView) finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting'");
        view = finder.findRequiredView(source, R.id.llt_setting, "field 'mLltSetting' and method 'onViewClicked'");
        target.lltSetting = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.rltSetting = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_setting, "field 'mRltSetting'");
        target.civHeadview = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview'");
        target.tvStoreName = (TextView) finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
        target.tvStoreMessage = (TextView) finder.findRequiredView(source, R.id.tv_store_message, "field 'mTvStoreMessage'");
        target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
        target.rlvStoreGoodsList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_store_goods_list, "field 'mRlvStoreGoodsList'");
        // viewLine is kept as a plain View, so no cast is applied.
        target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.textView = (TextView) finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.rlt_material_goods, "field 'mRltMaterialGoods' and method 'onViewClicked'");
        target.rltMaterialGoods = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = finder.findRequiredView(source, R.id.rlt_material_order, "field 'mRltMaterialOrder' and method 'onViewClicked'");
        target.rltMaterialOrder = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.layoutProprietary = (LinearLayout) finder.findRequiredView(source, R.id.layout_proprietary, "field 'mLayoutProprietary'");
        // tvType is the last field bound and is later filled by the fragment's initLevel.
        target.tvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    }

    /**
     * Clears the same sixteen view fields that inject assigns. The click listeners stay on the
     * views themselves and are not removed here.
     */
    public static void reset(StoreFragment target) {
        target.ivShare = null;
        target.lltShare = null;
        target.ivSetting = null;
        target.lltSetting = null;
        target.rltSetting = null;
        target.civHeadview = null;
        target.tvStoreName = null;
        target.tvStoreMessage = null;
        target.banner = null;
        target.rlvStoreGoodsList = null;
        target.viewLine = null;
        target.textView = null;
        target.rltMaterialGoods = null;
        target.rltMaterialOrder = null;
        target.layoutProprietary = null;
        target.tvType = null;
    }
}
