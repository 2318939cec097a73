/*
 * Opens a goods picture full screen through the ordering flow: 订货 grid tile, the first promotion
 * page, the second package's detail, and its second goods row's image. It checks that the picture
 * screen gets the image's server URL and closes on a single tap.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A goods picture of a promotion package, opened full screen (LookPictureDetailActivity) from the package's detail. */
public class LookPictureDetailActivityTest extends MaterialTestCase {

    @Test
    public void aPackagesGoodsPictureOpensFullScreenAndATapClosesIt() throws Exception {
        login("13800000005");
        clickGridItem(R.id.gv_order_goods, "订货");
        BookingGoodsActivity booking = next(BookingGoodsActivity.class);
        settle();
        // The pager page is shown first so that its fragment has a view holding
        // rlv_promotion_suit.
        showPage(booking, R.id.tab_viewpager, 0);
        RecyclerView suits = page(booking, R.id.tab_viewpager, 0).findViewById(R.id.rlv_promotion_suit);
        assertEquals(2, suits.getAdapter().getItemCount());
        // The second of the two packages is the one whose detail lists three goods.
        tap(row(suits, 1));
        PromotionSuitDetailActivity detail = next(PromotionSuitDetailActivity.class);
        settle();
        RecyclerView goods = detail.findViewById(R.id.rlv_promotion_suit_detail);
        assertEquals(3, goods.getAdapter().getItemCount());
        View second = row(goods, 1);
        assertEquals("乐享轻体酵素饮", text(second, R.id.tv_title));
        tap(second.findViewById(R.id.iv_goods));
        LookPictureDetailActivity picture = next(LookPictureDetailActivity.class);
        // The extra is named good_id but carries the image's full URL, built from the test
        // server's base URL.
        assertEquals(server.url() + "/files/seed-goods-2.jpg", picture.getIntent().getStringExtra("good_id"));
        tap(picture, R.id.iv_goods_detail);
        // One tap on the picture finishes the screen; no back press is needed.
        assertTrue(picture.isFinishing());
    }
}
