/*
 * Lists signed contracts with their title and a status label, and offers re-signing for rejected
 * contracts. Statuses "1", "2" and "3" map to in-signing, signed and rejected. Only a rejected
 * contract shows the re-sign link, which opens SignContractInfoVerify with the contract id as
 * doc_id. Tapping the row opens ContractDetailActivity with the same id as "id".
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixvato.jqk.ContractDetailActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.SignContractInfoVerify;
import com.ixvato.jqk.httplib.bean.GetHasSignContractListInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HasSignContractAdapter extends CommonAdapter<GetHasSignContractListInfo.ListBean.DataBean> {
    public HasSignContractAdapter(Context context, int layoutId, List<GetHasSignContractListInfo.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GetHasSignContractListInfo.ListBean.DataBean dataBean, final int position) {
        holder.setText(R.id.tv_contract_name, dataBean.getDoc_title());
        // The status label is made visible on every bind. A status outside "1" to "3" sets neither
        // the label text nor the re-sign visibility, so a recycled row keeps the previous
        // contract's values.
        holder.setVisible(R.id.tv_contract_status, true);
        if (TextUtils.equals(dataBean.getStatus(), "1")) {
            holder.setText(R.id.tv_contract_status, "签署中");
            holder.setVisible(R.id.tv_sign_contract_again, false);
        } else if (TextUtils.equals(dataBean.getStatus(), "2")) {
            holder.setText(R.id.tv_contract_status, "已签署");
            holder.setVisible(R.id.tv_sign_contract_again, false);
        } else if (TextUtils.equals(dataBean.getStatus(), "3")) {
            holder.setText(R.id.tv_contract_status, "已拒绝");
            holder.setVisible(R.id.tv_sign_contract_again, true);
        }
        holder.setOnClickListener(R.id.tv_sign_contract_again, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the id in mDatas at click time, using the bound row position captured
                // as final.
                mContext.startActivity(new Intent(mContext, SignContractInfoVerify.class).putExtra("doc_id", mDatas.get(position).getId()));
            }
        });
        // This is set on the adapter itself during each bind, so it replaces the single
        // adapter-wide listener. It finds the contract by the position the click supplies.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mContext.startActivity(new Intent(mContext, ContractDetailActivity.class).putExtra("id", mDatas.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
