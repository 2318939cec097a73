/*
 * Plays WeChat's side of a login. It builds a SendAuth response, packs it into a Bundle and sends
 * it through the SDK's MMessageActV2 channel to the app's own package, which opens
 * WXEntryActivity. One test sends a code the test server accepts, then checks the stored flags,
 * the new main screen's tabs and the user id set later. The other sends a cancel and an unknown
 * code and checks that both leave the app without a logged-in user.
 */
package com.ixvato.jqk;

import android.os.Bundle;

import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WXEntryActivity: WeChat's answer to a login request, sent the way WeChat sends it through the SDK's channel. */
public class WXEntryActivityTest extends AppTestCase {

    private static WXEntryActivity weChatAnswers(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // The assert makes a refused send fail here, rather than as a missing activity in next().
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return next(WXEntryActivity.class);
    }

    @Test
    public void aLoginCodeLogsTheWeChatUserIn() throws Exception {
        // Cleared first so idleUntil waits for this login to set the id, instead of passing on a
        // value left by an earlier test.
        Constants.user_ids = 0;
        open(SplashingActivity.class, null);
        next(MainActivity.class);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-director");
        MainActivity main = next(MainActivity.class);
        // The stored flags come from the server's answer for this code: isuser 1 and level 5, with
        // the 营销 and 分销中心 tabs.
        assertEquals(1, SpUtils.getInt(main, "isuser", -1));
        assertEquals(5, SpUtils.getInt(main, "levelId", -1));
        assertEquals(Arrays.asList("商城", "营销", "分销中心"), tabNames(main));
        // The user id is set after the main screen shows, so the test runs the looper until it
        // leaves 0.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Constants.user_ids != 0;
            }
        });
        assertEquals(1, Constants.user_ids);
    }

    @Test
    public void aCancelledOrUnknownLoginLogsNoOneIn() throws Exception {
        open(SplashingActivity.class, null);
        next(MainActivity.class);
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // A cancelled login shows 登录失败 and closes the entry screen.
        assertEquals("登录失败", toast());
        assertTrue(entry.isFinishing());
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-unknown");
        MainActivity main = next(MainActivity.class);
        // An unknown code still leads to a main screen, but with isuser 0 and the 学习 and 零售中心
        // tabs.
        assertEquals(0, SpUtils.getInt(main, "isuser", -1));
        assertEquals(Arrays.asList("商城", "学习", "零售中心"), tabNames(main));
    }
}
