/*
 * Checks what the contract detail screen offers in each state, starting from the 已签署 tab of the
 * contract list. Two contracts are signed through the server. The refused one, first in the list,
 * has no viewable file. The signed one can be mailed and opens CheckContractDetailActivity with
 * its downloaded PDF passed as the outfile extra.
 */
package com.ixvato.jqk;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 已签署 → a contract's detail: its state, sending it by e-mail and opening its PDF (CheckContractDetailActivity). */
public class ContractDetailActivityTest extends MarketingTestCase {

    @Test
    public void aSignedContractIsMailedAndOpensItsPdfARefusedOneHasNone() throws Exception {
        signThroughServer("13800000003", 1, "3000");
        signThroughServer("13800000003", 2, "3001");
        ViewPager pager = contracts("13800000003").get().findViewById(R.id.tab_viewpager);
        // Index 1 is the 已签署 tab. The false argument switches tabs without animation, so the page
        // is there at once.
        pager.setCurrentItem(1, false);
        RecyclerView signed = contractList(pager, 1);

        // The first row is the refused contract. Its detail must refuse to show a file.
        tap(row(signed, 0));
        ContractDetailActivity refused = next(ContractDetailActivity.class);
        settle();
        assertEquals("已拒绝", text(refused, R.id.tv_contract_status));
        assertEquals("合同文件暂不可查看", tapToast(refused, R.id.btn_check_contract));

        tap(row(signed, 1));
        ContractDetailActivity detail = next(ContractDetailActivity.class);
        settle();
        assertEquals("区域代理合作协议", text(detail, R.id.tv_contract_name));
        assertEquals("已签署", text(detail, R.id.tv_contract_status));
        assertEquals("合同已发送到您的邮箱", tapToast(detail, R.id.btn_send_email));
        tap(detail, R.id.btn_check_contract);
        CheckContractDetailActivity pdf = next(CheckContractDetailActivity.class);
        // The file handed to the PDF screen has been written: a non-zero length proves the
        // download produced content.
        File file = (File) pdf.getIntent().getSerializableExtra("outfile");
        assertTrue(file.length() > 0);
        assertEquals("区域代理合作协议", text(pdf, R.id.tv_title));
        assertEquals(file.getName(), text(pdf, R.id.pdfview));
    }
}
