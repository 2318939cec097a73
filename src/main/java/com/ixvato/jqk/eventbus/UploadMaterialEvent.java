/*
 * Event tying a clicked item to its list position, tab index and action title. dataBean holds the
 * same object reference that was passed in, not a copy.
 */
package com.ixvato.jqk.eventbus;

import com.ixvato.jqk.bean.UploadMaterialListBean;

/**
 * 我的素材列表条目操作（一键转发 / 重新编辑）
 */

public class UploadMaterialEvent {
    /**
     * Fields are public. Receivers read position, type, dataBean and title directly.
     */
    public int position;//当前点击位置
    public int type;//所在分类tab
    public UploadMaterialListBean.ListBean.DataBean dataBean;
    public String title;//操作名称

    public UploadMaterialEvent(int position, int type, UploadMaterialListBean.ListBean.DataBean dataBean, String title) {
        this.position = position;
        this.type = type;
        this.dataBean = dataBean;
        this.title = title;
    }
}
