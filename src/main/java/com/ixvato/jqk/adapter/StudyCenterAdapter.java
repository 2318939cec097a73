/*
 * Binds each learning-center category with its name and icon, with zhi_logo_new shown while
 * loading or on failure. A tap opens LearningCenterListActivity for that category.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.LearningCenterListActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.MakerCenterHomeInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 学习中心分类: a tap opens the category's article list.
 */
public class StudyCenterAdapter extends CommonAdapter<MakerCenterHomeInfo.ListBean> {

    public StudyCenterAdapter(Context context, int layoutId, List<MakerCenterHomeInfo.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MakerCenterHomeInfo.ListBean listBean, int position) {
        holder.setText(R.id.tv_study_center, listBean.getName());
        // There is no centerCrop here, unlike the other adapters, so the icon's scaling is left to
        // how iv_study_center is set up.
        Glide.with(mContext)
                .load(listBean.getIcon())
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_study_center));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category id goes under id and its name under item_title. Both come from the
                // bean bound in this pass, because the listener is set again on every bind.
                mContext.startActivity(new Intent(mContext, LearningCenterListActivity.class)
                        .putExtra("id", listBean.getId())
                        .putExtra("item_title", listBean.getName()));
            }
        });
    }
}
