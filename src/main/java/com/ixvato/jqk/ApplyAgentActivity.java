/*
 * Shows the agent-application terms as formatted text and lets the user either leave or agree.
 * Agreeing opens the certification screen for a result. When that screen returns RESULT_OK, this
 * one also returns RESULT_OK and closes, so the whole chain ends together. Leaving by the back
 * area or the back key reports RESULT_OK as well.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;

/***
 * 申请代理
 */

public class ApplyAgentActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleView;

    @InjectView(R.id.tv_zhi2_terms1)
    TextView zhi2Terms1View;

    @InjectView(R.id.tv_zhi2_terms2)
    TextView zhi2Terms2View;

    @InjectView(R.id.tv_zhi2_terms3)
    TextView zhi2Terms3View;

    @InjectView(R.id.tv_zhi2_terms4)
    TextView zhi2Terms4View;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_apply_agent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setText("申请代理");

        // Html.fromHtml renders the markup stored in each terms string resource instead of showing
        // its raw tags.
        String text1 = getResources().getString(R.string.main_zhi20_terms1);
        zhi2Terms1View.setText(Html.fromHtml(text1));

        String text2 = getResources().getString(R.string.main_zhi20_terms2);
        zhi2Terms2View.setText(Html.fromHtml(text2));

        String text3 = getResources().getString(R.string.main_zhi20_terms3);
        zhi2Terms3View.setText(Html.fromHtml(text3));

        String text4 = getResources().getString(R.string.main_zhi20_terms4);
        zhi2Terms4View.setText(Html.fromHtml(text4));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass. A cancelled certification, or a result for any other request
        // code, leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }


    /**
     * Matches the request code checked in onActivityResult.
     */
    private static final int REQUEST_CODE = 200;

    @OnClick({R.id.rlt_back, R.id.tv_agree_deal})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back: //返回
                // Back reports RESULT_OK, the same as a completed certification, so the caller
                // sees no difference between the two.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.tv_agree_deal:
                startActivityForResult(new Intent(getApplication(),ApplyCertificationActivity.class),REQUEST_CODE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK);
                finish();
                isHandled = true;
                break;
            default:
                isHandled = super.onKeyDown(keyCode, event);
                break;
        }
        return isHandled;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }


    @Override
    public void tokenFailed() {

    }

}
