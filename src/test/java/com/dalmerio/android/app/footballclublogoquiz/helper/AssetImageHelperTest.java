/*
 * Checks the logo image helpers: loading from assets, caching to one PNG file, scaling on save,
 * and the null results for missing or recycled images. Each cache write goes to cache_img.png in
 * the cache directory, so a later save replaces the earlier one.
 */
package com.dalmerio.android.app.footballclublogoquiz.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalmerio.android.app.footballclublogoquiz.QuizTestBase;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class AssetImageHelperTest extends QuizTestBase {

    @Test
    public void logosAreCachedAsOnePngThatAResizedSaveShrinks() {
        String image = Logo.loadByLevel(app(), 1).get(0).getImage();
        Bitmap logo = AssetImageHelper.loadLogo(app(), image);
        assertNotNull(logo);
        File cached = AssetImageHelper.cacheLogo(app(), image);
        // The cached file has a fixed name, and the PNG read back has the same width as the loaded
        // logo.
        assertEquals(new File(app().getCacheDir(), "cache_img.png"), cached);
        assertEquals(logo.getWidth(), BitmapFactory.decodeFile(cached.getPath()).getWidth());

        Bitmap big = Bitmap.createBitmap(1000, 700, Bitmap.Config.ARGB_8888);
        // The resized save returns that same file, now holding the new bitmap.
        File resized = AssetImageHelper.saveToCache(app(), big, true);
        assertEquals(cached, resized);
        Bitmap saved = BitmapFactory.decodeFile(resized.getPath());
        // 1000 x 700 scaled to width 480 is a factor of 0.48, so the height is 700 * 0.48 = 336.
        assertEquals(480, saved.getWidth());
        assertEquals(336, saved.getHeight());
    }

    @Test
    public void missingOrRecycledImagesGiveNothing() {
        assertNull(AssetImageHelper.loadLogo(app(), "no_such_logo.png"));
        assertNull(AssetImageHelper.cacheLogo(app(), "no_such_logo.png"));
        assertNull(AssetImageHelper.cacheLogo(app(), null));
        Bitmap recycled = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        // A recycled bitmap can't be written, so the save returns null.
        assertNull(AssetImageHelper.saveToCache(app(), recycled, false));
        assertNull(AssetImageHelper.scaleBitmap(null, 480, 480));
    }

    @Test
    public void scalingDividesByTheSmallerRatio() {
        Bitmap source = Bitmap.createBitmap(1000, 700, Bitmap.Config.ARGB_8888);
        // The asserted sizes match whole-number ratios: 1000/480 and 700/480 truncate to 2 and 1,
        // and dividing by the smaller, 1, leaves 1000 x 700.
        Bitmap scaled = AssetImageHelper.scaleTo480(source);
        assertEquals(1000, scaled.getWidth());
        assertEquals(700, scaled.getHeight());
        // Here 2000/480 and 1000/480 truncate to 4 and 2, and dividing both sides by 2 gives 1000
        // x 500.
        Bitmap large = AssetImageHelper.scaleTo480(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888));
        assertEquals(1000, large.getWidth());
        assertEquals(500, large.getHeight());
        Bitmap small = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        // A bitmap under 480 on both sides comes back as the very same object, with no copy made.
        assertSame(small, AssetImageHelper.scaleTo480(small));
    }
}
