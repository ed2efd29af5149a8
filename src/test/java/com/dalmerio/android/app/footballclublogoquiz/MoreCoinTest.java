/*
 * Walks through the rows of the more-coins dialog opened from settings: the hourly gift, the
 * coin-to-hint exchange, the rewarded video and sharing. The rewarded video fails to load in the
 * test, as the log check under tag "PAM" shows, so its row stays loading and cannot be clicked.
 * Sharing is completed by passing a success result with a post id straight to the fragment's
 * Facebook callbackManager, using the Share request code. Coin figures build on the starting 100.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmerio.android.app.footballclublogoquiz.activity.ReceivedCoinActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.SettingsActivity;
import com.dalmerio.android.app.footballclublogoquiz.fragment.dialog.MoreCoinDialogFragment;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.NativeProtocol;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreCoinTest extends QuizTestBase {

    @Test
    public void giftsExchangeAndVideoRowOfTheMoreCoinsDialog() {
        SettingsActivity activity = start(SettingsActivity.class, new Intent(app(), SettingsActivity.class));
        click(activity, R.id.btn_add_more_coin);
        View dialog = fragment(activity, "more_coin_fragment").getView();
        assertTrue(ShadowLog.getLogsForTag("PAM").stream()
                .anyMatch(log -> log.msg.contains("onRewardedVideoAdFailedToLoad")));
        int hourly = app().getResources().getInteger(R.integer.hourly_gift_coin);

        // The first tap credits the hourly coins and opens ReceivedCoinActivity with that amount.
        click(dialog.findViewById(R.id.hourly_gift));
        assertEquals(100 + hourly, GamePrefs.getCoinCount(app()));
        Intent received = nextStarted(activity, ReceivedCoinActivity.class);
        assertEquals(hourly, received.getIntExtra("received_coin", 0));
        // A second tap within the hour pays nothing and starts nothing, and the row shows the
        // 01:00:00 countdown.
        click(dialog.findViewById(R.id.hourly_gift));
        assertEquals(100 + hourly, GamePrefs.getCoinCount(app()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(findByText(dialog.findViewById(R.id.hourly_gift), "01:00:00"));

        // The received intent is replayed so the coin screen can be checked: it shows the amount,
        // and tapping it closes the screen.
        ReceivedCoinActivity coinScreen = start(ReceivedCoinActivity.class, received);
        assertEquals(string(R.string.received_coin_text, hourly), text(coinScreen, R.id.received_coin_txt));
        click(coinScreen, R.id.received_coin_container);
        assertTrue(coinScreen.isFinishing());

        // The exchange takes 60 coins for 2 hints (10 to 12). The wait lets the bonus bubble
        // animation settle back to zero translation before the counts are read.
        click(dialog.findViewById(R.id.coin_exchange));
        idleFor(2000);
        assertEquals(0f, dialog.findViewById(R.id.exchange_bonus_coin_bubble).getTranslationY(), 0.5f);
        assertEquals(100 + hourly - 60, GamePrefs.getCoinCount(app()));
        assertEquals(12, GamePrefs.getHintCount(app()));
        assertEquals("12", text(activity, R.id.num_hint));
        // A second exchange is refused with the not-enough-coins dialog, and the hint count stays
        // at 12.
        click(dialog.findViewById(R.id.coin_exchange));
        answerDialog(string(R.string.not_enough_coin), app().getString(android.R.string.ok));
        assertEquals(12, GamePrefs.getHintCount(app()));

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ad_video_loading_bar).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.video_gift_bonus_coin).getVisibility());
        assertFalse(dialog.findViewById(R.id.watch_video_gift).isClickable());

        click(dialog.findViewById(R.id.fb_share_app));
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The result bundle carries a post id, which counts as a completed share.
        Bundle posted = new Bundle();
        posted.putString("postId", "1");
        ((MoreCoinDialogFragment) fragment(activity, "more_coin_fragment")).callbackManager.onActivityResult(
                CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode(), Activity.RESULT_OK,
                NativeProtocol.createProtocolResultIntent(share, posted, null));
        // A completed share adds 30 coins to the balance left after the exchange.
        assertEquals(100 + hourly - 60 + 30, GamePrefs.getCoinCount(app()));
    }
}
