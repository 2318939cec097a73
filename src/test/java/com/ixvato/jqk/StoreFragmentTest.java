/*
 * Opens the store tab as three kinds of user and checks what it shows. store() is called again
 * within one test to switch users, and main is read afresh after each call. product() opens a
 * goods detail from the grid so the buy bar can be checked.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The store tab: the mall for a guest, the superior's shop for a level-0 user, the own shop for a distributor. */
public class StoreFragmentTest extends StoreTestCase {

    @Test
    public void aGuestSeesTheMallAndALevelZeroUserItsSuperiorsShop() throws Exception {
        // A null user means no login, so the store is the generic mall with no banner, message,
        // settings or material rows.
        store(null);
        assertEquals("优选商城", text(main, R.id.tv_store_name));
        assertFalse(main.findViewById(R.id.tv_store_message).isShown());
        assertFalse(main.findViewById(R.id.banner).isShown());
        assertFalse(main.findViewById(R.id.llt_setting).isShown());
        assertFalse(main.findViewById(R.id.layout_proprietary).isShown());
        RecyclerView grid = main.findViewById(R.id.rlv_store_goods_list);
        assertEquals(4, grid.getAdapter().getItemCount());
        for (String name : new String[]{"乐享减脂代餐粉", "乐享轻体酵素饮", "乐享益生菌固体饮料", "乐享膳食纤维代餐棒"}) {
            View card = card(name);
            int margin = ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).leftMargin;
            // Two columns fill the grid when its width equals two card widths plus three margins,
            // for example 1080 = 2 × 510 + 3 × 20.
            assertEquals(name + " fills its column", grid.getWidth(), 2 * card.getWidth() + 3 * margin);
        }

        // A level-0 user sees the superior's shop, named after 王市代, with a banner but without the
        // owner settings.
        store("13800000000");
        assertEquals("王市代的商城", text(main, R.id.tv_store_name));
        assertEquals("王市代的减脂小店", text(main, R.id.tv_store_message));
        assertEquals("市代理", text(main, R.id.tv_type));
        assertTrue(main.findViewById(R.id.banner).isShown());
        assertFalse(main.findViewById(R.id.llt_setting).isShown());
        assertFalse(main.findViewById(R.id.layout_proprietary).isShown());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.rlv_store_goods_list)).getAdapter().getItemCount());
        // Such a user can buy, so the detail shows the buy bar.
        assertTrue(product("乐享减脂代餐粉").findViewById(R.id.llt_buy).isShown());
    }

    @Test
    public void aDistributorSeesItsOwnShopWithSettingsAndMaterialRows() throws Exception {
        store("13800000003");
        assertEquals("郑省代的商城", text(main, R.id.tv_store_name));
        assertEquals("这家伙很懒，什么都没留下", text(main, R.id.tv_store_message));
        assertEquals("省代理", text(main, R.id.tv_type));
        assertTrue(main.findViewById(R.id.banner).isShown());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.rlv_store_goods_list)).getAdapter().getItemCount());
        StoreGoodsDetailActivity detail = product("乐享益生菌固体饮料");
        assertEquals("乐享益生菌固体饮料", text(detail, R.id.tv_goods_name));
        // A distributor's own goods detail hides the buy bar.
        assertFalse(detail.findViewById(R.id.llt_buy).isShown());

        // Each owner row opens its own screen, and next fails if a tap started anything else.
        tapSettle(main, R.id.llt_setting);
        next(StoreSettingActivity.class);
        tapSettle(main, R.id.rlt_material_goods);
        next(MaterialGoodsActivity.class);
        tapSettle(main, R.id.rlt_material_order);
        next(MaterialOrderActivity.class);
    }
}
