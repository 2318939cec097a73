/*
 * Opens the recharge screen from the level-three account's wallet and checks it against the test
 * server. All five payment rows are shown, and the empty-amount and no-method checks come in that
 * order. A payment is created only once both pass. Alipay toasts a failure and leaves its payment
 * page waiting. PayPal shows the converted amount and opens a browser on an unpaid page, as debit
 * does. On return to the screen an unpaid payment is reported and the screen stays open.
 */
package com.ixvato.jqk;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RechargeActivity (充值), from the wallet: the server's methods, the checks, and third-party payments left unpaid. */
public class RechargeActivityTest extends WalletTestCase {

    private RechargeActivity recharge() throws Exception {
        tap(wallet("13800000003"), R.id.tv_recharge);
        RechargeActivity recharge = next(RechargeActivity.class);
        settle();
        return recharge;
    }

    /** The payment's page, as the payer's browser shows it. */
    private static String page(String url) throws Exception {
        // The "\A" delimiter makes Scanner return the whole stream as one token; an empty page
        // throws NoSuchElementException.
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The page of the browser the screen opened. */
    private static String openedPage() throws Exception {
        // The screen hands the payment to a browser; the next started activity must be an
        // ACTION_VIEW intent, and its data URL is fetched as the page.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return page(view.getDataString());
    }

    /** Every method the server offers is shown; an empty amount and no method are refused; Alipay ends unpaid. */
    @Test
    public void offersTheMethodsAndAlipayEndsUnpaid() throws Exception {
        RechargeActivity recharge = recharge();
        for (int row : new int[]{R.id.rlt_pay_wechat, R.id.rlt_pay_alipay, R.id.rlt_pay_debit, R.id.rlt_pay_credit, R.id.rlt_pay_paypal}) {
            assertTrue(recharge.findViewById(row).isShown());
        }
        // The amount is checked before the payment method, so with both missing only the amount
        // toast appears.
        assertEquals("请输入充值金额", tapToast(recharge, R.id.btn_recharge));
        type(recharge, R.id.et_recharge_money, "100");
        assertEquals("请选择支付方式", tapToast(recharge, R.id.btn_recharge));
        // No payment exists on the server until both checks pass.
        assertNull(server.lastPaymentId());
        tap(recharge, R.id.rlt_pay_alipay);
        assertEquals("支付失败", tapToast(recharge, R.id.btn_recharge));
        // The Alipay attempt creates a payment even though the app reports a failure, and that
        // payment's page still shows it waiting.
        assertNotNull(server.lastPaymentId());
        assertTrue(page(server.url() + "/pay/" + server.lastPaymentId()).contains("等待付款方完成支付"));
    }

    /** PayPal shows the amount at the server's rate and opens its unpaid page; Yibao's page is unpaid on return. */
    @Test
    public void payPalAndYibaoEndUnpaid() throws Exception {
        RechargeActivity recharge = recharge();
        type(recharge, R.id.et_recharge_money, "100");
        tap(recharge, R.id.rlt_pay_paypal);
        settle();
        // At the server's rate, 100 yuan shows as USD 14.08, i.e. 0.1408 USD per yuan.
        assertEquals("约 USD 14.08", text(recharge, R.id.tv_paypal_money));
        tap(recharge, R.id.btn_recharge);
        settle();
        String payPal = openedPage();
        assertTrue(payPal.contains("¥100.00") && payPal.contains("等待付款方完成支付"));
        tap(recharge, R.id.rlt_pay_debit);
        // Choosing any other method hides the converted PayPal amount.
        assertFalse(recharge.findViewById(R.id.tv_paypal_money).isShown());
        tap(recharge, R.id.btn_recharge);
        settle();
        assertTrue(openedPage().contains("等待付款方完成支付"));
        ShadowToast.reset();
        // Pausing and resuming stands in for coming back from the browser; the app then reports
        // that payment is not complete and keeps the screen open.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(recharge);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(recharge);
        assertEquals("支付未完成", toast());
        assertFalse(recharge.isFinishing());
    }
}
