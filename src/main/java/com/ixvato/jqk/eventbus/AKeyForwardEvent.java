/*
 * Carries a clicked position in the material list, whether that position holds text or an image,
 * and the material data item itself.
 */
package com.ixvato.jqk.eventbus;

import com.ixvato.jqk.bean.FriendCircleMaterBean;

/**
 * 一键转发界面素材列表
 */

public class AKeyForwardEvent {
    public int position;//当前点击位置
    public int type;//当前位置是文案还是图片
    /**
     * Stores the given item reference as it is, so a null is kept too.
     */
    public FriendCircleMaterBean.ListBean.DataBean dataBean;

    public AKeyForwardEvent(int position, int type, FriendCircleMaterBean.ListBean.DataBean dataBean) {
        this.position = position;
        this.type = type;
        this.dataBean = dataBean;
    }
}
