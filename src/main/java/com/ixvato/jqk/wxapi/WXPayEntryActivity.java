/*
 * Receives WeChat payment results. onCreate builds its own IWXAPI from APP_ID and handles the
 * launching intent, and onNewIntent passes later intents to that same instance. onResp reacts only
 * to responses of type 5: it toasts success or failure and then finishes. On success it opens the
 * booking list on tab 1 when Constants.PAY_TYPE_IN is 1, and the wallet otherwise; other response
 * types leave the activity open.
 */
package com.ixvato.jqk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvato.jqk.MyPlaceBookingActivity2;
import com.ixvato.jqk.MyWalletActivity;
import com.ixvato.jqk.R;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.util.Util;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Set in onCreate; onNewIntent relies on it already existing.
     */
    private IWXAPI api;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


        // Updates getIntent so later reads see the newest payment intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "onPayFinish, errCode = " + resp.errCode);
        if (resp.getType() == 5) {
            // Only errCode 0 counts as success; any nonzero code, cancel included, shows the
            // failure toast.
            if (resp.errCode == 0) {
                Util.showTextToast(this, "支付成功");
                if (Constants.PAY_TYPE_IN == 1) {
                    startActivity(new Intent(this, MyPlaceBookingActivity2.class)
                            .putExtra("tab", 1));
                } else {
                    startActivity(new Intent(this, MyWalletActivity.class));
                }
            } else {
                Util.showTextToast(this, "支付失败");
            }
            finish();
        }
    }


}
