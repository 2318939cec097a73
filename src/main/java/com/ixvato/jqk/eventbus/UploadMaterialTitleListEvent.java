/*
 * Carries the updated list of material title entries once a material has been deleted.
 */
package com.ixvato.jqk.eventbus;

import com.ixvato.jqk.bean.FriendCircleMaterialTopBean;

import java.util.List;

/**
 *我的推广->删除朋友圈素材之后更新列表
 */

public class UploadMaterialTitleListEvent {

    private List<FriendCircleMaterialTopBean.ListBean> mListBeanList;

    public List<FriendCircleMaterialTopBean.ListBean> getListBeanList() {
        return mListBeanList;
    }

    public void setListBeanList(List<FriendCircleMaterialTopBean.ListBean> listBeanList) {
        mListBeanList = listBeanList;
    }

    /**
     * Stores the caller's list reference and does not copy it, so later changes to that list are
     * seen by anyone who reads it through getListBeanList.
     */
    public UploadMaterialTitleListEvent(List<FriendCircleMaterialTopBean.ListBean> listBeanList) {
        mListBeanList = listBeanList;
    }
}
