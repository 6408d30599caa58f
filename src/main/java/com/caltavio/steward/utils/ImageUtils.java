/*
 * Downsamples an image file by a power-of-two sample size and re-encodes it as JPEG at quality 80,
 * returning the bytes.
 */
package com.caltavio.steward.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    private static final int DEFAULT_WIDTH = 1280;
    private static final int DEFAULT_HEIGHT = 1280;
    private static final int QUALITY = 80;

    public static byte[] compressImgWithDefaultSize(String path) {
        return compressImgWithSize(path, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    /**
     * 按比例缩小到不超过 width x height（以 2 的倍数采样），再压成 JPEG
     */
    public static byte[] compressImgWithSize(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles only while the next halving still leaves both sides at or above the target. For
        // 4000x3000 with a 1280 limit, 2 gives 2000x1500 and 4 would give 1000x750, so the result
        // stays 2 and may exceed the target.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        // Frees the pixel memory once the JPEG bytes are written.
        bitmap.recycle();
        return out.toByteArray();
    }
}
