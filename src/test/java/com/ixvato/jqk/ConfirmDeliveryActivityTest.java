/*
 * Walks a delivery through its checks in the app under Robolectric and then reads the server's
 * records to see the outcome. The over-limit test starts on the 发货 grid, picks one stock row and
 * must supply a reason and a photo, in that order, before paying with the password. The
 * short-balance test opens the confirm screen directly with a stock id and stops at recharge.
 * uploadPhoto drives the whole picture flow: the permission request, the album dialog, the pick
 * and crop results, and the bound upload service.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.ixvato.jqk.service.UploadImgLocalService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 确认发货: an over-limit delivery needs a reason and a photo and waits for review; a short balance leads to recharging. */
public class ConfirmDeliveryActivityTest extends StockTestCase {

    /** 20 代餐粉 went out this month, the monthly limit: one more is over it, and goes to review with its reason and photo. */
    @Test
    public void anOverLimitDeliveryWaitsForReviewWithItsReasonAndPhoto() throws Exception {
        TestData.delivery(server, "13800000002", 101, 20, 1000, 1);
        login("13800000002");
        clickGridItem(R.id.gv_deliver_goods, "发货");
        DeliverGoodsActivity pick = next(DeliverGoodsActivity.class);
        settle();
        tap(row(pick, R.id.rlv_deliver_goods, 0).findViewById(R.id.rlt_select));
        // Clears earlier toasts, so assertToast can only match the warning raised by the click
        // that follows.
        ShadowToast.reset();
        click(pick, R.id.tv_deliver_goods);
        ConfirmDeliveryActivity confirm = next(ConfirmDeliveryActivity.class);
        assertToast("有商品超出限制数量");
        layout(confirm.getWindow().getDecorView());
        assertTrue(confirm.findViewById(R.id.rlt_reason).isShown());
        assertEquals("乐享减脂代餐粉 当前总自提数量21件，每月限制数20件", text(confirm, R.id.tv_goods_name));

        // The reason is checked before the photo. With neither filled in, only the reason prompt
        // appears.
        tapShows(confirm.findViewById(R.id.tv_deliver_goods), "请填写自提申请原因");
        type(confirm, R.id.et_reason, "门店周末活动自提");
        // The counter shows the typed length over the maximum. The eight characters of the reason
        // give 8/100.
        assertEquals("8/100", text(confirm, R.id.tv_num));
        tapShows(confirm.findViewById(R.id.tv_deliver_goods), "请至少上传一张图片");

        uploadPhoto(confirm);
        assertEquals(1, count(confirm, R.id.rlv_img_list));
        click(confirm, R.id.tv_deliver_goods);
        payWithPassword(confirm, "123456");
        MyDeliverOrderDetailActivity detail = next(MyDeliverOrderDetailActivity.class);
        settle();
        assertEquals("待审核", text(detail, R.id.tv_transation_status));
        assertEquals("自提申请原因：门店周末活动自提", text(detail, R.id.tv_reason));
        assertEquals(1, count(detail, R.id.rlv_photos));
        // The server's stock count is read after the screens, so it shows what the review
        // submission actually did on the server.
        assertEquals(9, TestData.stock(server, "13800000002", 101));
    }

    /** With a balance under the fee, the pay dialog's button opens RechargeActivity. */
    @Test
    public void aShortBalanceOpensRecharge() throws Exception {
        // Balances are in cents, as the 100000 - 1200 check for a ¥12.00 fee shows elsewhere. So
        // 500 is ¥5.00, short of the ¥10.00 fee asserted below.
        TestData.setBalance(server, "13800000002", 500);
        login("13800000002");
        // Passes the stock_ids extra itself, with its trailing comma, instead of going through the
        // pick screen.
        ConfirmDeliveryActivity confirm = open(ConfirmDeliveryActivity.class,
                new Intent(main, ConfirmDeliveryActivity.class).putExtra("stock_ids", "1,"));
        settle();
        assertEquals("¥10.00", text(confirm, R.id.tv_express));
        click(confirm, R.id.tv_deliver_goods);
        assertEquals("需要支付¥10.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_need_pay)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay).performClick();
        next(RechargeActivity.class);
        // The balance is unchanged, so choosing to recharge charged nothing.
        assertEquals(500, TestData.balance(server, "13800000002"));
    }

    /** The gallery picture, cropped, is uploaded by UploadImgLocalService and shown in the photo row. */
    private static void uploadPhoto(ConfirmDeliveryActivity confirm) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        click(confirm, R.id.iv_add_photo);
        // The shadow only records the permission request. The test grants it and then calls
        // onRequestPermissionsResult itself, which is needed to move the flow on to the photo
        // dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(confirm).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        confirm.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_photo_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(app.getCacheDir(), "IMG_0002.jpg");
        // Answers the ACTION_PICK intent with a file Uri from the cache directory, which makes the
        // activity start its crop request next.
        shadowOf(confirm).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(confirm).getNextStartedActivityForResult();
        // A plain 300×300 filled bitmap stands for the cropped picture, delivered as the data
        // extra of the crop result.
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.rgb(200, 120, 40));
        Intent upload = new Intent(app, UploadImgLocalService.class);
        // Builds the real upload service and registers its binder for this intent, so that the
        // activity's bindService on the crop result reaches it.
        UploadImgLocalService service = Robolectric.buildService(UploadImgLocalService.class, upload).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(upload, upload.getComponent(), service.onBind(upload));
        ShadowToast.reset();
        shadowOf(confirm).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertToast("图片上传成功");
    }
}
