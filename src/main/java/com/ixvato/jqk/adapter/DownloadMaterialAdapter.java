/*
 * Binds each downloadable material file to a row by showing only its title in tv_picture_title; no
 * image, click handling or other field of the file is used.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;

import com.ixvato.jqk.R;
import com.ixvato.jqk.bean.DownloadMaterialBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DownloadMaterialAdapter extends CommonAdapter<DownloadMaterialBean.DataBean.FilesBean> {
    public DownloadMaterialAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DownloadMaterialBean.DataBean.FilesBean filesBean, int position) {
        holder.setText(R.id.tv_picture_title,filesBean.getTitle());
    }
}
