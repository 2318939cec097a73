/*
 * Seeds the test server with ten shop messages and ten notices, then checks both pages of the
 * message list. Each page loads ten rows, one pull up brings it to twelve, and a second pull up
 * only toasts. The last row of each page opens its own screen. The private helpers reach a page's
 * fragment through the pager's FragmentPagerAdapter, lay the list out so its rows exist, and read
 * a row's title after scrolling it into view.
 */
package com.ixvato.jqk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.TestData;

import static org.junit.Assert.assertEquals;

/** 消息列表 (MsgListActivity) from the 分销中心 tab: shop messages and system notices paged to the end, a notice, a message's partner. */
public class MsgListActivityTest extends StoreToolsTestCase {

    @Test
    public void pagesMessagesAndNoticesAndOpensThem() throws Exception {
        // created_at rises with i, so 补货提醒10 is the newest entry and heads the list. The server
        // already holds two entries of each kind besides these, which is why the counts reach 12.
        for (int i = 1; i <= 10; i++) {
            TestData.add(server, "messages", "{\"user_id\": 3, \"agency\": 1, \"title\": \"补货提醒" + i
                    + "\", \"content\": \"请及时补货\", \"created_at\": " + (1700000000 + i) + "}");
            TestData.add(server, "notices", "{\"title\": \"公告" + i + "\", \"content\": \"<p>公告内容" + i
                    + "</p>\", \"created_at\": " + (1700000000 + i) + "}");
        }
        login("13800000003");
        tap(main, R.id.llt_msg);
        MsgListActivity messages = next(MsgListActivity.class);
        settle();
        ViewPager pager = messages.findViewById(R.id.tab_viewpager);

        RecyclerView shop = list(pager, 0, R.id.rlv_store_msg);
        assertEquals(10, shop.getAdapter().getItemCount());
        assertEquals("补货提醒10", rowText(shop, 0));
        // The first pull up loads the next page and takes the count from 10 to 12.
        pullUp(refresh(pager, 0), shop);
        assertEquals(12, shop.getAdapter().getItemCount());
        ShadowToast.reset();
        pullUp(refresh(pager, 0), shop);
        assertEquals("没有更多数据了", toast());
        assertEquals(12, shop.getAdapter().getItemCount());
        // Row 11 is one of the entries not seeded here. Its tap opens PartnerDetailActivity with
        // 待审核 as the partner extra.
        tap(row(shop, 11));
        assertEquals("待审核", next(PartnerDetailActivity.class).getIntent().getStringExtra("partner"));

        // As in showPage, false jumps to the page without a smooth scroll, which would not finish
        // here.
        pager.setCurrentItem(1, false);
        settle();
        RecyclerView notices = list(pager, 1, R.id.rlv_sys_msg);
        assertEquals(10, notices.getAdapter().getItemCount());
        pullUp(refresh(pager, 1), notices);
        assertEquals(12, notices.getAdapter().getItemCount());
        ShadowToast.reset();
        pullUp(refresh(pager, 1), notices);
        assertEquals("没有更多数据了", toast());
        // The last notice is one that was already on the server, which is why its title is not one
        // of the seeded 公告 titles.
        assertEquals("端午节发货安排", rowText(notices, 11));
        tap(row(notices, 11));
        AnnouncementDetailsActivity notice = next(AnnouncementDetailsActivity.class);
        settle();
        assertEquals("端午节发货安排", text(notice, R.id.tv_article_title));
    }

    /**
     * This asks the adapter for the fragment at that position. The callers then search its view,
     * so the page must have been shown before.
     */
    private static Fragment page(ViewPager pager, int page) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    private static RecyclerView list(ViewPager pager, int page, int id) {
        RecyclerView list = page(pager, page).getView().findViewById(id);
        // Laying out the whole window gives the RecyclerView a size. Without one it would bind no
        // rows.
        layout(list.getRootView());
        return list;
    }

    private static SmartRefreshLayout refresh(ViewPager pager, int page) {
        return page(pager, page).getView().findViewById(R.id.refreshLayout);
    }

    private static String rowText(RecyclerView rows, int position) {
        // Scrolling first makes the row bound, because a RecyclerView only keeps views for rows
        // near the visible ones.
        rows.scrollToPosition(position);
        return ((TextView) row(rows, position).findViewById(R.id.tv_msg_title)).getText().toString();
    }
}
