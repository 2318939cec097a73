/*
 * Adds two goods to the cart from their detail screens, then checks counts, selection, the running
 * total and the settle button label in ShoppingCarActivity. It then switches to edit mode, deletes
 * one item, and reads the cart back through the API to confirm the server's copy matches the
 * screen.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvato.jqk.bean.ShoppingCarBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Goods put into the cart from their detail, then counted, selected, totalled and deleted in ShoppingCarActivity. */
public class ShoppingCarActivityTest extends StoreTestCase {

    @Test
    public void goodsInTheCartAreCountedSelectedTotalledAndDeleted() throws Exception {
        store("13800000000");
        StoreGoodsDetailActivity detail = product("乐享减脂代餐粉");
        // One increase before adding puts 2 of this goods into the cart; the other goods is added
        // at the default of 1.
        tapSettle(detail, R.id.tv_increase);
        assertEquals("加入购物车成功", tapToast(detail, R.id.btn_add_car));
        tapSettle(detail, R.id.rlt_back);
        assertEquals("加入购物车成功", tapToast(product("乐享轻体酵素饮"), R.id.btn_add_car));

        tab(2);
        clickGridItem(R.id.gv_other, "购物车");
        ShoppingCarActivity cart = next(ShoppingCarActivity.class);
        settle();
        RecyclerView rows = cart.findViewById(R.id.rlv_shopping_car);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("2", count(row(rows, "乐享减脂代餐粉")));
        assertEquals("1", count(row(rows, "乐享轻体酵素饮")));
        // With nothing selected, settling is refused.
        assertEquals("请选择商品", tapToast(cart, R.id.btn_settle));

        tapSettle(row(rows, "乐享减脂代餐粉").findViewById(R.id.rlt_material_goods));
        // Worked totals: two at 198.00 give 396.00; select-all adds one at 128.00 for 524.00;
        // raising that one to two adds another 128.00 for 652.00.
        assertEquals("合计：¥396.00", text(cart, R.id.tv_total_price));
        assertEquals("结算(1)", text(cart, R.id.btn_settle));
        tapSettle(cart, R.id.llt_select_all);
        assertEquals("合计：¥524.00", text(cart, R.id.tv_total_price));
        assertEquals("结算(2)", text(cart, R.id.btn_settle));
        tapSettle(row(rows, "乐享轻体酵素饮").findViewById(R.id.tv_increase));
        assertEquals("合计：¥652.00", text(cart, R.id.tv_total_price));

        // In edit mode the settle button becomes the delete button. After the next select-all tap
        // nothing is selected, so delete is refused until a row is picked.
        tapSettle(cart, R.id.tv_edit);
        assertEquals("删除", text(cart, R.id.btn_settle));
        tapSettle(cart, R.id.llt_select_all);
        assertEquals("请选择要删除的商品", tapToast(cart, R.id.btn_settle));
        tapSettle(row(rows, "乐享减脂代餐粉").findViewById(R.id.rlt_material_goods));
        assertEquals("删除成功", tapToast(cart, R.id.btn_settle));
        settle();
        // The list drops the deleted row after settle, and the API read below confirms the server
        // dropped it too, keeping the raised count of 2.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNull(findText(rows, "乐享减脂代餐粉"));
        List<ShoppingCarBean.ListBean.DataBean> stored = api().shoppingCar().blockingFirst().getList().getData();
        assertEquals(1, stored.size());
        assertEquals("乐享轻体酵素饮", stored.get(0).getGoods_title());
        assertEquals(2, stored.get(0).getNum());
    }

    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.et_buy_count)).getText().toString();
    }
}
