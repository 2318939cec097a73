/*
 * Opens 线下物料 from the 营销 tab and checks the list, then one material's download dialog. Cancelling
 * it requests nothing, while confirming counts one download on the server and queues one system
 * download per file. The DownloadManager shadow's request count shows how many files the app asked
 * for.
 */
package com.ixvato.jqk;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 线下物料 (OfflineMaterialActivity): the list, one item's files, and downloading them, counted by the server. */
public class OfflineMaterialActivityTest extends MaterialTestCase {

    @Test
    public void listsAMaterialsFilesAndDownloadsThem() throws Exception {
        tap(makerTab("13800000002"), R.id.llt_offline_material);
        OfflineMaterialActivity offline = next(OfflineMaterialActivity.class);
        settle();
        RecyclerView list = offline.findViewById(R.id.rlv_offline_material);
        assertEquals(2, list.getAdapter().getItemCount());
        View handbook = row(list, 1);
        assertEquals("产品手册", text(handbook, R.id.tv_title));
        // The system DownloadManager is replaced by Robolectric's shadow, whose request count is
        // checked below.
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);

        // 取消 downloads nothing
        tap(handbook.findViewById(R.id.tv_download));
        settle();
        AlertDialog files = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is 取消. Pressing it must neither count a download nor queue a file.
        files.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // The server's download count for material 2 is still zero.
        assertEquals(0, TestData.downloads(server, 2));
        assertEquals(0, shadowOf(downloads).getRequestCount());

        tap(handbook.findViewById(R.id.tv_download));
        settle();
        files = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView names = files.findViewById(R.id.rlv_download_material);
        // The dialog lists the material's two files, and the second is 价格表.pdf.
        assertEquals(2, names.getAdapter().getItemCount());
        assertEquals("价格表.pdf", text(row(names, 1), R.id.tv_picture_title));
        ShadowToast.reset();
        // Confirming counts one download of the material on the server but queues one request per
        // file, which is why the checks expect 1 and 2.
        files.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("开始下载，可在通知栏查看进度", toast());
        assertEquals(1, TestData.downloads(server, 2));
        assertEquals(2, shadowOf(downloads).getRequestCount());
    }
}
