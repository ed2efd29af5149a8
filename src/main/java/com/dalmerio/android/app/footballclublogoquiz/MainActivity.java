/*
 * Home screen of the quiz. Taps on its buttons go to the level list, the one-minute challenge,
 * settings or the store page, and both back and exit go through a confirm dialog first. On create
 * it binds the views, logs an app-open event, fills a promotion list held in a bottom-sheet
 * container, may offer the first-run tip prompt and builds the rate dialog. Each resume may grant
 * the daily coin gift, and each pause closes the tip dialog and calls b() on the rate dialog.
 * GamePrefs holds the flags and times these steps read and write between launches.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.ShapeType;

import com.styled.alert.dialog.AlertDialogBuilder;
import com.styled.alert.dialog.OnNegativeListener;
import com.styled.alert.dialog.OnNeutralListener;
import com.styled.alert.dialog.OnPositiveListener;
import com.b.a.a.c_2;
import com.b.b.a.a.d;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dalmerio.android.app.footballclublogoquiz.activity.BaseQuizActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.LevelListActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.OneMinuteChallengeActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.SettingsActivity;
import com.dalmerio.android.app.footballclublogoquiz.adapter.PromotionAppListAdapter;
import com.dalmerio.android.app.footballclublogoquiz.database.model.PromotionApp;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;
import com.dalmerio.android.app.utils.AudioPlayer;
import com.dalmerio.android.app.utils.DateUtils;
import com.dalmerio.android.app.utils.LinkUtils;

public class MainActivity extends BaseQuizActivity {
    @BindView(R.id.btn_start_game)
    BootstrapButton mStartGameBtn;

    @BindView(R.id.btn_one_minute_challenge)
    BootstrapButton mOneMinuteChallengeBtn;

    @BindView(R.id.btn_setting)
    BootstrapButton mSettingBtn;

    @BindView(R.id.btn_rate_us)
    BootstrapButton mRateUsBtn;

    @BindView(R.id.btn_exit)
    BootstrapButton mExitBtn;

    @BindView(R.id.promotionAppContainer)
    LinearLayout mPromotionAppContainer;

    @BindView(R.id.rclPromotionApps)
    RecyclerView mPromotionAppListView;

    PromotionAppListAdapter promotionAdapter;

    /**
     * Kept so a second call of showQuitDialog can close the open one before building a new one.
     */
    private Dialog quitDialog;
    private Dialog guideDialog;
    /**
     * Set only when the tip prompt is actually shown, so it stays null for returning players and
     * for players who already answered.
     */
    private Dialog tipDialog;
    com.b.b.a.a_2 rateDialog;

    /**
     * Builds the rate dialog on every create; it counts the launch and shows once enough launches
     * were counted. The field is kept so onPause can reach it.
     */
    private void showRatePrompt() {
        rateDialog = new com.b.b.a.a_2(this);
        rateDialog
                .a(com.b.b.a.a.b_2.DIALOG)
                .a(d.GOOGLE_PLAY)
                .a(5)
                .a(false);
        rateDialog.a();
    }

    /**
     * Called only from onCreate, so a player who leaves without answering sees the prompt again on
     * the next create.
     */
    private void showTipPromptIfNeeded() {
        // Only players who are not returning and have not answered get the tip prompt. Yes and
        // skip both record the prompt as answered; Yes then goes to showGuideIfNotSkipped.
        if (!GamePrefs.isReturningPlayer(MainActivity.this)
                && !GamePrefs.isGuideShown(MainActivity.this)) {
            tipDialog = new AlertDialogBuilder(MainActivity.this)
                    .setTitle(getString(R.string.need_tip_title))
                    .setMessage(getString(R.string.need_tip_msg))
                    .setPositiveButton(getString(android.R.string.yes), new OnPositiveListener() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            dialog.dismiss();
                            GamePrefs.markGuideShown(MainActivity.this);
                            showGuideIfNotSkipped();
                        }
                    })
                    .setNegativeButton(getString(R.string.skip), new OnNegativeListener() {
                        @Override
                        public void onNegative(Dialog dialog) {
                            dialog.dismiss();
                            GamePrefs.markGuideShown(MainActivity.this);
                        }
                    })
                    .setDialogType(7)
                    .show();
        }
    }

    /**
     * All three checks must pass: the gift is available, the player is returning, and the saved
     * dialog time is on another day. Example: the time was saved yesterday at 23:00 and the player
     * resumes today at 08:00, so isSameDay is false and the gift is granted. A resume at 09:00
     * then finds the same day and skips.
     */
    private void grantDailyGiftIfDue() {
        if (UiFeedback.isDailyGiftAvailable(this)) {
            if (GamePrefs.isReturningPlayer(this) && !DateUtils.isSameDay(System.currentTimeMillis(), GamePrefs.getDailyGiftDialogTime(this))) {
                // The gift size comes from a resource, so changing it needs no code change here.
                int coin = getResources().getInteger(R.integer.daily_gift_coin);
                UiFeedback.showReceivedCoinTitled(this, coin, getString(R.string.first_time_play_today));
                // The play time is saved before the thread starts, so a quick pause and resume
                // does not pass the day check again.
                GamePrefs.setDailyGiftDialogTime(this);
                // Runs off the UI thread. updateCoinCount also marks the gift received, so it
                // belongs to the same day-check cycle.
                new Thread(() -> updateCoinCount(coin)).start();
            }
        }
    }

    /**
     * The open quit dialog is closed before a new one is built, so repeated back presses do not
     * stack dialogs.
     */
    private void showQuitDialog() {
        if (quitDialog != null && quitDialog.isShowing())
            quitDialog.dismiss();

        quitDialog = (new AlertDialogBuilder(this))
                .setTitle(getString(R.string.confirm_quit_game))
                .setMessage(getString(R.string.confirm_quit_game_msg))
                .setPositiveButton(getString(android.R.string.yes), new OnPositiveListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNeutralButton(getString(android.R.string.no), new OnNeutralListener() {
                    @Override
                    public void onNeutral(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.rate_us), new OnNegativeListener() {

                    @Override
                    public void onNegative(Dialog dialog) {
                        // This button does not dismiss the dialog, so the player finds it still
                        // open on return from the store.
                        LinkUtils.openStorePage(MainActivity.this);
                    }
                }).setCancelable(false, true)
                .setDialogType(7).show();
    }


    /**
     * The shown flag is written as soon as the guide opens, not when Continue is tapped, so every
     * later tap in onClick goes straight to the challenge.
     */
    private void showOneMinuteChallengeGuide() {
        if (guideDialog != null && guideDialog.isShowing())
            guideDialog.dismiss();

        guideDialog = (new AlertDialogBuilder(this))
                .setTitle(getString(R.string.guide))
                .setMessage(getString(R.string.one_minute_challenge_guide_msg))
                .setPositiveButton(getString(R.string.continue_msg), dialog -> startOneMinuteChallenge(dialog))
                .setCancelable(false, false).setDialogType(7)
                .show();
        GamePrefs.set1mChallengeShown(this);
    }

    /**
     * The guide is dismissed before the activity starts, so it is not left over this screen when
     * the player comes back.
     */
    private void startOneMinuteChallenge(Dialog dialog) {
        dialog.dismiss();
        startActivity(new Intent(MainActivity.this, OneMinuteChallengeActivity.class));
    }

    /**
     * Runs on the worker thread started by grantDailyGiftIfDue. The total returned by addCoins,
     * not the gift alone, is passed to postCoinCount.
     */
    private void updateCoinCount(int coin) {
        int sumCoin = GamePrefs.addCoins(this, coin);
        GamePrefs.setDailyGiftTime(this);
        postCoinCount(sumCoin);
    }

    /**
     * Nulling the field makes later pauses skip the dismiss. It also makes the call do nothing
     * when the prompt was never shown.
     */
    private void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected boolean isCompletedCountShown() {
        return true;
    }

    /**
     * Points an intro tip at the start button, keyed by guideShownKey. A click on the tip records
     * the guide as shown.
     */
    @Override
    protected void showGuide() {
        UiFeedback.showIntroTip(this, ShapeType.RECTANGLE, mStartGameBtn, getString(R.string.btn_start_game_primary_tip),
                GamePrefs.guideShownKey(this), new MaterialIntroListener() {
                    @Override
                    public void onUserClicked(String introViewId) {
                        GamePrefs.markGuideShown(MainActivity.this);
                    }
                });
    }

    /**
     * Back never finishes the activity directly. Only the Yes button in the quit dialog calls
     * finish.
     */
    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    /**
     * Click feedback plays first for every bound id. Only start, settings and an already-guided
     * challenge tap fill in an intent, while rate and exit act in place.
     */
    @OnClick({R.id.btn_start_game, R.id.btn_one_minute_challenge, R.id.btn_setting, R.id.btn_rate_us, R.id.btn_exit, R.id.btn_connect})
    public void onClick(View view) {
        UiFeedback.playClickFeedback(this);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_start_game:
                intent = new Intent(MainActivity.this, LevelListActivity.class);
                break;
            case R.id.btn_one_minute_challenge:
                // On the first tap no intent is set. The guide's Continue button starts the
                // challenge instead.
                if (!GamePrefs.is1mChallengeShown(this)) {
                    showOneMinuteChallengeGuide();
                } else {
                    intent = new Intent(MainActivity.this, OneMinuteChallengeActivity.class);
                }
                break;
            case R.id.btn_setting:
                intent = new Intent(MainActivity.this, SettingsActivity.class);
                break;
            case R.id.btn_rate_us:
                LinkUtils.openStorePage(MainActivity.this);
                break;
            case R.id.btn_exit:
                showQuitDialog();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The @BindView fields are null until this call, so no step before it may touch them.
        ButterKnife.bind(this);

        logEvent("app_open");

        // The returned behavior is not kept. The call throws if the container's layout params
        // carry no BottomSheetBehavior.
        BottomSheetBehavior.from(mPromotionAppContainer);

        promotionAdapter = new PromotionAppListAdapter(PromotionApp.getAll());
        // LinearLayoutManager with only a context lays the promotion apps out vertically.
        mPromotionAppListView.setLayoutManager(new LinearLayoutManager(this));
        mPromotionAppListView.setAdapter(promotionAdapter);

        showTipPromptIfNeeded();

        c_2.a(mOneMinuteChallengeBtn)
                .f()
                .a(mOneMinuteChallengeBtn)
                .f(0.9f)
                .a(ValueAnimator.INFINITE)
                .c();

        showRatePrompt();
    }

    @Override
    protected void onDestroy() {
        // AudioPlayer.release is a static call, so it acts on player state shared with any screen
        // that uses AudioPlayer.
        AudioPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The dialogs are dealt with before super.onPause, while the activity is still in its
        // resumed state.
        if (rateDialog != null)
            rateDialog.b();
        dismissTipDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a quiz screen. A day change while the app
        // stays open is therefore caught on the next resume.
        grantDailyGiftIfDue();
    }
}
