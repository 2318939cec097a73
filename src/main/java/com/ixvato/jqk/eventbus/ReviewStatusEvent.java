/*
 * Carries a review result flag together with the data item of the partner who was reviewed.
 */
package com.ixvato.jqk.eventbus;

import com.ixvato.jqk.httplib.bean.PartnerCheckBean;

/**
 * 推荐加入
 */

public class ReviewStatusEvent {

   public  boolean isThrough;//true代表是审核通过，否则代表是拒绝
    public PartnerCheckBean.ListBean.DataBean dataBean;

    public ReviewStatusEvent(boolean isThrough, PartnerCheckBean.ListBean.DataBean dataBean) {
       this.isThrough =isThrough;
        this.dataBean=dataBean;
    }
}
