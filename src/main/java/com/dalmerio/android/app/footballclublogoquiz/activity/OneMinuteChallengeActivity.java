/*
 * Runs a timed logo-naming challenge. Logos load in the background, and once at least 100 arrive a
 * countdown dialog is shown whose dismissal starts a timer and the first question. Each correct
 * answer adds a point and moves through the shuffled list until 100 questions are answered, while
 * a wrong answer or the timer reaching zero ends the run, saves a new best score and builds a
 * result dialog. From that dialog the player can close, share, play again after an interstitial
 * load, or continue with the remaining seconds after a rewarded video. The resumed flag gates
 * dialogs and sounds, and a result built while paused is shown on resume.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.a.c_2;
import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.ShareHelper;
import com.dalmerio.android.app.footballclublogoquiz.helper.SoundEffects;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;
import com.dalmerio.android.app.footballclublogoquiz.fragment.BaseQuizFragment;
import com.dalmerio.android.app.footballclublogoquiz.fragment.SelectLogoNameFragment;
import com.dalmerio.android.app.footballclublogoquiz.view.ChallengeCompletedDialog;
import com.dalmerio.android.app.footballclublogoquiz.view.CountdownDialog;
import com.dalmerio.android.app.footballclublogoquiz.view.LoadingDialog;
import com.dalmerio.android.app.utils.AudioPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OneMinuteChallengeActivity extends BaseQuizActivity implements LoaderManager.LoaderCallbacks<List<Logo>>, BaseQuizFragment.OnQuizResultListener, ChallengeCompletedDialog.ChallengeCompletedListener {
    /**
     * totalSeconds is the length of a full run and anchors the color bands and the tick-sound
     * cutoff; remainingSeconds drops by one per tick and is what resumeTimer restarts from.
     */
    private int totalSeconds;
    private int remainingSeconds;
    private CountDownTimer countDownTimer;
    private c_2 timeAnimator;

    private List<Logo> logos;
    private List<Logo> shuffledLogos;
    private boolean soundEnabled;
    /**
     * Position in logos of the current question, from 0 to 99.
     */
    private int questionIndex;
    /**
     * Set only by onRewarded; it decides whether T_ resumes the run.
     */
    private boolean rewardEarned;
    private int points;
    /**
     * True after stopChallenge and false again once startTimer runs; onBackPressed reads it.
     */
    private boolean stopped;

    private CountdownDialog countdownDialog;
    private ChallengeCompletedDialog resultDialog;
    private SelectLogoNameFragment logoNameFragment;

    /**
     * Play-again proceeds through this listener: a failed load and c() both call restartChallenge,
     * and a() calls b() only when interstitialAd.a() holds.
     */
    private AdListener interstitialListener = new AdListener() {
        @Override
        public void a() {
            super.a();
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.b();
            }
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            restartChallenge();
        }

        @Override
        public void c() {
            super.c();
            restartChallenge();
        }
    };

    @BindView(R.id.timeProgress)
    BootstrapProgressBar mCountdownTimeProgress;
    @BindView(R.id.txtTime)
    TextView mCountTimeTimeTxt;
    @BindView(R.id.txtPoint)
    TextView mCurrentPointText;
    @BindView(R.id.imgSound)
    ImageButton mSoundImg;

    public OneMinuteChallengeActivity() {
        // adsEnabled is an inherited field; a new challenge starts with zero points and not
        // stopped.
        adsEnabled = false;
        points = 0;
        stopped = false;
    }

    /**
     * Shows the countdown dialog; the run itself starts only when that dialog is dismissed
     * (onCountdownDismissed). Nothing happens while the activity is not resumed.
     */
    private void showCountdownDialog() {
        if (!resumed) {
            return;
        }


        countdownDialog = new CountdownDialog(this);
        countdownDialog.setOnDismissListener(dialog -> onCountdownDismissed(dialog));
        countdownDialog.show();
    }

    /**
     * Call this method when need to restart the game.
     */
    private void restartChallenge() {
        // Both dialogs are cleared first so a restart from the result dialog or after an ad leaves
        // neither open; points reset only when logosReady succeeds, which also reshuffles the
        // question order.
        dismissLoadingDialog();
        dismissResultDialog();

        if (logosReady()) {
            points = 0;
            refreshPointText();
            showCountdownDialog();
        }
    }

    private void startChallenge() {
        if (resumed && soundEnabled) {
            // The whistle plays on its own thread, so the timer and first question start without
            // waiting for it.
            new Thread(() -> playWhistle()).start();
        }
        int timeInSecond = 60;

        try {
            // If the integer resource lookup throws, the run falls back to 60 seconds.
            timeInSecond = getResources().getInteger(R.integer.one_minute_challenge_time_in_second);
        } catch (Exception e) {
        }

        remainingSeconds = timeInSecond;
        totalSeconds = timeInSecond;
        // The timer and the first question start together; index 0 is the first entry of the list
        // shuffled by logosReady.
        startTimer(totalSeconds);
        showQuestion(0);
    }

    private void stopChallenge() {
        // The flag is set before cancelling, so from here on back finishes the activity directly.
        stopped = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (timeAnimator != null) {
            timeAnimator.c();
        }
    }

    /**
     * Continue current game
     *
     */
    private void resumeTimer() {
        startTimer(remainingSeconds);
    }

    private void refreshSoundIcon() {
        mSoundImg.post(() -> updateSoundIcon());
    }

    private void refreshPointText() {
        mCurrentPointText.post(() -> updatePointText());
    }

    private void finishChallenge() {
        stopChallenge();
        if (soundEnabled) {
            UiFeedback.playCongratulation(this);
        }

        // The old best is read before saving, so currentHighestScore < points still marks a new
        // record for the dialog; with a best of 20 and 25 points, 25 is saved and true is passed.
        int currentHighestScore = GamePrefs.getBestChallengeRecord(this);
        if (currentHighestScore < points) {
            GamePrefs.setBestChallengeRecord(this, points);
        }

        dismissResultDialog();

        // The last flag allows continuing only with more than 5 seconds left and at most 99
        // points; a wrong answer at 12 s with 30 points gives true, answering all 100 gives false.
        resultDialog = new ChallengeCompletedDialog(this, points, currentHighestScore < points, remainingSeconds > 5 && points <= 99);
        resultDialog.setListener(this);
        // A run that ends while paused keeps its result for onResume to show.
        if (!resumed) {
            return;
        }
        resultDialog.show();
    }

    private void dismissResultDialog() {
        // Only a showing dialog is detached, dismissed and nulled; one built while paused keeps
        // its reference so onResume can show it.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.setListener(null);
            resultDialog.dismiss();
            resultDialog = null;
        }
    }

    private LoadingDialog loadingDialog;

    private void showLoadingDialog() {
        // Any earlier loading dialog is dismissed before the field is replaced.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void loadLogos() {
        Bundle args = new Bundle();

        // 200 logos are requested, though 100 or more are accepted; loader id 1 is reused and
        // forceLoad starts the background query.
        args.putInt("numLogo", 200);
        getSupportLoaderManager().initLoader(1, args, this).forceLoad();
    }

    private boolean logosReady() {
        // 100 is the minimum because questions read positions 0 through 99 of logos. The list is
        // shuffled in place, so each restart asks in a new order, and shuffledLogos is a separate
        // copy used only for picking the other choices.
        if (logos == null || logos.isEmpty() || logos.size() < 100) {
            UiFeedback.showErrorDialog(this);
            return false;
        } else {
            Collections.shuffle(logos);
            shuffledLogos = new ArrayList<>(logos);
            return true;
        }
    }

    @Override
    public Loader<List<Logo>> onCreateLoader(int i, Bundle bundle) {
        // The count falls back to 200 when the bundle has none.
        return new LogoLoader(this, bundle.getInt("numLogo", 200));
    }

    @Override
    public void onLoaderReset(final Loader<List<Logo>> loader) {
        logos = null;
    }

    @Override
    public void onLoadFinished(final Loader<List<Logo>> loader, List<Logo> data) {
        // Same 100-entry minimum as logosReady; a good load starts the first run through
        // restartChallenge.
        if (data == null || data.isEmpty() || data.size() < 100) {
            UiFeedback.showErrorDialog(this);
        } else {
            logos = data;

            restartChallenge();
        }
    }

    private void updatePointText() {
        mCurrentPointText.setText("" + points);
    }

    private void updateSoundIcon() {
        mSoundImg.setImageDrawable(getResources().getDrawable(soundEnabled ? R.drawable.ic_volume_on : R.drawable.ic_volume_off));
    }

    private void playWhistle() {
        SoundEffects.playSound(this, "whistle.mp3");
    }

    private void onCountdownDismissed(DialogInterface dialog) {
        // Any dismissal, including onResume dismissing a finished countdown, starts the run.
        startChallenge();
    }

    /**
     * Builds and starts a new timer and digit animation for the given seconds, then marks the run
     * as not stopped.
     */
    private void startTimer(int seconds) {
        refreshTimeProgress(seconds);
        createTimer(seconds);
        if (countDownTimer != null) {
            countDownTimer.start();
            startTimeAnimation(seconds);
        }
        stopped = false;
    }

    private void createTimer(final int seconds) {
        refreshTimeProgress(seconds);
        // remainingSeconds is decremented per tick rather than derived from millisUntilFinished,
        // so it must be set before the timer starts.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onFinish() {
                // The display is forced to zero and the run ends the same way a wrong answer ends
                // it.
                remainingSeconds = 0;
                countDownTimer.cancel();
                refreshTimeProgress(remainingSeconds);
                finishChallenge();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds--;
                refreshTimeProgress(remainingSeconds);

                if (resumed && soundEnabled) {
                    // The tick sound is skipped while millisUntilFinished is at least
                    // (totalSeconds - 1) seconds; with 60 seconds, ticks reported at 59000 ms or
                    // more stay silent.
                    if (millisUntilFinished < (OneMinuteChallengeActivity.this.totalSeconds - 1) * 1000) {
                        UiFeedback.playTick(OneMinuteChallengeActivity.this);
                    }
                }
            }
        };
    }

    private void startTimeAnimation(int seconds) {
        timeAnimator = c_2.a(mCountTimeTimeTxt)
                .j()
                .a(1000L)
                .a(seconds)
                .c();
    }

    private void refreshTimeProgress(int time) {
        // Negative values are dropped; posting runs the view update on the UI thread.
        if (time >= 0) {
            mCountdownTimeProgress.post(() -> setTimeProgress(time));
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_one_minute_chalenge);
    }

    @Override
    protected void showGuide() {
    }

    @Override
    public void onRightAnswer(Logo logo) {
        points++;
        refreshPointText();
        // questionIndex < 99 covers the first 99 questions; a right answer at position 99 ends the
        // run with 100 points.
        if (questionIndex < 99) {
            AudioPlayer.play(this,
                    SoundEffects.soundPath("correct_2.ogg"));

            showQuestion(questionIndex + 1);
        } else {
            finishChallenge();
        }
    }

    @Override
    public void onWrongAnswer() {
        finishChallenge();
    }

    private void showQuestion(int index) {
        questionIndex = index;
        // The answer is taken from logos by position, and shuffledLogos supplies the three other
        // names.
        Logo logo = logos.get(index);

        // The answer is removed before shuffling so it is not among the three picked, then
        // appended back so the pool keeps its size for the next question; at least four entries
        // are needed.
        shuffledLogos.remove(logo);
        Collections.shuffle(shuffledLogos);

        List<Logo> logoNames = new ArrayList<>();

        logoNames.addAll(shuffledLogos.subList(0, 3));
        // The correct name is added last among the four choices.
        logoNames.add(logo);

        logoNameFragment.setClubs(logoNames);

        shuffledLogos.add(logo);

        logoNameFragment.showQuestion(logo, index);

        logEvent("play_1m_challenge_quiz", new String[]{"item_name", "item_id", "item_location_id"}, new String[]{logo.getName(), "" + logo.getId(), "" + logo.getLevelId()});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // The quiz fragment is attached before loading so it exists when onLoadFinished shows the
        // first question.
        logoNameFragment = new SelectLogoNameFragment();
        getSupportFragmentManager()
                .beginTransaction().add(R.id.play_fragment, logoNameFragment)
                .commit();

        soundEnabled = GamePrefs.isSoundEnabled(this);
        loadLogos();

        // With sound off at launch, the toggle button is hidden.
        if (!soundEnabled) {
            mSoundImg.setVisibility(View.GONE);
        }
    }


    private void setTimeProgress(int time) {
        mCountTimeTimeTxt.setText(time + "");
        mCountdownTimeProgress.setProgress(time);

        // Integer division sets the color bands; with totalSeconds 60, values below 15 are DANGER,
        // 15 to 44 are WARNING, and 45 and up are SUCCESS.
        if (time < (totalSeconds / 4)) {
            mCountdownTimeProgress.setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        } else if (time < (totalSeconds / 4 * 3)) {
            mCountdownTimeProgress.setBootstrapBrand(DefaultBootstrapBrand.WARNING);
        } else {
            mCountdownTimeProgress.setBootstrapBrand(DefaultBootstrapBrand.SUCCESS);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further tick and finish callbacks from reaching a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        dismissResultDialog();
        dismissLoadingDialog();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Once stopped by a wrong answer or time running out, back finishes directly; during a run
        // it goes to the base class handling.
        if (stopped) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A countdown that completed while paused is dismissed here, and its dismiss listener then
        // starts the run.
        if (countdownDialog != null && countdownDialog.isShowing() && countdownDialog.isFinished()) {
            countdownDialog.dismiss();
        }
        // Shows a result that finishChallenge built while paused.
        if (resultDialog != null && !resultDialog.isShowing()) {
            resultDialog.show();
        }
    }

    @OnClick(R.id.imgSound)
    public void onViewClicked() {
        // Only the in-memory flag flips; GamePrefs is not written here.
        soundEnabled = !soundEnabled;
        refreshSoundIcon();
    }

    @Override
    public void onCloseRequested() {
        dismissResultDialog();
        finish();
    }

    @Override
    public void onPlayAgainRequested() {
        showLoadingDialog();
        loadInterstitial(interstitialListener);
    }

    @Override
    public void onContinueRequested() {
        // This uses the same 5-second threshold as the dialog's continue flag; rewardEarned is
        // cleared so only a reward from this video resumes the run.
        if (remainingSeconds > 5) {
            rewardEarned = false;
            showLoadingDialog();
            loadRewardedVideo(rewardedVideoListener);
        } else {
            Toast.makeText(this, R.string.cannot_continue_challenge_msg, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * onRewarded sets rewardEarned, and T_ closes the result dialog and resumes from
     * remainingSeconds only when it is set. U_ acts only when rewardedVideoAd.a() holds: it
     * dismisses the loading dialog, calls b() and shows the condition message.
     */
    private RewardedVideoAdListener rewardedVideoListener = new RewardedVideoAdListener() {
        @Override
        public void onRewarded(RewardItem rewardItem) {
            rewardEarned = true;
        }

        @Override
        public void V_() {

        }

        @Override
        public void U_() {
            if (rewardedVideoAd != null && rewardedVideoAd.a()) {
                dismissLoadingDialog();
                rewardedVideoAd.b();

                Toast.makeText(OneMinuteChallengeActivity.this, R.string.condition_to_continue, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void W_() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {
            // A failed load hides the loading dialog and leaves the result dialog as it was.
            dismissLoadingDialog();
            Toast.makeText(OneMinuteChallengeActivity.this, getString(R.string.cannot_continue_challenge_msg), Toast.LENGTH_LONG).show();

        }

        @Override
        public void X_() {

        }

        @Override
        public void T_() {
            if (rewardEarned) {
                dismissResultDialog();
                resumeTimer();
            }
        }

        @Override
        public void e() {

        }
    };

    /**
     * Share to Facebook
     */
    @Override
    public void onFacebookShare() {
        // Both share paths capture the result dialog's content, so they do nothing unless it is
        // showing.
        if (resultDialog != null && resultDialog.isShowing()) {
            ShareHelper.shareToFacebook(
                    this, resultDialog.captureContent(),
                    getString(R.string.challenge_fb_share_caption),
                    getString(R.string.challenge_fb_share_description),
                    "games.achieves", true);
        }
    }

    /**
     * Share to all channels
     */
    @Override
    public void onShare() {
        if (resultDialog != null && resultDialog.isShowing()) {
            ShareHelper.shareImageSystem(this, resultDialog.captureContent(), getString(R.string.challenge_system_share_title), getString(R.string.playstore_app_link));
        }
    }

    /**
     * Shared with PlayEventActivity; loadInBackground returns queryLogos for the count given at
     * construction.
     */
    public static class LogoLoader extends AsyncTaskLoader {
        private int numLogos;

        public LogoLoader(Context context, int numLogos) {
            super(context);
            this.numLogos = numLogos;
        }

        @Override
        public List<Logo> loadInBackground() {
            return loadLogos();
        }

        public List<Logo> loadLogos() {
            return queryLogos(numLogos);
        }

        // Tries up to five times until exactly the requested number of logos is loaded.
        protected List<Logo> queryLogos(int numLogos) {
            List<Logo> logos = null;
            int numTrials = 5;

            // numTrials-- > 0 is tested first, so at most five queries run. The loop stops early
            // on an exact-size list and otherwise returns the last result, which may be null,
            // empty or the wrong size for the caller to reject.
            while ((numTrials-- > 0) && (logos == null || logos.isEmpty() || logos.size() != numLogos)) {
                logos = Logo.loadRandom(getContext(), numLogos);
            }

            return logos;
        }

    }
}
