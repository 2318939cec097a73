/*
 * For each of the two share targets, opens the share dialog from the store tab, checks the
 * target's label, taps it, and expects the missing-WeChat toast and a closed dialog. The dialog is
 * reopened on every pass because the tap dismisses it.
 */
package com.ixvato.jqk;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 分享 on the store tab opens ShareDialog; without the WeChat app both of its targets say so and close it. */
public class ShareDialogTest extends StoreToolsTestCase {

    @Test
    public void bothTargetsAskForWeChat() throws Exception {
        store("13800000003");
        for (int target = 0; target < 2; target++) {
            tap(main, R.id.llt_share);
            settle();
            // getLatestDialog returns the dialog opened on this pass, since the previous one was
            // closed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView targets = dialog.findViewById(R.id.rlv_dialog_share);
            assertEquals(2, targets.getAdapter().getItemCount());
            TextView name = row(targets, target).findViewById(R.id.tv_rlv_item_share);
            assertEquals(target == 0 ? "微信好友" : "朋友圈", name.getText().toString());
            // The reset ensures the toast found is the one from this target's tap.
            ShadowToast.reset();
            tap(row(targets, target).findViewById(R.id.layout_rlv_item_share));
            assertEquals("请先安装微信", toast());
            settle();
            assertFalse(dialog.isShowing());
        }
    }
}
