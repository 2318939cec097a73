/*
 * Covers the contract screen reached from 营销工具 for user 13800000003. The first test signs two
 * contracts directly through the server, then cycles the activity through pause, stop, restart and
 * resume so its two pages reload. The second test walks the user path: tapping a contract opens
 * SignContractInfoVerify, a valid form opens FaDaDaContractSignActivity, and following the confirm
 * or refuse link in its web view ends in signed or refused. The ActivityController is kept so the
 * list screen can be sent to the background and brought back while the signing screens are on top.
 */
package com.ixvato.jqk;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 营销工具 → 签署合同: the contracts to sign and the signed ones, and signing one through SignContractInfoVerify and FaDaDa. */
public class SignContractActivityTest extends MarketingTestCase {

    @Test
    public void listsTheContractsToSignAndTheSignedOnes() throws Exception {
        ActivityController<SignContractActivity> screen = contracts("13800000003");
        SignContractActivity list = screen.get();
        ViewPager pager = list.findViewById(R.id.tab_viewpager);
        // Page 0 lists the contracts still to sign, and its second row is the confidentiality
        // agreement.
        RecyclerView first = contractList(pager, 0);
        assertEquals(2, first.getAdapter().getItemCount());
        assertNotNull(findText(row(first, 1), "经销商保密协议"));

        // These signings happen on the server only, so the open screen does not see them until it
        // is brought back.
        signThroughServer("13800000003", 1, "3000");
        signThroughServer("13800000003", 2, "3001");
        // The assertions below rely on the lists being fetched again when the screen resumes.
        screen.pause().stop().restart().resume();
        // Passing false skips the smooth scroll, which Robolectric does not finish.
        pager.setCurrentItem(1, false);
        settle();
        RecyclerView signed = contractList(pager, 1);
        assertEquals(2, signed.getAdapter().getItemCount());
        assertNotNull(findText(row(signed, 0), "已拒绝"));
        assertNotNull(findText(row(signed, 1), "已签署"));
    }

    @Test
    public void signingChecksTheFormAndEndsSignedOrRefused() throws Exception {
        ViewPager pager = contracts("13800000003").get().findViewById(R.id.tab_viewpager);
        tap(row(contractList(pager, 0), 0));
        SignContractInfoVerify form = next(SignContractInfoVerify.class);
        // Validation runs in a fixed order: name, id number, phone, email, and only then the id
        // number's format. A 13-character id therefore passes the empty check but fails the format
        // check, while an 18-character id ending in X is accepted.
        assertEquals("姓名不能为空", tapToast(form, R.id.btn_submit));
        type(form, R.id.et_name, "郑省代");
        assertEquals("身份证号不能为空", tapToast(form, R.id.btn_submit));
        type(form, R.id.et_id_number, "1101051949123");
        assertEquals("手机号不能为空", tapToast(form, R.id.btn_submit));
        type(form, R.id.et_phone, "13800000003");
        assertEquals("邮箱不能为空", tapToast(form, R.id.btn_submit));
        type(form, R.id.et_email, "agent3@example.com");
        assertEquals("身份证号格式不正确", tapToast(form, R.id.btn_submit));
        type(form, R.id.et_id_number, "11010519491231002X");
        tap(form, R.id.btn_submit);
        FaDaDaContractSignActivity signing = next(FaDaDaContractSignActivity.class);
        // Submitting a valid form finishes it, so leaving the signing page does not return to the
        // form.
        assertTrue(form.isFinishing());
        // followLink acts on the link with this text in the signing web view.
        followLink(signing.findViewById(R.id.webView_contract), "确认签署");
        SignContractResultActivity result = next(SignContractResultActivity.class);
        assertTrue(signing.isFinishing());

        // The result screen's check button opens the contract list on the signed page, tab 1, with
        // the new signature as its first row.
        tap(result, R.id.btn_check);
        ActivityController<SignContractActivity> screen = nextController(SignContractActivity.class);
        settle();
        pager = screen.get().findViewById(R.id.tab_viewpager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView signed = contractList(pager, 1);
        assertNotNull(findText(row(signed, 0), "已签署"));
        RecyclerView toSign = contractList(pager, 0);
        assertEquals(1, toSign.getAdapter().getItemCount());

        pager.setCurrentItem(0, false);
        tap(row(toSign, 0));
        // The list screen is paused and stopped while the form and signing pages are on top of it.
        screen.pause().stop();
        form = next(SignContractInfoVerify.class);
        // The remaining contract is document 2, and it is handed to the form as doc_id.
        assertEquals(2, form.getIntent().getIntExtra("doc_id", -1));
        type(form, R.id.et_name, "郑省代");
        type(form, R.id.et_id_number, "11010519491231002X");
        type(form, R.id.et_phone, "13800000003");
        type(form, R.id.et_email, "agent3@example.com");
        tap(form, R.id.btn_submit);
        signing = next(FaDaDaContractSignActivity.class);
        followLink(signing.findViewById(R.id.webView_contract), "拒绝签署");
        assertTrue(signing.isFinishing());
        // Refusing finishes the signing page without starting a result screen.
        assertEquals(null, shadowOf(signing).getNextStartedActivity());
        // Bringing the list back reloads it; it stays on the signed page, where the refusal now
        // comes first among two rows.
        screen.restart().resume();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, signed.getAdapter().getItemCount());
        View refused = row(signed, 0);
        assertNotNull(findText(refused, "已拒绝"));
        // A refused row's sign-again button reopens the form for the same document.
        tap(refused.findViewById(R.id.tv_sign_contract_again));
        assertEquals(2, next(SignContractInfoVerify.class).getIntent().getIntExtra("doc_id", -1));
    }
}
