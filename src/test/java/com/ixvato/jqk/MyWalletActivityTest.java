/*
 * Opens the wallet of a distributor and checks its balance and earnings, then that each entry
 * opens its screen. Both record entries open TransactionRecordActivity and differ only in the tab
 * extra.
 */
package com.ixvato.jqk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** MyWalletActivity (钱包管理): the balance, the earnings and the screens its entries open. */
public class MyWalletActivityTest extends WalletTestCase {

    @Test
    public void showsTheBalanceAndOpensItsEntries() throws Exception {
        MyWalletActivity wallet = wallet("13800000002");
        assertEquals("钱包管理", text(wallet, R.id.tv_title));
        assertEquals("1000.00", text(wallet, R.id.tv_balance));
        assertEquals("86.00", text(wallet, R.id.tv_total_earnings));
        tap(wallet, R.id.tv_recharge);
        // next asserts that the started activity is the given class. The wallet stays open for the
        // next tap.
        next(RechargeActivity.class);
        tap(wallet, R.id.tv_withdraw_deposit);
        next(WithdrawDepositActivity.class);
        tap(wallet, R.id.tv_bank_card);
        next(BankCardListActivity.class);
        tap(wallet, R.id.tv_transaction_record);
        // The default passed to getIntExtra is also 0, so this passes whether the extra is 0 or
        // absent.
        assertEquals(0, next(TransactionRecordActivity.class).getIntent().getIntExtra("tab", 0));
        tap(wallet, R.id.tv_earning_detail);
        // The earnings entry asks for the earnings tab explicitly.
        assertEquals(TransactionRecordActivity.TAB_EARNING, next(TransactionRecordActivity.class).getIntent().getIntExtra("tab", 0));
    }
}
