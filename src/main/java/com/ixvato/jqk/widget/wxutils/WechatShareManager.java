/*
 * A single instance for the whole process, bound to the application context, creates ShareContent
 * objects. Their buildMessage turns text, a bitmap, a saved image file or a web link into a
 * WXMediaMessage. shareByWebchat wraps that message in a SendMessageToWX request with its own
 * transaction id and the chosen scene, and hands it to MyApplication.mWxApi. saveImageToGallery
 * writes the file a ShareContentPictureWithText can be sent from. thumb makes the small preview
 * bytes that every picture message carries, and web page messages too when they have an icon.
 */
package com.ixvato.jqk.widget.wxutils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.ixvato.jqk.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares text, pictures and web pages to WeChat through the app's registered IWXAPI.
 * shareType 0 sends to a chat, 1 to Moments.
 */
public class WechatShareManager {
    private static final int THUMB_SIZE = 150;
    /**
     * Created once; later calls ignore their context argument.
     */
    private static WechatShareManager instance;
    private final Context context;

    private WechatShareManager(Context context) {
        this.context = context;
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the instance never holds an Activity.
            instance = new WechatShareManager(context.getApplicationContext());
        }
        return instance;
    }

    public abstract static class ShareContent {
        /**
         * Only ShareContentPictureWithText uses imagePath; the other kinds ignore it.
         */
        abstract WXMediaMessage buildMessage(String imagePath);
    }

    public static class ShareContentText extends ShareContent {
        private final String content;

        ShareContentText(String content) {
            this.content = content;
        }

        @Override
        WXMediaMessage buildMessage(String imagePath) {
            WXMediaMessage msg = new WXMediaMessage(new WXTextObject(content));
            msg.description = content;
            return msg;
        }
    }

    public static class ShareContentPicture extends ShareContent {
        final Bitmap bitmap;

        ShareContentPicture(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        WXMediaMessage buildMessage(String imagePath) {
            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
            // The full bitmap goes into the image object, and a scaled copy becomes the preview.
            msg.thumbData = thumb(bitmap);
            return msg;
        }
    }

    /**
     * A picture whose text the caller has put on the clipboard; sent from the saved file when a
     * path is given.
     */
    public static class ShareContentPictureWithText extends ShareContentPicture {

        ShareContentPictureWithText(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        WXMediaMessage buildMessage(String imagePath) {
            if (TextUtils.isEmpty(imagePath)) {
                // Without a saved file, this falls back to sending the bitmap itself.
                return super.buildMessage(imagePath);
            }
            WXImageObject image = new WXImageObject();
            image.setImagePath(imagePath);
            WXMediaMessage msg = new WXMediaMessage(image);
            msg.thumbData = thumb(bitmap);
            return msg;
        }
    }

    public static class ShareContentWebpage extends ShareContent {
        private final String title;
        private final String content;
        private final String url;
        private final Bitmap icon;

        ShareContentWebpage(String title, String content, String url, Bitmap icon) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.icon = icon;
        }

        @Override
        WXMediaMessage buildMessage(String imagePath) {
            WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
            msg.title = title;
            msg.description = content;
            // decodeResource returns null for a resource it cannot decode as a bitmap, so the
            // preview is optional here.
            if (icon != null) {
                msg.thumbData = thumb(icon);
            }
            return msg;
        }
    }

    public ShareContent getShareContentText(String content) {
        return new ShareContentText(content);
    }

    public ShareContent getShareContentPicture(Bitmap bitmap) {
        return new ShareContentPicture(bitmap);
    }

    public ShareContent getShareContentPictureWithText(Bitmap bitmap) {
        return new ShareContentPictureWithText(bitmap);
    }

    public ShareContent getShareContentWebpag(String title, String content, String url, int pictureResource) {
        return new ShareContentWebpage(title, content, url,
                BitmapFactory.decodeResource(context.getResources(), pictureResource));
    }

    /**
     * imagePath: a saved copy of the picture for ShareContentPictureWithText, else "".
     */
    public void shareByWebchat(ShareContent shareContent, int shareType, String imagePath) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The class name followed by the current millisecond count gives each request its own id.
        req.transaction = shareContent.getClass().getSimpleName() + System.currentTimeMillis();
        req.message = shareContent.buildMessage(imagePath);
        // Any shareType other than 0 goes to Moments, not only 1.
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Saves the bitmap as a JPEG under Pictures and lets the gallery see it. Returns the file's
     * path, or "" when it could not be written.
     */
    public String saveImageToGallery(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share");
        // The millisecond name keeps saved files apart unless two saves fall in the same
        // millisecond.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // The result of mkdirs is not checked. A folder that could not be made shows up as the
        // IOException from opening the stream.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return "";
        }
        // The scanner broadcast makes the gallery list the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * A small JPEG of the picture for the message preview (WeChat takes at most 32 KB).
     */
    private static byte[] thumb(Bitmap bitmap) {
        // s scales the longer side to 150 px. For example, 600×400 gives s = 0.25 and a 150×100
        // preview.
        float s = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Math.max keeps very thin images at least 1 px on each side.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)),
                Math.max(1, Math.round(bitmap.getHeight() * s)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
