/*
 * Walks a maker account from the 创客 tab into the picture grid, checks paging and a poster's name,
 * then opens that poster and saves and shares it. The grid holds three items and pulling up for
 * more ends in the no-more-data toast. The second row's id (2) is what PicturePopularizeActivity
 * receives. Saving ends in the saved toast and a stored picture. Sharing to 朋友圈 through the
 * ShareDialog fragment ends in the install-WeChat toast.
 */
package com.ixvato.jqk;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 图片素材 (PictureMaterialActivity) and 图片推广 (PicturePopularizeActivity): browse, open, save, share. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureMaterialActivityTest extends MaterialTestCase {

    @Test
    public void opensAPosterSavesAndSharesIt() throws Exception {
        tap(makerTab("13800000003"), R.id.llt_picture_material);
        PictureMaterialActivity pictures = next(PictureMaterialActivity.class);
        settle();
        RecyclerView grid = pictures.findViewById(R.id.rlv_picture_material);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The toast is cleared before pulling up, so the no-more-data toast read next can only
        // come from this pull.
        ShadowToast.reset();
        pullUp(pictures.findViewById(R.id.refreshLayout));
        assertEquals("没有更多数据了", toast());
        View second = row(grid, 1);
        assertEquals("酵素饮海报", text(second, R.id.tv_name));
        tap(second);
        final PicturePopularizeActivity poster = next(PicturePopularizeActivity.class);
        assertEquals(2, poster.getIntent().getIntExtra("id", -1));

        // The save tap is repeated inside idleUntil, with the toast cleared each round, until one
        // round ends with the saved toast; a single early tap that shows no toast does not fail
        // the test.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ShadowToast.reset();
                tap(poster, R.id.rlt_save_picture);
                return "已保存到相册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertNotNull(lastSaved());

        tap(poster, R.id.rlt_share_picture);
        settle();
        // The share dialog is found by its fragment tag once the tap has settled; it is cast to
        // DialogFragment so its Dialog's views can be searched.
        DialogFragment share = (DialogFragment) poster.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        ShadowToast.reset();
        // Row 1 of the dialog's share list is tapped by its 朋友圈 label; with no WeChat on the
        // device the app answers with a toast instead of sharing.
        tapText(row(share.getDialog().findViewById(R.id.rlv_dialog_share), 1), "朋友圈");
        assertEquals("请先安装微信", toast());
    }
}
