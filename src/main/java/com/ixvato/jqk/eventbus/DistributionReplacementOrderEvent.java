/*
 * Carries the list of goods from a distribution order whose address is being changed, readable and
 * replaceable through a getter and setter.
 */
package com.ixvato.jqk.eventbus;

import com.ixvato.jqk.httplib.bean.ReDistributionOrderaBean;

import java.util.List;

/**
 *代分销->修改订单地址
 */

public class DistributionReplacementOrderEvent {

    private List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> mGoodsBeanList;

    public List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> getGoodsBeanList() {
        return mGoodsBeanList;
    }

    public void setGoodsBeanList(List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList) {
        mGoodsBeanList = goodsBeanList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getGoodsBeanList.
     */
    public DistributionReplacementOrderEvent(List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList) {
        mGoodsBeanList = goodsBeanList;
    }
}
