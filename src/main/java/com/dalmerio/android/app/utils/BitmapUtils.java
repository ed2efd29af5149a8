package com.dalmerio.android.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Bitmap helpers for images that are shared. A null bitmap is returned as null.
 */
public final class BitmapUtils {
    /**
     * Longest side used when the caller passes no positive maximum (callers pass -1).
     */
    public static final int DEFAULT_MAX_SIZE = 480;

    private BitmapUtils() {
    }

    /**
     * Scales the bitmap down so that its longer side is at most maxSize pixels, keeping the
     * aspect ratio. A maxSize of 0 or less means DEFAULT_MAX_SIZE. A bitmap that already fits is
     * returned as is (never upscaled). Example: 1000x500 with -1 gives 480x240.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        if (maxSize <= 0) {
            maxSize = DEFAULT_MAX_SIZE;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Returns a new bitmap of the same size filled with the colour, with the bitmap drawn over
     * it, so transparent parts show the colour. -1 is 0xFFFFFFFF, opaque white.
     */
    public static Bitmap addBackground(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }
}
