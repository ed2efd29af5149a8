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

import com.a.a.a_2;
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
    BootstrapButton mMoreCoinBtn;

    @BindView(R.id.promotionAppContainer)
    LinearLayout mPromotionAppContainer;

    @BindView(R.id.rclPromotionApps)
    RecyclerView mPromotionAppListView;

    PromotionAppListAdapter promotionAdapter;

    private a_2 quitDialog;
    private a_2 guideDialog;
    private a_2 tipDialog;
    com.b.b.a.a_2 rateDialog;

    /**
     * Builds and shows the rate dialog on every create. The field is kept so onPause can reach it.
     */
    private void onWrongAnswer() {
        rateDialog = new com.b.b.a.a_2(this);
        rateDialog
                .a(com.b.b.a.a.b_2.DIALOG)
                .a(d.GOOGLE_PLAY)
                .a(5)
                .a(false);
        rateDialog.a();
    }

    private void onNextClicked() {
        GamePrefs.markTipPromptShown(this);
        // Only players who are not returning and have not answered get the tip prompt. Yes goes to
        // checkProVersion, and skip records the prompt as shown.
        if (!GamePrefs.isReturningPlayer(MainActivity.this)
                && !GamePrefs.hasAnsweredTipPrompt(MainActivity.this)) {
            new a_2.a_3(MainActivity.this)
                    .a(getString(R.string.need_tip_title))
                    .b(getString(R.string.need_tip_msg))
                    .a(getString(android.R.string.yes), new a_2.d() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            dialog.dismiss();
                            checkProVersion();
                        }
                    })
                    .a(getString(R.string.skip), new a_2.b_2() {
                        @Override
                        public void a(Dialog dialog) {
                            dialog.dismiss();
                            GamePrefs.markTipPromptShown(MainActivity.this);
                        }
                    })
                    .a(7)
                    .a();
        }
    }

    private void onPurchaseReady() {
        if (UiFeedback.isDailyGiftAvailable(this)) {
            // The gift goes only to returning players whose last play time falls on an earlier
            // day.
            if (GamePrefs.isReturningPlayer(this) && !DateUtils.isSameDay(System.currentTimeMillis(), GamePrefs.getLastPlayTime(this))) {
                int coin = getResources().getInteger(R.integer.daily_gift_coin);
                UiFeedback.showCoinReward(this, coin, getString(R.string.first_time_play_today));
                // Runs off the UI thread. updateCoinCount also saves the play time and marks the
                // gift received, so it belongs to the same day-check cycle.
                new Thread(() -> updateCoinCount(coin)).start();
            }
        }
    }

    private void onFacebookShare() {
        // Closes a quit dialog that is still showing before building another, so repeated back
        // presses do not stack dialogs.
        if (quitDialog != null && quitDialog.a())
            quitDialog.b();

        quitDialog = (new a_2.a_3(this))
                .a(getString(R.string.confirm_quit_game))
                .b(getString(R.string.confirm_quit_game_msg))
                .a(getString(android.R.string.yes), new a_2.d() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .a(getString(android.R.string.no), new a_2.c_2() {
                    @Override
                    public void a(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .a(getString(R.string.rate_us), new a_2.b_2() {

                    @Override
                    public void a(Dialog dialog) {
                        LinkUtils.openStorePage(MainActivity.this);
                    }
                }).a(false, true)
                .a(7).a();
    }


    private void onShare() {
        // Same guard as the quit dialog, for the guide.
        if (guideDialog != null && guideDialog.a())
            guideDialog.b();

        guideDialog = (new a_2.a_3(this))
                .a(getString(R.string.guide))
                .b(getString(R.string.one_minute_challenge_guide_msg))
                .a(getString(R.string.continue_msg), (a_2.d) dialog -> startOneMinuteChallenge(dialog))
                .a(false, false).a(7)
                .a();
        // The guide counts as shown once displayed, not when Continue is pressed. The next tap on
        // the challenge button opens the activity directly.
        GamePrefs.setOneMinuteChallengeGuideShown(this);
    }

    private void startOneMinuteChallenge(Dialog dialog) {
        dialog.dismiss();
        startActivity(new Intent(MainActivity.this, OneMinuteChallengeActivity.class));
    }

    private void updateCoinCount(int coin) {
        int sumCoin = GamePrefs.addCoins(this, coin);
        GamePrefs.saveLastPlayTime(this);
        GamePrefs.markDailyGiftReceived(this);
        postCoinCount(sumCoin);
    }

    private void onClosed() {
        if (tipDialog != null) {
            tipDialog.b();
            tipDialog = null;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected boolean isHintCountShown() {
        return true;
    }

    @Override
    protected void onProVersionRequired() {
        UiFeedback.showIntroTip(this, ShapeType.RECTANGLE, mStartGameBtn, getString(R.string.btn_start_game_primary_tip),
                GamePrefs.shouldShowStartGameTip(this), new MaterialIntroListener() {
                    @Override
                    public void onUserClicked(String introViewId) {
                        GamePrefs.markStartGameTipShown(MainActivity.this);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of finishing straight away.
        onFacebookShare();
    }

    @OnClick({R.id.btn_start_game, R.id.btn_one_minute_challenge, R.id.btn_setting, R.id.btn_rate_us, R.id.btn_exit, R.id.btn_connect})
    public void onClick(View view) {
        UiFeedback.playClickSound(this);
        // Stays null for buttons that open a dialog or the store page, so only navigation cases
        // start an activity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_start_game:
                intent = new Intent(MainActivity.this, LevelListActivity.class);
                break;
            case R.id.btn_one_minute_challenge:
                // The guide is shown on the first use only. After that the button opens the
                // challenge directly.
                if (!GamePrefs.isOneMinuteChallengeGuideShown(this)) {
                    onShare();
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
                onFacebookShare();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The annotated view fields are null until this bind.
        ButterKnife.bind(this);

        logEvent("app_open");

        BottomSheetBehavior.from(mPromotionAppContainer);

        promotionAdapter = new PromotionAppListAdapter(PromotionApp.getAll());
        mPromotionAppListView.setLayoutManager(new LinearLayoutManager(this));
        mPromotionAppListView.setAdapter(promotionAdapter);

        onNextClicked();

        c_2.a(mOneMinuteChallengeBtn)
                .f()
                .a(mOneMinuteChallengeBtn)
                .f(0.9f)
                .a(ValueAnimator.INFINITE)
                .c();

        onWrongAnswer();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared audio player before the activity is torn down.
        AudioPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (rateDialog != null)
            rateDialog.b();
        onClosed();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only on create, so coming back to this screen on a new day
        // can grant the gift.
        onPurchaseReady();
    }
}
