/*
 * Binds MaterialGoodsOrderDetailActivity's view fields to their layout ids, then clears them
 * again. inject looks up each required view through the ButterKnife Finder from source, casts it
 * to the field's type and stores it on target. The back row, the address row and the submit button
 * also get click listeners that forward to target.onViewClicked. reset nulls each of the fields
 * inject set, so the activity holds no view references afterwards; listeners already set on the
 * views stay in place.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.view.PasswordView;

public class MaterialGoodsOrderDetailActivity$$ViewInjector {
    /**
     * findRequiredView fails with the given description text when an id is not found in source, so
     * every id here must exist in the inflated layout. Each cast throws ClassCastException if the
     * view found under that id has a different type than the field.
     */
    public static void inject(ButterKnife.Finder finder, final MaterialGoodsOrderDetailActivity target, Object source) {
        View view;
        // The local view is reused for ids that need both a field and a listener, so the field
        // cast and setOnClickListener act on the same lookup result.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        // The listener only passes the clicked view on; onViewClicked tells the three clickable
        // ids apart by getId.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.addLocationLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_add_location, "field 'mLltAddLocation'");
        target.nameText = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.phoneText = (TextView) finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
        target.infoLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_info, "field 'mLltInfo'");
        target.defaultLocationText = (TextView) finder.findRequiredView(source, R.id.tv_default_location, "field 'mTvDefaultLocation'");
        target.arrowImage = (ImageView) finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2'");
        target.locationDetailText = (TextView) finder.findRequiredView(source, R.id.tv_location_detail, "field 'mTvLocationDetail'");
        target.infoDetailLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_info_detail, "field 'mRltInfoDetail'");
        view = finder.findRequiredView(source, R.id.rlt_infos, "field 'mRltInfos' and method 'onViewClicked'");
        target.infosLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.bgImage = (ImageView) finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.deliverRecycler = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_goods_deliver, "field 'mRlvMaterialGoodsDeliver'");
        target.leaveWordEdit = (EditText) finder.findRequiredView(source, R.id.et_leave_word, "field 'mEtLeaveWord'");
        target.mainLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt, "field 'mLlt'");
        // dividerView is declared as a plain View, so the lookup result is stored without a cast.
        target.dividerView = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
        target.carriageText = (TextView) finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
        target.payActualText = (TextView) finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
        target.countText = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.freightText = (TextView) finder.findRequiredView(source, R.id.tv_freight, "field 'mTvFreight'");
        view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
        target.submitButton = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.passwordView = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
    }

    /**
     * Clears the same fields inject assigned; after this the activity cannot reach its views until
     * inject runs again.
     */
    public static void reset(MaterialGoodsOrderDetailActivity target) {
        target.backLayout = null;
        target.titleText = null;
        target.addLocationLayout = null;
        target.nameText = null;
        target.phoneText = null;
        target.infoLayout = null;
        target.defaultLocationText = null;
        target.arrowImage = null;
        target.locationDetailText = null;
        target.infoDetailLayout = null;
        target.infosLayout = null;
        target.bgImage = null;
        target.deliverRecycler = null;
        target.leaveWordEdit = null;
        target.mainLayout = null;
        target.dividerView = null;
        target.carriageText = null;
        target.payActualText = null;
        target.countText = null;
        target.freightText = null;
        target.submitButton = null;
        target.passwordView = null;
    }
}
