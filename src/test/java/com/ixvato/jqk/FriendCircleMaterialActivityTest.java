/*
 * Exercises the moments-material screen. A published post carries a red and a blue picture. Each
 * tab keeps its own list and its own search. The big-picture viewer saves whichever page is shown,
 * and forwarding refuses several pictures and needs WeChat. Native graphics mode gives the saved
 * files real pixels, which dominant reads to tell the two pictures apart.
 */
package com.ixvato.jqk;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 朋友圈素材 (FriendCircleMaterialActivity, FriendsCircleFragment): categories, search per tab, the big picture, forwarding. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendCircleMaterialActivityTest extends MaterialTestCase {

    @Test
    public void searchesPerTabSavesTheShownPictureAndForwards() throws Exception {
        // Seeds one more post, with a red and a blue picture and a title holding both the 红蓝
        // keyword and the category name.
        TestData.publishPost(server, 2, "红蓝两张图的成长故事", new java.awt.Color(220, 0, 0), new java.awt.Color(0, 0, 220));
        tap(makerTab("13800000005"), R.id.llt_friend_circle_material);
        FriendCircleMaterialActivity moments = next(FriendCircleMaterialActivity.class);
        settle();
        showPage(moments, R.id.tab_viewpager, 0);
        TabLayout tabs = moments.findViewById(R.id.tablayout);
        // 全部 comes first among the six tabs, and 成长故事 is at index 2.
        assertEquals(6, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("成长故事", tabs.getTabAt(2).getText().toString());
        assertEquals(5, posts(moments, 0).getAdapter().getItemCount());

        // 全部: a keyword, a keyword nothing has, then the clear icon
        search(moments, "减脂");
        assertEquals(3, posts(moments, 0).getAdapter().getItemCount());
        search(moments, "没有这个词");
        // A keyword that matches nothing leaves the 全部 page's llt_all view visible.
        assertEquals(View.VISIBLE, page(moments, R.id.tab_viewpager, 0).findViewById(R.id.llt_all).getVisibility());
        tap(moments, R.id.iv_delete);
        settle();
        assertEquals(5, posts(moments, 0).getAdapter().getItemCount());

        // 成长故事: its own posts, searched alone
        showPage(moments, R.id.tab_viewpager, 2);
        assertEquals(2, posts(moments, 2).getAdapter().getItemCount());
        search(moments, "红蓝");
        assertEquals(1, posts(moments, 2).getAdapter().getItemCount());
        // The page at index 1 is read too after searching on index 2, and it holds a single post.
        assertEquals(1, posts(moments, 1).getAdapter().getItemCount());

        // the second picture opens the big picture; saving stores the picture shown
        View post = row(posts(moments, 2), 0);
        tap(row(post.findViewById(R.id.rlv_friend_circle_pic), 1));
        final BigPicpPreviewActivity big = next(BigPicpPreviewActivity.class);
        settle();
        // The viewer opens on the page of the tapped picture, index 1, which is the blue one.
        assertEquals(1, ((ViewPager) big.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(Color.BLUE, dominant(save(big)));
        ((ViewPager) big.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        settle();
        assertEquals(Color.RED, dominant(save(big)));

        // forwarding: one picture only, and no WeChat here
        ShadowToast.reset();
        tap(post.findViewById(R.id.tv_friend_circle_forwarding));
        // showedToast looks through every toast shown, so the multi-picture refusal is found even
        // though the WeChat message came after it.
        assertTrue(ShadowToast.showedToast("不支持多张图片分享！"));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    private static void search(FriendCircleMaterialActivity moments, String keyword) throws Exception {
        type(moments, R.id.et_search, keyword);
        tap(moments, R.id.tv_search);
        settle();
    }

    private static RecyclerView posts(FriendCircleMaterialActivity moments, int tab) {
        return page(moments, R.id.tab_viewpager, tab).findViewById(R.id.fragment_rlv_all);
    }

    /** Saves the picture shown and returns the file the gallery got. */
    private static java.io.File save(final BigPicpPreviewActivity big) throws Exception {
        ShadowToast.reset();
        tap(big, R.id.tv_save_pic);
        // Saving finishes asynchronously, so the looper is run until the success toast appears.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已保存到相册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        return lastSaved();
    }

    /** Color.RED or Color.BLUE, whichever channel rules the picture's centre. */
    private static int dominant(java.io.File picture) {
        int c = centre(picture);
        // Matches on channel thresholds rather than exact values, to allow for compression. A
        // centre of (220, 0, 0) gives RED and (0, 0, 220) gives BLUE. Any other colour is returned
        // as it is, so a failing assertion shows it.
        return Color.red(c) > 150 && Color.blue(c) < 100 ? Color.RED : Color.blue(c) > 150 && Color.red(c) < 100 ? Color.BLUE : c;
    }
}
