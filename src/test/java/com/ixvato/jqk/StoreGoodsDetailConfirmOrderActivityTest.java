/*
 * Buys one product straight from its detail. StoreGoodsDetailConfirmOrderActivity quotes the
 * default address, and the quote is worked out again after a foreign address is picked in
 * LocationManageActivity. Submitting stores an unpaid order and opens SelectPayStyleActivity. A
 * user without a superior gets the add-address prompt and a refusal, and no order is stored.
 */
package com.ixvato.jqk;

import com.ixvato.jqk.httplib.bean.MyOrders;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying one product at once: StoreGoodsDetailConfirmOrderActivity's address, freight and total, and the stored order. */
public class StoreGoodsDetailConfirmOrderActivityTest extends StoreTestCase {

    @Test
    public void oneProductIsQuotedForItsAddressAndOrdered() throws Exception {
        store("13800000000");
        StoreGoodsDetailActivity detail = product("乐享轻体酵素饮");
        tapSettle(detail, R.id.tv_increase);
        tapSettle(detail, R.id.btn_buy_now);
        StoreGoodsDetailConfirmOrderActivity confirm = next(StoreGoodsDetailConfirmOrderActivity.class);
        settle();
        assertEquals("陈小姐", text(confirm, R.id.tv_name));
        assertEquals("广东省广州市天河区体育西路100号", text(confirm, R.id.tv_location_detail));
        assertEquals("共2件商品", text(confirm, R.id.tv_count));
        assertEquals("¥10.00", text(confirm, R.id.tv_carriage));
        // Worked quote: two at 128.00 make 256.00, plus 10.00 freight, for 266.00.
        assertEquals("实付：¥266.00", text(confirm, R.id.tv_pay_infact));
        assertEquals("", text(confirm, R.id.tv_freight));

        // Adds a second address, abroad, which the screen has not loaded yet and which must be
        // picked below.
        api().addForeignLocation("Chen", 13800000000L, 2, "1 Orchard Road, Singapore", 0).blockingFirst();
        tapSettle(confirm, R.id.rlt_infos);
        LocationManageActivity addresses = next(LocationManageActivity.class);
        settle();
        tapSettle(row(addresses.findViewById(R.id.rlv_receiver_list), "Chen"));
        // Returning from the address list makes the screen work out the quote again for the chosen
        // address.
        back(addresses, confirm);
        assertEquals("Chen", text(confirm, R.id.tv_name));
        assertEquals("1 Orchard Road, Singapore", text(confirm, R.id.tv_location_detail));
        assertEquals("¥50.00", text(confirm, R.id.tv_carriage));
        // The foreign address raises freight to 50.00, so the total becomes 256.00 + 50.00 =
        // 306.00.
        assertEquals("实付：¥306.00", text(confirm, R.id.tv_pay_infact));

        type(confirm, R.id.et_leave_word, "请周末送货");
        tapSettle(confirm, R.id.tv_submit_order);
        SelectPayStyleActivity pay = next(SelectPayStyleActivity.class);
        assertEquals("306.00", text(pay, R.id.tv_pay_money));
        MyOrders.ListBean.DataBean order = api().getMyOrders(1).blockingFirst().getList().getData().get(0);
        assertEquals(0, order.getStatus());
        assertEquals(2, order.getTotal_num());
        // Stored prices are in fen: 5000 is the 50.00 freight and 30600 the 306.00 paid.
        assertEquals(5000, order.getExpress_price());
        assertEquals(30600, order.getActual_price());
        assertEquals("乐享轻体酵素饮", order.getGoods().get(0).getGoods_name());
    }

    @Test
    public void aUserWithNoSuperiorIsRefused() throws Exception {
        store("newbie@example.com");
        StoreGoodsDetailActivity detail = product("乐享减脂代餐粉");
        tapSettle(detail, R.id.btn_buy_now);
        StoreGoodsDetailConfirmOrderActivity confirm = next(StoreGoodsDetailConfirmOrderActivity.class);
        settle();
        // This user has no saved address, so the screen offers to add one instead of showing a
        // quote.
        assertTrue(confirm.findViewById(R.id.llt_add_location).isShown());
        assertEquals("没有上级，无法购买！", tapToast(confirm, R.id.tv_submit_order));
        assertEquals(0, api().getMyOrders(1).blockingFirst().getList().getData().size());
    }
}
