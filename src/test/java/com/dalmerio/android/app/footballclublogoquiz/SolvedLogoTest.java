/*
 * On a solved level 1 logo, checks that share, wiki and Facebook each start the expected activity,
 * and that an unsolved logo's ask button also goes to Facebook. Each click leaves one intent, and
 * getNextStartedActivity takes them in order, so the checks must follow the clicks one by one.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dalmerio.android.app.footballclublogoquiz.activity.LogoPlayActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.WikiActivity;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.facebook.FacebookActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SolvedLogoTest extends QuizTestBase {

    @Test
    public void aSolvedLogoSharesItsImageOpensItsWikiPageAndPostsToFacebook() {
        // Marked passed before the play screen starts, so the screen opens on a solved logo.
        Logo logo = Logo.loadByLevel(app(), 1).get(0);
        logo.savePassed(app(), true);
        LogoPlayActivity activity = startPlay(1, 0);

        click(activity, R.id.btn_share);
        // Share wraps an ACTION_SEND of a PNG in a chooser; the inner intent comes out of
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The image goes out as a content URI of the app's cached provider, not as a file path.
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertEquals("com.dalmerio.android.app.footballclublogoquiz.cachedprovider", image.getAuthority());

        click(activity, R.id.btn_wiki);
        Intent wiki = nextStarted(activity, WikiActivity.class);
        assertEquals(logo.getWikiUrl(), wiki.getStringExtra("wiki_url"));
        // Starting the wiki screen with the same intent checks that the URL reaches its WebView.
        WikiActivity page = start(WikiActivity.class, wiki);
        assertEquals(logo.getWikiUrl(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        click(activity, R.id.btn_fb_share);
        // The content goes to the SDK's activity; without the Facebook app the SDK answers there
        // that a photo story cannot go through its web dialog.
        nextStarted(activity, FacebookActivity.class);
        // Position 1 was never marked passed, so this screen is unsolved.
        LogoPlayActivity unsolved = startPlay(1, 1);
        click(unsolved, R.id.btn_ask);
        nextStarted(unsolved, FacebookActivity.class);
    }
}
