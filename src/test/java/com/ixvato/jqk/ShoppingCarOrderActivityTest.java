/*
 * Fills the cart through the API, selects two of three items in ShoppingCarActivity and settles
 * into ShoppingCarOrderActivity, which quotes the default address, item count, freight and total.
 * Submitting creates an unpaid order, opens SelectPayStyleActivity with its amount, and removes
 * only the ordered items from the cart. A user without a superior is refused and nothing changes.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;

import com.ixvato.jqk.bean.ShoppingCarBean;
import com.ixvato.jqk.httplib.bean.MyOrders;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Checkout of the selected cart items: ShoppingCarOrderActivity's address, freight and total, the order and the cart left. */
public class ShoppingCarOrderActivityTest extends StoreTestCase {

    @Test
    public void theSelectedCartItemsAreQuotedAndOrdered() throws Exception {
        store("13800000000");
        // The first argument matches the item count below: selecting the first two lines gives 1 +
        // 2 = 3 items.
        api().addShoppingCar(1, 101).blockingFirst();
        api().addShoppingCar(2, 103).blockingFirst();
        api().addShoppingCar(1, 104).blockingFirst();
        tab(2);
        clickGridItem(R.id.gv_other, "购物车");
        ShoppingCarActivity cart = next(ShoppingCarActivity.class);
        settle();
        RecyclerView rows = cart.findViewById(R.id.rlv_shopping_car);
        select(rows, "乐享减脂代餐粉");
        select(rows, "乐享益生菌固体饮料");
        tapSettle(cart, R.id.btn_settle);

        ShoppingCarOrderActivity confirm = next(ShoppingCarOrderActivity.class);
        settle();
        assertEquals("陈小姐", text(confirm, R.id.tv_name));
        assertEquals("广东省广州市天河区体育西路100号", text(confirm, R.id.tv_location_detail));
        // Worked quote: goods of 396.00 plus ¥10.00 freight give 406.00, and the stored order
        // keeps the same amount in fen, 40600.
        assertEquals("共3件商品", text(confirm, R.id.tv_count));
        assertEquals("¥10.00", text(confirm, R.id.tv_carriage));
        assertEquals("实付：¥406.00", text(confirm, R.id.tv_pay_infact));
        // There are two rows because two distinct goods are selected, although three items are
        // counted.
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.rlv_material_goods_deliver)).getAdapter().getItemCount());
        tapSettle(confirm, R.id.tv_submit_order);

        SelectPayStyleActivity pay = next(SelectPayStyleActivity.class);
        assertEquals("406.00", text(pay, R.id.tv_pay_money));
        MyOrders.ListBean.DataBean order = api().getMyOrders(1).blockingFirst().getList().getData().get(0);
        assertEquals(0, order.getStatus());
        assertEquals(3, order.getTotal_num());
        assertEquals(40600, order.getActual_price());
        assertEquals(2, order.getGoods().size());
        // Only the unselected goods stays in the cart after ordering.
        List<ShoppingCarBean.ListBean.DataBean> left = api().shoppingCar().blockingFirst().getList().getData();
        assertEquals(1, left.size());
        assertEquals("乐享膳食纤维代餐棒", left.get(0).getGoods_title());
    }

    @Test
    public void aUserWithNoSuperiorIsRefused() throws Exception {
        // This account has no superior, so ordering is blocked at submit rather than at settle.
        store("newbie@example.com");
        api().addShoppingCar(1, 101).blockingFirst();
        tab(2);
        clickGridItem(R.id.gv_other, "购物车");
        ShoppingCarActivity cart = next(ShoppingCarActivity.class);
        settle();
        select(cart.findViewById(R.id.rlv_shopping_car), "乐享减脂代餐粉");
        tapSettle(cart, R.id.btn_settle);
        ShoppingCarOrderActivity confirm = next(ShoppingCarOrderActivity.class);
        settle();
        assertEquals("没有上级，无法购买", tapToast(confirm, R.id.tv_submit_order));
        // The refusal leaves no order behind and the cart untouched.
        assertEquals(0, api().getMyOrders(1).blockingFirst().getList().getData().size());
        assertEquals(1, api().shoppingCar().blockingFirst().getList().getData().size());
    }

    /** Taps the select circle of the cart row that shows this name. */
    private static void select(RecyclerView rows, String name) throws Exception {
        // Tapping the row's select area and then settling lets the cart update its total before
        // the next step.
        tapSettle(row(rows, name).findViewById(R.id.rlt_material_goods));
    }
}
