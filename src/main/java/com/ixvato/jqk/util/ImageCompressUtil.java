/*
 * Compresses in two decodes. The first reads only the bounds to choose a power-of-two sample size.
 * The second decodes at that reduced size, and the result is written out as JPEG.
 */
package com.ixvato.jqk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before upload: at most MAX_SIDE pixels on its longer side, JPEG quality 80.
 */
public final class ImageCompressUtil {

    private static final int MAX_SIDE = 1280;

    private ImageCompressUtil() {
    }

    /** Writes the compressed image of srcPath to destPath, which may be the same file. */
    public static void compressImage(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // The sample doubles until the longer side divided by it fits. For a 4000×3000 photo: 4000
        // > 1280, then 2000 > 1280, then 1000 fits, so the sample is 4 and the result is about
        // 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // A missing or unreadable source leaves destPath untouched.
        if (bitmap == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(destPath);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            MLog.e("ImageCompressUtil", e);
        } finally {
            // Frees the pixels right away, whether or not the write succeeded.
            bitmap.recycle();
        }
    }
}
