/*
 * Buys a promotion kit as the level-one partner and checks the effects. The server is first seeded
 * with a pay password and a balance of 350000. The test goes 分销中心, then 订货, then the kit list, and
 * checks a kit's goods on its detail screen. It then confirms the kit at ¥3000.00. A wrong pay
 * password is refused and leaves the level at 1. The right one opens the order detail, raises the
 * level to 2 and leaves 50000. Pausing and resuming MainActivity makes it store the new level and
 * show the level-two tabs.
 */
package com.ixvato.jqk;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.ixvato.jqk.fragment.RetailFragment;
import com.ixvato.jqk.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/** 促销套装: a kit's goods, and buying it with the pay password, after which the level rises and MainActivity rebuilds its tabs. */
public class PromotionSuitConfirmBookingActivityTest extends StockTestCase {

    @Test
    public void buyingTheCityKitRaisesALevelOnePartner() throws Exception {
        TestData.setPayPassword(server, "13800000001", "123456");
        // Balances are in hundredths: the ¥3000.00 kit takes 300000 off, so 350000 leaves 50000.
        TestData.setBalance(server, "13800000001", 350000);
        login("13800000001");
        assertEquals(Arrays.asList("商城", "学习", "零售中心"), tabNames(main));
        // Choosing 分销中心 in the grid adds a RetailFragment to MainActivity; its 订货 grid is then
        // found through the last such fragment.
        clickGridItem(R.id.gv_other, "分销中心");
        settle();
        clickGrid(lastRetailFragment().getView().findViewById(R.id.gv_grant_agency), "订货");
        BookingGoodsActivity booking = next(BookingGoodsActivity.class);
        settle();
        View kits = tab(booking, 0);
        assertEquals(2, count(kits, R.id.rlv_promotion_suit));

        // Tapping the kit row itself opens its detail screen.
        row(kits, R.id.rlv_promotion_suit, 0).performClick();
        PromotionSuitDetailActivity kit = next(PromotionSuitDetailActivity.class);
        settle();
        assertEquals(2, count(kit, R.id.rlv_promotion_suit_detail));

        // The row's own booking button skips the detail screen and opens the order confirmation
        // instead.
        tap(row(kits, R.id.rlv_promotion_suit, 0).findViewById(R.id.tv_booking));
        PromotionSuitConfirmBookingActivity confirm = next(PromotionSuitConfirmBookingActivity.class);
        settle();
        assertEquals("购买后可升级成为市代理", text(confirm, R.id.tv_price_balance));
        assertEquals("¥3000.00", text(confirm, R.id.tv_total_prices));
        assertEquals(2, count(confirm, R.id.rlv_confirm_booking_good));

        click(confirm, R.id.tv_submit_order);
        ShadowToast.reset();
        // The toast is cleared first, so the wrong-password toast is the one checked; the server
        // level staying 1 shows nothing was bought.
        payWithPassword(confirm, "111111");
        assertToast("支付密码错误");
        assertEquals(1, TestData.level(server, "13800000001"));
        // The order has to be submitted again, because each submit brings up a new pay-password
        // entry.
        click(confirm, R.id.tv_submit_order);
        payWithPassword(confirm, "123456");
        next(MyOrderDetailActivity.class);
        assertEquals(2, TestData.level(server, "13800000001"));
        assertEquals(50000, TestData.balance(server, "13800000001"));

        // A pause then resume is what makes MainActivity load the new level, store it as levelId
        // and rebuild its tabs.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        settle();
        assertEquals(2, SpUtils.getInt(main, "levelId", -1));
        assertEquals(Arrays.asList("商城", "营销", "分销中心"), tabNames(main));
    }

    /** The RetailFragment the 分销中心 switch added last. */
    private Fragment lastRetailFragment() {
        Fragment last = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            last = f instanceof RetailFragment ? f : last;
        }
        return last;
    }

    /**
     * Works like clickGridItem but on any view passed in, and first asserts that the grid's
     * adapter has items, so an unloaded grid fails before the search.
     */
    private static void clickGrid(View view, String label) {
        GridView grid = (GridView) view;
        assertFalse(grid.getAdapter().isEmpty());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (label.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("text"))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        fail("no grid item " + label);
    }
}
