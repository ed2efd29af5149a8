/*
 * Loads bitmaps from the app's "logos/" and "levels/" asset folders, shrinks them by an integer
 * factor and writes them as a PNG into the app cache directory. cacheLogo chains these steps: it
 * decodes a logo asset, passes it through BitmapUtils.resizeBitmap, then saves it. Decoding
 * failures and cache write IOExceptions are printed and come back as null instead of being thrown.
 */
package com.dalmerio.android.app.footballclublogoquiz.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalmerio.android.app.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetImageHelper {

    public static Bitmap loadLogo(Context context, String imageName) {
        return decodeAsset(context, logoPath(imageName));
    }

    public static Bitmap scaleTo480(Bitmap source) {
        return scaleBitmap(source, 480, 480);
    }

    /**
     * A null source is returned as is. On any scaling failure, such as a source smaller than the
     * target (ratio 0), the original bitmap comes back unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap source, int maxWidth, int maxHeight) {
        if (source == null)
            return source;

        int inSampleSize = 1;
        int photoWidth = source.getWidth();
        int photoHeight = source.getHeight();

        // Integer division with the smaller ratio winning, e.g. 1000x700 against 480x480 gives
        // min(2, 1) = 1. Both sides are divided by it.
        if (maxWidth > 0 || maxHeight > 0)
            inSampleSize = Math.min(photoWidth / maxWidth, photoHeight / maxHeight);

        try {
            photoHeight /= inSampleSize;
            photoWidth = source.getWidth() / inSampleSize;
            // Because the factor is truncated, the result can stay above the bound; e.g. 1000x1000
            // against 480x480 gives factor 2 and a 500x500 bitmap.
            Bitmap scaled = Bitmap.createScaledBitmap(source, photoWidth, photoHeight, true);
            if (scaled != null)
                source = scaled;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return source;
    }

    public static File saveToCache(Context context, Bitmap source, boolean resize) {
        if (context == null || source == null
                || source.isRecycled())
            return null;
        FileOutputStream outputStream = null;
        try {
            if (resize) {
                // Only IOException is caught below, so anything else thrown by the resize or
                // compress call reaches the caller; cacheLogo catches it.
                source = BitmapUtils.resizeBitmap(source, -1);
            }
            // The name is fixed, so every save replaces the image the previous save left.
            File cacheFile = new File(context.getCacheDir(), "cache_img.png");
            outputStream = new FileOutputStream(cacheFile);
            source.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            // The second argument false makes the file readable by everyone, not only the owner.
            cacheFile.setReadable(true, false);
            return cacheFile;
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String logoPath(String imageName) {
        return "logos/" + imageName;
    }

    public static Bitmap loadLevel(Context context, String imageName) {
        return decodeAsset(context, levelPath(imageName));
    }

    public static String levelPath(String imageName) {
        return "levels/" + imageName;
    }

    public static File cacheLogo(Context context, String imageName) {
        if (context == null || imageName == null)
            return null;
        try {
            // A missing or undecodable logo arrives as null, which saveToCache turns into a null
            // result.
            return saveToCache(context, loadLogo(context, imageName), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap decodeAsset(Context context, String path) {
        Bitmap bitmap = null;
        try {
            InputStream input = context.getAssets().open(path);
            // BitmapFactory.decodeStream gives null for data it cannot decode, and that null is
            // returned the same way as a missing asset.
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (Exception ex) {
            bitmap = null;
            ex.printStackTrace();
        }
        return bitmap;
    }

    public static String assetUrl(String imageName) {
        final String folder = "file:///android_asset/";
        return folder + logoPath(imageName);
    }
}
