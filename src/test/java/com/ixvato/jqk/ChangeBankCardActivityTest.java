/*
 * Checks 银行卡: binding a first card and changing the bound one, including a switch to a PayPal
 * account. cards opens the list from the given account's wallet, and change follows one of its
 * buttons to ChangeBankCardActivity. On that screen a slide switch flips between bank-card mode
 * and PayPal mode. pickBank chooses a bank on the wheel dialog, finding the NumberPicker by a
 * depth-first search of the dialog's views. assertMode checks the two labels and that the bank row
 * is shown only in bank-card mode.
 */
package com.ixvato.jqk;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ChangeBankCardActivity and BankCardListActivity (银行卡), from the wallet: binding, changing, PayPal. */
public class ChangeBankCardActivityTest extends WalletTestCase {

    private BankCardListActivity cards(String account) throws Exception {
        tap(wallet(account), R.id.tv_bank_card);
        BankCardListActivity cards = next(BankCardListActivity.class);
        settle();
        return cards;
    }

    private static ChangeBankCardActivity change(BankCardListActivity cards, int button) throws Exception {
        tap(cards, button);
        ChangeBankCardActivity change = next(ChangeBankCardActivity.class);
        settle();
        return change;
    }

    /** Picks the bank on the picker that the bank row opens. */
    private static void pickBank(ChangeBankCardActivity change, String bank) throws Exception {
        tap(change, R.id.rlt_select_bank);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        NumberPicker wheel = wheel(picker.getWindow().getDecorView());
        // Moves the wheel to the bank's index among the displayed values, as if the user scrolled
        // to it.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(bank));
        // 完成 confirms the wheel's value; the bank row then shows the chosen name.
        findText(picker.getWindow().getDecorView(), "完成").performClick();
        assertEquals(bank, text(change, R.id.tv_bank));
    }

    private static NumberPicker wheel(View view) {
        // Depth-first over the view tree; the first NumberPicker found is returned, or null if
        // there is none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertMode(ChangeBankCardActivity change, String bankLabel, String numberLabel) {
        assertEquals(bankLabel, text(change, R.id.tv_is_bank));
        assertEquals(numberLabel, text(change, R.id.tv_is_paypal));
        // The bank row is shown exactly when the first label is not PayPal.
        assertEquals(!"PayPal".equals(bankLabel), change.findViewById(R.id.rlt_select_bank).isShown());
    }

    /** With no card, 绑定 binds a bank card picked from the server's banks; one tap on the switch shows PayPal. */
    @Test
    public void bindsACard() throws Exception {
        BankCardListActivity cards = cards("13800000003");
        assertTrue(cards.findViewById(R.id.llt_no_card).isShown());
        assertFalse(cards.findViewById(R.id.rlt_bank_card_info).isShown());
        ChangeBankCardActivity bind = change(cards, R.id.btn_bind);
        assertEquals("银行卡列表", text(bind, R.id.tv_title));
        // A first binding has no name row; the change screen shows the account holder's name.
        assertFalse(bind.findViewById(R.id.rlt_name).isShown());
        assertMode(bind, "银行卡", "银行卡号");
        tap(bind, R.id.slideswitch_bank_list);
        assertMode(bind, "PayPal", "PayPal");
        // A second tap switches back to bank-card mode; settle lets the screen finish changing
        // back before the labels are checked.
        tap(bind, R.id.slideswitch_bank_list);
        settle();
        assertMode(bind, "银行卡", "银行卡号");
        type(bind, R.id.et_bank_card_id, "6217000011112222");
        // A card number alone is refused until a bank is picked as well.
        assertEquals("请选择银行和输入卡号", tapToast(bind, R.id.btn_confirm_add));
        pickBank(bind, "中国建设银行");
        tap(bind, R.id.btn_confirm_add);
        settle();
        back(bind, cards);
        assertTrue(cards.findViewById(R.id.rlt_bank_card_info).isShown());
        // Once a card is bound, the list hides the bind button and shows the card.
        assertFalse(cards.findViewById(R.id.btn_bind).isShown());
        assertEquals("中国建设银行", text(cards, R.id.tv_bank_name));
        assertEquals("6217000011112222", text(cards, R.id.tv_bank_card_id));
    }

    /** 更换 shows the bound card, saves another bank and number, then switches the account to PayPal. */
    @Test
    public void changesTheCardAndSwitchesToPayPal() throws Exception {
        BankCardListActivity cards = cards("13800000002");
        assertEquals("中国工商银行", text(cards, R.id.tv_bank_name));
        ChangeBankCardActivity change = change(cards, R.id.tv_change_bank_card);
        assertEquals("更换银行卡", text(change, R.id.tv_title));
        assertEquals("王市代", text(change, R.id.tv_name));
        assertEquals("6222020200112233", text(change, R.id.et_bank_card_id));
        assertMode(change, "银行卡", "银行卡号");
        pickBank(change, "中国农业银行");
        type(change, R.id.et_bank_card_id, "6228480000001111");
        tap(change, R.id.btn_confirm_add);
        settle();
        back(change, cards);
        assertEquals("中国农业银行", text(cards, R.id.tv_bank_name));
        assertEquals("6228480000001111", text(cards, R.id.tv_bank_card_id));

        change = change(cards, R.id.tv_change_bank_card);
        tap(change, R.id.slideswitch_bank_list);
        assertMode(change, "PayPal", "PayPal");
        type(change, R.id.et_bank_card_id, "wang@example.com");
        tap(change, R.id.btn_confirm_add);
        settle();
        assertTrue(change.isFinishing());
        // The list is resumed by hand, as if the user came back to it, and the check below sees
        // the PayPal account there.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(cards);
        settle();
        assertEquals("PayPal", text(cards, R.id.tv_bank_name));
        assertEquals("wang@example.com", text(cards, R.id.tv_bank_card_id));
    }
}
