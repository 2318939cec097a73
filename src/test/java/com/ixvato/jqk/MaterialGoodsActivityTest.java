/*
 * Tests buying material goods from the store tab. Quantities are chosen with per-row steppers, the
 * order is confirmed on MaterialGoodsOrderDetailActivity, and payment goes through the pay dialog
 * and password view. The three accounts cover a balance that covers the total, a balance that
 * falls short (which leads to recharge), and an account with no pay password (which must set one
 * first). The private helpers step a row, read a row's text, and submit the order and press the
 * dialog's button after checking its label.
 */
package com.ixvato.jqk;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 物料商品 (MaterialGoodsActivity) from the store tab, confirmed on MaterialGoodsOrderDetailActivity. */
public class MaterialGoodsActivityTest extends StoreToolsTestCase {

    /** A good stepped back to 0 is left out; a wrong pay password fails; the right one pays and the counts reset. */
    @Test
    public void choosesConfirmsAndPaysFromTheBalance() throws Exception {
        store("13800000003");
        tap(main, R.id.rlt_material_goods);
        MaterialGoodsActivity goods = next(MaterialGoodsActivity.class);
        settle();
        RecyclerView rows = goods.findViewById(R.id.rlv_material_goods);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 goes up twice and row 1 up then back down, so the total is 2 + 0 = 2, as the
        // button label shows.
        step(rows, 0, R.id.iv_increase);
        step(rows, 0, R.id.iv_increase);
        step(rows, 1, R.id.iv_increase);
        step(rows, 1, R.id.iv_decrease);
        assertEquals("立即购买(2)", text(goods, R.id.btn_buy_now));

        tap(goods, R.id.btn_buy_now);
        MaterialGoodsOrderDetailActivity confirm = next(MaterialGoodsOrderDetailActivity.class);
        settle();
        RecyclerView lines = confirm.findViewById(R.id.rlv_material_goods_deliver);
        // Only row 0 reaches the confirmation, since a good stepped back to 0 is dropped from the
        // order.
        assertEquals(1, lines.getAdapter().getItemCount());
        // countText is read as a field of the activity instead of through findViewById.
        assertEquals("共2件商品", confirm.countText.getText().toString());
        assertEquals("郑省代", text(confirm, R.id.tv_name));

        ShadowToast.reset();
        // The 确认 label shows the balance covers the total; a short balance would show 去充值 instead.
        pay(confirm, "确认");
        // The wrong password fails the payment without leaving the screen, so the second try
        // submits the same order again.
        typePassword(confirm.findViewById(R.id.passwordview), "654321");
        assertEquals("付款失败", toast());
        ShadowToast.reset();
        pay(confirm, "确认");
        typePassword(confirm.findViewById(R.id.passwordview), "123456");
        assertEquals("付款成功", toast());
        // A successful payment opens the order's detail, starting in the 待发货 state.
        MaterialOrderDetailActivity order = next(MaterialOrderDetailActivity.class);
        settle();
        assertEquals("待发货", text(order, R.id.tv_transation_status));

        // On return every stepper is back at 0, and the buy button is disabled until a good is
        // chosen again.
        back(confirm, goods);
        assertEquals("0", rowText(rows, 0, R.id.et_buy_count));
        assertEquals("立即购买(0)", text(goods, R.id.btn_buy_now));
        assertFalse(goods.findViewById(R.id.btn_buy_now).isEnabled());
    }

    /** A total above the balance leads from the pay dialog to RechargeActivity. */
    @Test
    public void aShortBalanceOpensRecharge() throws Exception {
        login("13800000002");
        // The screen is opened straight from an intent; the entry tile is already covered by the
        // first test.
        MaterialGoodsActivity goods = open(MaterialGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MaterialGoodsActivity.class));
        settle();
        RecyclerView rows = goods.findViewById(R.id.rlv_material_goods);
        // Twelve of the second good cost more than this account's balance, which turns the dialog
        // button into 去充值.
        for (int i = 0; i < 12; i++) {
            step(rows, 1, R.id.iv_increase);
        }
        tap(goods, R.id.btn_buy_now);
        MaterialGoodsOrderDetailActivity confirm = next(MaterialGoodsOrderDetailActivity.class);
        settle();
        assertEquals("共12件商品", confirm.countText.getText().toString());
        pay(confirm, "去充值");
        next(RechargeActivity.class);
        // Going to recharge does not bring up the password entry.
        assertFalse(confirm.findViewById(R.id.passwordview).isShown());
    }

    /** Without a pay password the purchase leads to setting one (MaterialConfirmBookingGoodsActivity); then it goes on. */
    @Test
    public void withoutPayPasswordAsksToSetOne() throws Exception {
        // This seed account has no pay password, so buy now opens the setting prompt instead of
        // the confirmation.
        login("13800000001");
        MaterialGoodsActivity goods = open(MaterialGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MaterialGoodsActivity.class));
        settle();
        step(goods.findViewById(R.id.rlv_material_goods), 0, R.id.iv_increase);
        tap(goods, R.id.btn_buy_now);
        MaterialConfirmBookingGoodsActivity ask = next(MaterialConfirmBookingGoodsActivity.class);
        assertEquals("发货", text(ask, R.id.tv_title));
        assertEquals("请先设置支付密码，再确认发货", text(ask, R.id.tv_tip));
        tap(ask, R.id.btn_set_pay_pwd);
        SetPaymentPwdActivity set = next(SetPaymentPwdActivity.class);
        settle();
        tap(set, R.id.tv_send_phone_code);
        settle();
        // The SMS code is read from the test server, which records the last code sent to each
        // phone.
        type(set, R.id.activity_edit_bind_phone_code, server.lastCode("13800000001"));
        tap(set, R.id.activity_edit_pay_pwd);
        typePassword(set.findViewById(R.id.passwordview), "135790");
        tap(set, R.id.activity_edit_bind_new_pay_pwd);
        // The new password goes in twice, in two separate password views, and both must match for
        // 设置成功.
        typePassword(set.findViewById(R.id.passwordviews), "135790");
        assertEquals("设置成功", tapToast(set, R.id.tv_change_pay_pwd));
        back(set, ask);
        // After the password is set, the prompt screen finishes, so the next buy now goes straight
        // to the confirmation.
        assertTrue(ask.isFinishing());
        tap(goods, R.id.btn_buy_now);
        next(MaterialGoodsOrderDetailActivity.class);
    }

    /** Submits the order and presses the pay dialog's button, checking its label. */
    private static void pay(MaterialGoodsOrderDetailActivity confirm, String label) throws Exception {
        tap(confirm, R.id.tv_submit_order);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.btn_confirm_pay);
        assertEquals(label, button.getText().toString());
        // The dialog's window is laid out before the tap so that its button is on screen and can
        // receive it.
        layout(dialog.getWindow().getDecorView());
        tap(button);
        // The screen is laid out again so that later isShown checks on the password view reflect
        // the dialog's result.
        layout(confirm);
    }

    private static void step(RecyclerView rows, int position, int id) throws Exception {
        tap(row(rows, position).findViewById(id));
        // Settling lets the adapter update the count and the buy button label before the next
        // step.
        settle();
    }

    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }
}
