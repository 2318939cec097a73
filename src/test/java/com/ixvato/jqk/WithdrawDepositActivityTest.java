/*
 * Tests the withdraw screen. A partner with a bound card and a pay password starts from a 1000.00
 * balance and meets the empty and zero checks, the live fee, then a wrong and a right password.
 * The test then checks the wallet's reloaded balance and the withdraw-all button. A level 1 user
 * without a pay password instead gets a dialog that leads to the screen for setting one.
 */
package com.ixvato.jqk;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** WithdrawDepositActivity (提现), from the wallet. */
public class WithdrawDepositActivityTest extends WalletTestCase {

    private static WithdrawDepositActivity withdraw(MyWalletActivity wallet) throws Exception {
        tap(wallet, R.id.tv_withdraw_deposit);
        WithdrawDepositActivity withdraw = next(WithdrawDepositActivity.class);
        settle();
        return withdraw;
    }

    /** Taps confirm, then the digits on the pad it opens, and returns the next toast. */
    private static String confirm(WithdrawDepositActivity withdraw, String password) throws Exception {
        // Toasts are reset so toast() returns the one from this attempt, not one left from an
        // earlier step.
        ShadowToast.reset();
        tap(withdraw, R.id.btn_confirm_withdraw_deposit);
        typePassword(withdraw.findViewById(R.id.passwordview), password);
        return toast();
    }

    /**
     * Zero and an empty amount are refused, the fee follows the server's rate (6 per thousand), a wrong pay
     * password is refused, and the wallet shows the balance after; withdrawing all of the rest shows its fee.
     */
    @Test
    public void withdrawsToTheBoundCard() throws Exception {
        MyWalletActivity wallet = wallet("13800000002");
        WithdrawDepositActivity withdraw = withdraw(wallet);
        assertEquals("1000.00", text(withdraw, R.id.tv_money));
        assertEquals("中国工商银行", text(withdraw, R.id.tv_bank));
        assertEquals("6222020200112233", text(withdraw, R.id.tv_bank_card_id));
        assertEquals("提现金额不能为空", confirm(withdraw, "123456"));
        type(withdraw, R.id.et_input_money, "0");
        // Zero is refused before the password pad opens, which the next line checks.
        assertEquals("提现金额不能为0", tapToast(withdraw, R.id.btn_confirm_withdraw_deposit));
        assertFalse(withdraw.findViewById(R.id.passwordview).isShown());
        type(withdraw, R.id.et_input_money, "100");
        // The fee is 6 per thousand of the typed amount: 100 × 0.006 = 0.60, and 900 × 0.006 =
        // 5.40.
        assertEquals("¥0.60", text(withdraw, R.id.tv_fee));
        type(withdraw, R.id.et_input_money, "900");
        assertEquals("¥5.40", text(withdraw, R.id.tv_fee));
        // A wrong password gives 提现失败 and leaves the screen open, so the right one can be tried
        // next.
        assertEquals("提现失败", confirm(withdraw, "654321"));
        assertFalse(withdraw.isFinishing());
        assertEquals("提现成功", confirm(withdraw, "123456"));
        assertTrue(withdraw.isFinishing());

        // onResume is called by hand so the wallet reloads its balance. It drops by the amount,
        // 1000.00 − 900 = 100.00.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(wallet);
        settle();
        assertEquals("100.00", text(wallet, R.id.tv_balance));
        withdraw = withdraw(wallet);
        // Withdraw-all fills in the whole 100.00 balance, and its fee is 100 × 0.006 = 0.60.
        tap(withdraw, R.id.tv_withdraw_deposit_all);
        assertEquals("100.00", text(withdraw, R.id.et_input_money));
        assertEquals("¥0.60", text(withdraw, R.id.tv_fee));
    }

    /** A user with no pay password (level 1) is led to SetPaymentPwdActivity. */
    @Test
    public void noPayPasswordLeadsToSettingOne() throws Exception {
        login("13800000001");
        // Opened straight from an intent rather than from the wallet, since this level-1 user is
        // never sent to the wallet in this test.
        open(WithdrawDepositActivity.class, new Intent(main, WithdrawDepositActivity.class));
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_confirm));
        next(SetPaymentPwdActivity.class);
        // Confirming the dialog opens SetPaymentPwdActivity and closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
