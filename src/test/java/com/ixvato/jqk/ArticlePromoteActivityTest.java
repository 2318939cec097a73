/*
 * Checks 文章推广's three article lists. It sorts the first list by views and checks that opening an
 * article raises its count by one. It then switches to the other two lists through the screen's
 * tab buttons and opens the first article of the third. Each list lives in its own child of
 * flt_info_list, and shownTab finds the one now visible.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** 营销 → 文章推广 (ArticlePromoteActivity): the three article lists, sorting by views, and an article (DetailsPageActivity) counting its views. */
public class ArticlePromoteActivityTest extends MarketingTestCase {

    @Test
    public void theThreeListsSortByViewsAndAnArticleCountsItsViews() throws Exception {
        secondTab("13800000003");
        tap(main, R.id.llt_article_promote);
        ArticlePromoteActivity screen = next(ArticlePromoteActivity.class);
        settle();
        View tab = shownTab(screen);
        RecyclerView list = tab.findViewById(R.id.rlv_reduced_fat_learning);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("代餐怎么吃更有效", title(list, 0));
        // Sorting by views puts the most viewed article first: it has 128 views and becomes row 0.
        tap(tab.findViewById(R.id.rlt_page_view));
        assertEquals("科学减脂的三个误区", title(list, 0));
        assertEquals("浏览量 128", ((TextView) row(list, 0).findViewById(R.id.tv_views)).getText().toString());
        tap(row(list, 0));
        DetailsPageActivity article = next(DetailsPageActivity.class);
        settle();
        assertEquals("科学减脂的三个误区", text(article, R.id.tv_article_title));
        // One more than the 128 the list showed, because opening the article counts a view.
        assertEquals("浏览量 129", text(article, R.id.tv_views));

        tap(screen, R.id.rlt_system_notice);
        settle();
        assertEquals("618推广素材包", title(shownTab(screen).findViewById(R.id.rlv_reduced_fat_learning), 0));
        tap(screen, R.id.rlt_order_cancel);
        settle();
        // Fetched again after switching, because each tab has its own list inside a different
        // child view.
        list = shownTab(screen).findViewById(R.id.rlv_reduced_fat_learning);
        assertEquals("公司荣获健康食品创新奖", title(list, 0));
        tap(row(list, 0));
        article = next(DetailsPageActivity.class);
        settle();
        assertEquals("浏览量 241", text(article, R.id.tv_views));
    }

    /** The tab's list that the screen shows. */
    private static View shownTab(ArticlePromoteActivity screen) {
        ViewGroup tabs = screen.findViewById(R.id.flt_info_list);
        // Returns the first child that is shown; hidden tabs stay in the layout but fail isShown.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).isShown()) {
                return tabs.getChildAt(i);
            }
        }
        // fail throws, so the null after it is never returned.
        fail("no tab shown");
        return null;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }
}
