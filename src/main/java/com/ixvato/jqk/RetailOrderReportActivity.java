/*
 * Sets the retail order layout and leaves every base-class hook empty, so the screen shows that
 * layout without binding views, loading data or handling clicks.
 */
package com.ixvato.jqk;

import android.os.Bundle;

import com.ixvato.jqk.base.BaseActivity;

/**
 * 零售订单--上报订单--
 */

public class RetailOrderReportActivity extends BaseActivity {
    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_retail_order);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void tokenFailed() {

    }

}
