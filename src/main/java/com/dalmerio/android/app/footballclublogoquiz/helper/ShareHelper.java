/*
 * Shares a bitmap either through the system chooser or through the Facebook share dialog. The
 * system path writes the bitmap to the cache PNG through AssetImageHelper.saveToCache, exposes it
 * as a content URI from a FileProvider authority and grants the receiving app read access. The
 * Facebook path can resize the bitmap first, then shows a photo post carrying the caption, a fixed
 * hashtag and the store link resource as its ref.
 */
package com.dalmerio.android.app.footballclublogoquiz.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.utils.BitmapUtils;

import java.io.File;

public class ShareHelper {

    public static void shareImageSystem(Activity activity, final Bitmap bitmap, String shareSubject, String shareMsg) {
        File imageFile = AssetImageHelper.saveToCache(activity,
                bitmap, true);
        // When the cache write fails, nothing is shown, not even an error.
        if (imageFile != null) {
            Log.d("PAM", "systemShareBitmap");
            // The authority must match a FileProvider declared for this app covering the cache
            // directory, or getUriForFile throws IllegalArgumentException.
            Uri uriToImage = FileProvider.getUriForFile(activity, "com.dalmerio.android.app.footballclublogoquiz.cachedprovider", imageFile);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
            shareIntent.setType("image/png");
            // Without this flag, the app chosen in the chooser could not open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(shareIntent,
                    activity.getString(R.string.share)));
        }
    }

    public static void shareToFacebook(final Activity activity, final Bitmap bm, final String shareMsg, final String title, final String subTitle, final boolean shouldResize) {
        if (bm == null || activity == null || bm.isRecycled()) {
            // Passing exit as false keeps the current activity open after the error dialog closes.
            UiFeedback.showErrorDialogWithExit(activity, false);
            return;
        }
        Bitmap bitmap = bm;
        // Returns silently when the Facebook SDK reports that it cannot show the dialog.
        if (!ShareDialog.canShow(ShareLinkContent.class)) {
            return;
        }
        if (shouldResize) {
            try {
                bitmap = BitmapUtils.resizeBitmap(bm, -1);
            } catch (Exception ex) {
                ex.printStackTrace();
                // A failed resize leaves bitmap null; the photo build below is still attempted,
                // and any exception from it is only printed.
                bitmap = null;
            }
        }
        try {
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .setCaption(shareMsg)
                    .setUserGenerated(true)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .setShareHashtag(new ShareHashtag.Builder()
                            .setHashtag("#FootballClubLogoQuiz")
                            .build())
                    .setRef(activity.getResources().getString(R.string.playstore_app_link))
                    .build();
            ShareDialog.show(activity, content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
