/*
 * Builds intents for the system crop screen and writes bitmaps to external storage. Both crop
 * methods produce the same intent: a 1:1 crop scaled to CROP_SIZE pixels square. The caller starts
 * it for a result and reads the bitmap from the reply, and saveBitmapToFile can then store that
 * bitmap as a new JPEG file.
 */
package com.ixvato.jqk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photos for the avatar and uploads: square crops (returned as the "data" bitmap extra) and
 * their files on external storage.
 */
public final class FileTools {

    /**
     * Width and height, in pixels, of the cropped output.
     */
    private static final int CROP_SIZE = 300;

    private FileTools() {
    }

    /**
     * True only when external storage is mounted for reading and writing, which the save needs.
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The system crop screen for a picture picked from the gallery. */
    public static Intent cropSquareByPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        // Asks for the cropped bitmap in the reply extras rather than in a file, so it travels
        // inside the result intent.
        intent.putExtra("return-data", true);
        // Lets the crop activity read a content URI it would not otherwise have access to.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** The system crop screen for the photo the camera wrote to the file. */
    public static Intent cropSquareByCamera(Context context, File file) {
        return cropSquareByPhoto(Uri.fromFile(file));
    }

    /** Writes the bitmap to a new JPEG file on external storage; null if it cannot. */
    public static File saveBitmapToFile(Bitmap bitmap) {
        // The millisecond time stamp keeps names apart across saves, and the file lands in the
        // root of external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 gives the least JPEG loss.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
