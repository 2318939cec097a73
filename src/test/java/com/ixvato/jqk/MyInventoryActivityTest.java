/*
 * Checks 我的库存 for a distributor with two goods in stock. A row click opens the goods screen in
 * distribution mode, and a row's button opens the stock detail for that goods alone.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的库存: my stock, one row per goods; a row opens its goods, its button that goods' stock (MyInventoryDetailActivity). */
public class MyInventoryActivityTest extends StockTestCase {

    /**
     * Both checks read the same list, so the stock screen stays open behind the goods screen.
     */
    @Test
    public void showsMyStockAndOneItemsStock() throws Exception {
        login("13800000002");
        clickGridItem(R.id.gv_order_goods, "我的库存");
        MyInventoryActivity stock = next(MyInventoryActivity.class);
        settle();
        assertEquals(2, count(stock, R.id.rlv_my_inventory));
        View second = row(stock, R.id.rlv_my_inventory, 1);
        assertEquals("乐享轻体酵素饮", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // tv_residue shows the bare count left, here 12.
        assertEquals("12", ((TextView) second.findViewById(R.id.tv_residue)).getText().toString());

        second.performClick();
        Intent goods = next(StoreGoodsDetailActivity.class).getIntent();
        // Row 1 passes its goods id, 2, and the is_Distribution flag. The defaults -1 and false
        // would show that an extra is missing.
        assertEquals(2, goods.getIntExtra("goods_id", -1));
        assertTrue(goods.getBooleanExtra("is_Distribution", false));

        // Row 0's button opens the stock detail for the first goods only.
        tap(row(stock, R.id.rlv_my_inventory, 0).findViewById(R.id.btn_check_inventory_detail));
        MyInventoryDetailActivity detail = next(MyInventoryDetailActivity.class);
        settle();
        assertEquals("库存明细", text(detail, R.id.tv_title));
        // The detail screen has its own list under the same id, with a single entry.
        assertEquals(1, count(detail, R.id.rlv_my_inventory));
        View entry = row(detail, R.id.rlv_my_inventory, 0);
        assertEquals("乐享减脂代餐粉", ((TextView) entry.findViewById(R.id.tv_name)).getText().toString());
        // The remaining stock here shows as x30.
        assertEquals("剩余库存：x30", ((TextView) entry.findViewById(R.id.tv_num)).getText().toString());
    }
}
