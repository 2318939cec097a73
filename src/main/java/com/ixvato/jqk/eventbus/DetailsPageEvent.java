/*
 * Carries the article data item whose detail page it refers to.
 */
package com.ixvato.jqk.eventbus;

import com.ixvato.jqk.bean.ArticlePromoteBean;

/**
 * 结束首页文章详情
 */

public class DetailsPageEvent {

    public ArticlePromoteBean.ListBean.DataBean dataBean;

    public DetailsPageEvent(ArticlePromoteBean.ListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
