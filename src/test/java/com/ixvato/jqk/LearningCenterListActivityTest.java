/*
 * Walks a guest through the learning centre from the app's start: the grid of six categories on
 * the 学习 tab, the first category's two articles, the search that filters them, and the article
 * screen that opens from a row. The private search helper opens the keyboard, types the keyword,
 * and then closes the keyboard, because closing it is what runs the search. The asserted counts
 * and titles depend on the test server's seed data.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 学习 tab's categories (LearningCenterListActivity): a category's articles, its search, and an article. */
public class LearningCenterListActivityTest extends MarketingTestCase {

    @Test
    public void aGuestBrowsesACategorySearchesItAndReadsAnArticle() throws Exception {
        RecyclerView categories = guestStudyTab();
        // This checks that loading the grid raised no data-error toast before the row count is
        // trusted.
        assertFalse(ShadowToast.showedToast("数据异常，请刷新重试！"));
        assertEquals(6, categories.getAdapter().getItemCount());
        tap(row(categories, 0));
        LearningCenterListActivity list = next(LearningCenterListActivity.class);
        settle();
        assertEquals("产品知识", text(list, R.id.tv_title));
        RecyclerView articles = list.findViewById(R.id.rlv_learning_center_list);
        assertEquals(2, articles.getAdapter().getItemCount());

        // The keyword matches one of the two seeded articles, so the list shrinks from 2 rows to
        // 1.
        search(list, "三餐");
        assertEquals(1, articles.getAdapter().getItemCount());
        assertEquals("减脂期间如何安排三餐", text(row(articles, 0), R.id.tv_learning_center_item));
        // While a search is active the search button reads 取消, and tapping it later cancels the
        // search.
        assertEquals("取消", text(list, R.id.tv_search));
        // A keyword made only of spaces brings back the full list of 2 rather than matching
        // nothing.
        search(list, "  ");
        assertEquals(2, articles.getAdapter().getItemCount());
        // This keyword matches no article; the llt_all view becomes visible for that case.
        search(list, "蛋白棒");
        assertEquals(View.VISIBLE, list.findViewById(R.id.llt_all).getVisibility());
        // Tapping 取消 must clear the field and show the full list again with 2 rows.
        tap(list, R.id.tv_search);
        settle();
        assertEquals("", text(list, R.id.et_search));
        assertTrue(list.findViewById(R.id.rlv_learning_center_list).isShown());
        assertEquals(2, articles.getAdapter().getItemCount());

        // The click listener sits on the row's rlt_learning_center_item view, not on the row root.
        tap(row(articles, 0).findViewById(R.id.rlt_learning_center_item));
        LearningCenterListDetailActivity article = next(LearningCenterListDetailActivity.class);
        settle();
        assertEquals("产品知识", text(article, R.id.tv_title));
        assertEquals("代餐粉的正确冲调方法", text(article, R.id.tv_article_title));
        // The article body is loaded with loadDataWithBaseURL, so the page HTML is read from the
        // shadow's last call.
        String page = shadowOf((WebView) article.findViewById(R.id.webView_learning)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("加入200毫升温水"));
    }

    /** Types the keyword with the keyboard open, then closes the keyboard, which runs the search. */
    private static void search(LearningCenterListActivity list, String keyword) throws Exception {
        tap(list, R.id.llt_learning_center);
        // The keyboard is opened before typing so that closing it afterwards is seen as a change
        // and triggers the search.
        keyboard(list, true);
        type(list, R.id.et_search, keyword);
        keyboard(list, false);
    }
}
