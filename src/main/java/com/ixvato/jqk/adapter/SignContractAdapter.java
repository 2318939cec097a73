/*
 * Lists contracts by their doc title. A tapped one opens SignContractInfoVerify, with its id
 * passed as the "doc_id" extra.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvato.jqk.R;
import com.ixvato.jqk.SignContractInfoVerify;
import com.ixvato.jqk.httplib.bean.GetContractListInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SignContractAdapter extends CommonAdapter<GetContractListInfo.ListBean.DataBean> {

    public SignContractAdapter(Context context, int layoutId, List<GetContractListInfo.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, GetContractListInfo.ListBean.DataBean promotionBean, int position) {
        holder.setText(R.id.tv_contract_name, promotionBean.getDoc_title());

          // Each bind installs a new adapter-wide click listener that replaces the one from the
          // previous bind. The listener looks the item up in mDatas by the clicked position, not
          // through the item bound here.
          setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    mContext.startActivity(new Intent(mContext,SignContractInfoVerify.class).putExtra("doc_id",mDatas.get(position).getId()));
                }

              @Override
              public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                  // Returning false leaves long presses unconsumed.
                  return false;
              }
          });

    }

}
