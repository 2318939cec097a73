/*
 * A callback with no arguments. The implementer must fetch the entered value itself.
 */
package com.ixvato.jqk.interf;

/**
 * 支付密码输入完成回调
 */
public interface OnPasswordInputFinish {
    void inputFinish();
}
