/*
 * Drives the store settings screen through its three editors: the phone editor, the description
 * editor and a two-step city picker. After each edit it checks the new value on the settings
 * screen. It then opens a fresh settings screen from the main screen to check that all three
 * values come back when the screen is built again.
 */
package com.ixvato.jqk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 商城设置 (StoreSettingActivity), from the store tab of a distributor: the shop's phone, description and city. */
public class StoreSettingActivityTest extends StoreToolsTestCase {

    @Test
    public void setsPhoneDescriptionAndCity() throws Exception {
        // store() logs the seed account in and taps the first tab, leaving the main screen in the
        // shared main field.
        store("13800000003");
        tap(main, R.id.llt_setting);
        StoreSettingActivity setting = next(StoreSettingActivity.class);
        settle();

        tap(setting, R.id.rlt_shop_phone);
        ChangePhonenumberActivity phone = next(ChangePhonenumberActivity.class);
        // A single space counts as no number, so saving is refused with a toast and the editor
        // stays open.
        type(phone, R.id.et_change_signature, " ");
        assertEquals("请输入手机号码！", tapToast(phone, R.id.btn_save));
        assertFalse(phone.isFinishing());
        type(phone, R.id.et_change_signature, "0571-88886666");
        tap(phone, R.id.btn_save);
        settle();
        back(phone, setting);
        assertEquals("0571-88886666", text(setting, R.id.tv_shop_phone));

        tap(setting, R.id.rlt_shop_desc);
        ChangeSignatureActivity desc = next(ChangeSignatureActivity.class);
        type(desc, R.id.et_change_signature, "杭州的乐享小店");
        tap(desc, R.id.btn_save);
        settle();
        back(desc, setting);
        assertEquals("杭州的乐享小店", text(setting, R.id.tv_shop_desc));

        tap(setting, R.id.rlt_shop_city);
        // Each pick() sets the first wheel of the newest dialog and confirms it. The first call
        // chooses the province at index 2, and the second acts on the dialog that confirm opened,
        // choosing the city at index 1.
        pick(2);
        pick(1);
        settle();
        assertEquals("广东省深圳市", text(setting, R.id.tv_shop_city));

        // main is still the screen underneath, so this builds a new settings screen that loads the
        // three values again.
        tap(main, R.id.llt_setting);
        StoreSettingActivity again = next(StoreSettingActivity.class);
        settle();
        assertEquals("0571-88886666", text(again, R.id.tv_shop_phone));
        assertEquals("杭州的乐享小店", text(again, R.id.tv_shop_desc));
        assertEquals("广东省深圳市", text(again, R.id.tv_shop_city));
    }
}
