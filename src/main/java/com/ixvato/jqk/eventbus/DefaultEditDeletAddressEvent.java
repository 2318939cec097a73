/*
 * Carries an address entry, its list position and an int code for the operation chosen on it.
 */
package com.ixvato.jqk.eventbus;

import com.ixvato.jqk.httplib.bean.LocationManage;

public class DefaultEditDeletAddressEvent {

    public LocationManage.ListBean listBean;
    public int type;//操作的类型：设为默认，编辑，删除
    public int position;
    public  DefaultEditDeletAddressEvent(LocationManage.ListBean listBean, int type, int position){
        this.listBean=listBean;
        this.type=type;
        this.position=position;
    }
}
