/*
 * Has no fields; receiving an instance is the only signal it carries.
 */
package com.ixvato.jqk.eventbus;

/**
 * 结束朋友圈界面
 */

public class FinishCurrFriendActivityEvent {
    public FinishCurrFriendActivityEvent(){}
}
