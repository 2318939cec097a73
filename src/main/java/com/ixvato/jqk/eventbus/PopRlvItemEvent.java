/*
 * Carries the position of a forwarded item, which of the two buttons was pressed, and the text to
 * forward.
 */
package com.ixvato.jqk.eventbus;

/**
 * 一键转发界面的弹出的点击数据事件
 */

public class PopRlvItemEvent {

    public int  posotion;//转发位置
    public int type;//点击的是哪个按钮：复制还是发送
    public String data;//转发的数据

    public PopRlvItemEvent(int posotion, int type, String data) {
        this.posotion = posotion;
        this.data=data;
        this.type = type;
    }
}
