/*
 * Follows 分销中心's 分销伙伴 tile to the first-tier partners, opens the first partner's row, and checks
 * the stock screen lists that partner's two goods.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 分销伙伴 → 一阶合伙人: a partner's row opens LowerOrderInventoryActivity with that partner's stock. */
public class LowerOrderInventoryActivityTest extends ProfileTestCase {

    @Test
    public void aPartnersRowShowsThatPartnersStock() throws Exception {
        login("13800000003");
        clickGridItem(R.id.gv_distribution_manage, "分销伙伴");
        MyPartnerActivity partners = next(MyPartnerActivity.class);
        click(partners, R.id.tv_first_partner);
        PartnerDetailActivity detail = next(PartnerDetailActivity.class);
        settle();
        RecyclerView rows = detail.findViewById(R.id.rlv_partner_list);
        // Laying out the list makes its child rows exist, so that getChildAt(0) is not null.
        layout(rows);
        rows.getChildAt(0).performClick();
        LowerOrderInventoryActivity stock = next(LowerOrderInventoryActivity.class);
        settle();
        RecyclerView grid = stock.findViewById(R.id.rlv_lower_order_inventory);
        layout(grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        // findText searches the laid-out grid for a view with this text.
        assertNotNull(findText(grid, "乐享轻体酵素饮"));
    }
}
