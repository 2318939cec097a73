/*
 * Logs in as an agent, opens 邀请伙伴, waits for Glide to load the QR picture, then decodes it with
 * ZXing. The decoded link must carry the invite code shown on the main screen. Native graphics
 * mode gives the bitmap real pixels to decode.
 */
package com.ixvato.jqk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** 邀请伙伴: InvitePartnerActivity shows a QR code of the agent's invite link, which carries the invitation code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitePartnerActivityTest extends DistributionTestCase {

    @Test
    public void showsTheQrCodeOfTheInviteLink() throws Exception {
        login("13800000003");
        assertEquals("JQK100003", text(main, R.id.tv_invite_code));
        clickGridItem(R.id.gv_distribution_manage, "邀请伙伴");
        InvitePartnerActivity invite = go(InvitePartnerActivity.class);
        assertEquals("邀请合作伙伴", text(invite, R.id.tv_title));
        ImageView picture = invite.findViewById(R.id.iv_invite_partner);
        // The image loads asynchronously. Waiting until a code decodes avoids reading the
        // placeholder or a half-finished fade.
        idleUntil(() -> qrCode(picture) != null);
        // The link points at the test server's register page, with the same code shown on the main
        // screen.
        assertEquals(server.url() + "/register?invitation_code=JQK100003", qrCode(picture));
    }

    /** The text of the QR code that Glide put in the view (the picture it fades in), or null when there is none. */
    private static String qrCode(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Until Glide has delivered the picture, the view holds no TransitionDrawable. Returning
        // null keeps idleUntil waiting.
        if (!(drawable instanceof TransitionDrawable)) {
            return null;
        }
        // Layer 1 of the transition is the incoming picture. Layer 0 is what it fades from.
        Bitmap bitmap = ((GlideBitmapDrawable) ((TransitionDrawable) drawable).getDrawable(1).getCurrent()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // ZXing needs packed ARGB ints, one per pixel, row by row with stride w.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
