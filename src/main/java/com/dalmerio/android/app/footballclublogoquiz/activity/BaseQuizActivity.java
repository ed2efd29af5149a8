/*
 * Sets up a full-screen quiz screen without a title bar, binds the hint, coin and status labels,
 * and runs the banner, interstitial and rewarded-video ads alongside the more-coins dialog.
 * onCreate asks the subclass for its layout through initContentView. It enables the header views
 * only when that layout has a hint image view, so later label updates check hasHintView first.
 * Rewarded-video callbacks add coins through GamePrefs, update the coin label and tell the open
 * dialog whether a video can be offered. When QuizApplication.isPro is true, the banner is hidden
 * and no interstitial is requested or shown.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jirbo.adcolony.AdColonyAdapter;
import com.dalmerio.android.app.footballclublogoquiz.QuizApplication;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.analytics.AnalyticsLogger;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;
import com.dalmerio.android.app.footballclublogoquiz.fragment.dialog.MoreCoinDialogFragment;

import java.util.Random;

public abstract class BaseQuizActivity extends AppCompatActivity
		implements MoreCoinDialogFragment.CoinDialogListener, RewardedVideoAdListener {
	/**
	 * Header views filled by initViews; they stay null when the layout has no hint image view,
	 * which is why each setter checks for null.
	 */
	protected TextView statusText;
	protected TextView hintCountView;
	protected LinearLayout actionCenterBar;
	protected TextView coinCountView;
	protected ImageButton addMoreCoinButton;
	protected ImageButton proVersionButton;

	/**
	 * Starts true, and onCreate clears it when the layout lacks R.id.hint_image_view; after that
	 * it gates every header update except setStatusText.
	 */
	protected boolean hasHintView = true;
	/**
	 * When false, setUpRewardedVideoAd attaches no listener and onCreate loads no interstitial.
	 */
	protected boolean adsEnabled = true;
	/**
	 * The dialog most recently shown by showMoreCoinDialog; its listener is detached in onDestroy
	 * and reattached after state restore.
	 */
	private MoreCoinDialogFragment moreCoinDialog;
	protected AnalyticsLogger eventLogger;
	protected RewardedVideoAd rewardedVideoAd;
	protected InterstitialAd interstitialAd;
	/**
	 * True between onResume and onPause; showMoreCoinDialog does nothing while it is false, so no
	 * dialog is shown on a paused screen.
	 */
	protected boolean resumed;

	/**
	 * Stores the result of MobileAds.a(this) and registers this activity as its listener only when
	 * adsEnabled; runs in onCreate and again after state restore.
	 */
	private void setUpRewardedVideoAd() {
		rewardedVideoAd = MobileAds.a(this);
		if (adsEnabled) {
			rewardedVideoAd.setRewardedVideoAdListener(this);
		}
	}

	/**
	 * Reloads with this activity as the listener; used after a video closes and before the coin
	 * dialog opens.
	 */
	private void reloadRewardedVideo() {
		loadRewardedVideo(this);
	}

	/**
	 * Only acts on layouts that contain R.id.adView. The banner is made visible before loading
	 * starts, and the listener below hides it again only if the load fails.
	 */
	private void onPurchaseReady() {
		if (findViewById(R.id.adView) != null) {
			AdView adView = findViewById(R.id.adView);
			adView.requestLayout();
			if (adView != null) {
				MobileAds.a(getApplicationContext(),
						getString(R.string.ads_app_id));
				postOnUiThread(() -> showAdView(adView));
				AdRequest request = UiFeedback.buildAdRequest();
				// Hides the banner again when it fails to load
				adView.setAdListener(new AdListener() {
					private void hideAdView(final AdView adView) {
						adView.setVisibility(View.GONE);
					}

					@Override
					public void onAdFailedToLoad(final int errorCode) {
						super.onAdFailedToLoad(errorCode);
						postOnUiThread(() -> hideAdView(adView));
					}
				});
				adView.loadAd(request);
			}
		}
	}

	/**
	 * Installs the layout's toolbar as the action bar and turns off its up arrow, home icon and
	 * title.
	 */
	private void setUpToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		}

	}

	private void showRewardedVideo() {
		rewardedVideoAd.b();
	}

	protected abstract void showGuide();

	/**
	 * Passes every result on to the dialog's callbackManager when the dialog and its manager both
	 * exist.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (moreCoinDialog != null && moreCoinDialog.callbackManager != null) {
			moreCoinDialog.callbackManager.onActivityResult(requestCode,
					resultCode, data);
		}
	}

	/**
	 * The order matters. The window feature has to be requested before the content view is set,
	 * and hasHintView can only be tested after initContentView has inflated the layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initContentView();
		// Example: a layout without hint_image_view makes this false, so initViews is skipped and
		// every header view stays null.
		hasHintView = hasHintView && findViewById(R.id.hint_image_view) != null;
		setUpToolbar();

		if (hasHintView) {
			initViews();
		}
		if (isCompletedCountShown()) {
			showCompletedIcon();
		}
		eventLogger = new AnalyticsLogger(this);
		// Either hides the banner for pro users or shows it and starts loading it.
		onClosed();
		setUpRewardedVideoAd();
		if (adsEnabled) {
			loadInterstitialAd();
		}
	}

	/**
	 * Detaches the dialog and rewarded-video listeners so neither keeps calling into this activity
	 * after it is gone.
	 */
	@Override
	protected void onDestroy() {
		if (moreCoinDialog != null) {
			moreCoinDialog.setCoinDialogListener(null);
		}
		// This runs on every destroy. showGuideIfNotSkipped tests GamePrefs.isGuideSkipped before
		// calling showGuide.
		GamePrefs.skipGuide(this);
		if (rewardedVideoAd != null) {
			rewardedVideoAd.setRewardedVideoAdListener(null);
			rewardedVideoAd.c(this);
		}
		super.onDestroy();
	}

	/**
	 * The home item finishes the screen, but the call still falls through to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Clearing resumed makes a click on the add-coin button show nothing until onResume runs
	 * again.
	 */
	@Override
	protected void onPause() {
		if (rewardedVideoAd != null) {
			rewardedVideoAd.a(this);
		}
		resumed = false;
		super.onPause();
	}

	/**
	 * Reattaches the dialog listener, then repeats the rewarded-video and banner setup from
	 * onCreate.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (moreCoinDialog != null) {
			moreCoinDialog.setCoinDialogListener(this);
		}
		setUpRewardedVideoAd();
		onClosed();
	}

	/**
	 * Re-reads the completed, hint and coin counts from GamePrefs on every resume. The completed
	 * count is written only when a subclass makes isCompletedCountShown return true.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (isCompletedCountShown()) {
			setStatusNumber(GamePrefs.getCompletedCount(this));
		}
		setHintCount(GamePrefs.getHintCount(this));
		postCoinCount(GamePrefs.getCoinCount(this));
		if (rewardedVideoAd != null) {
			rewardedVideoAd.b(this);
		}
	}

	protected void loadInterstitialAd() {
		loadInterstitial(null);
	}

	/**
	 * Subclasses set the content view here; onCreate calls it before looking up any view.
	 */
	protected abstract void initContentView();

	/**
	 * Each call replaces interstitialAd with a new instance. For pro users the method returns
	 * early, and the field keeps its previous value, which stays null if no instance was ever
	 * created.
	 */
	protected void loadInterstitial(AdListener adListener) {
		if (QuizApplication.isPro()) {
			return;
		}
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.full_screen_ads));
		AdRequest request = UiFeedback.buildAdRequest();
		interstitialAd.setAdListener(adListener);
		interstitialAd.loadAd(request);
	}
	/**
	 * Defaults to false; when a subclass returns true, onCreate adds the completed icon and
	 * onResume writes the completed count.
	 */
	protected boolean isCompletedCountShown() {
		return false;
	}


	/**
	 * Returns true with a probability of one in N, where N is the show_ad_ratio resource. For
	 * example, N = 3 lets nextInt return 0, 1 or 2, so about one call in three returns true. N
	 * must be positive, or nextInt throws.
	 */
	protected boolean shouldShowAd() {
		return new Random().nextInt(getResources().getInteger(R.integer.show_ad_ratio)) == 0;
	}

	protected void showInterstitialAd() {
		showInterstitialIfReady(null);
	}
	/**
	 * The Handler is bound to the calling thread's looper, so the runnable reaches the UI thread
	 * only when posted from it; an exception here is printed and the runnable is dropped.
	 */
	protected void postOnUiThread(Runnable runnable) {
		try {
			new Handler().post(runnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both overloads use eventLogger, which exists only once onCreate has run.
	 */
	protected void logEvent(String event) {
		eventLogger.logEvent(event);
	}

	/**
	 * param and value are parallel arrays passed through as given; onCoinsEarned sends a single
	 * pair.
	 */
	protected void logEvent(String event, String[] param, String[] value) {
		eventLogger.logEventWithParams(event, param, value);
	}


	/**
	 * Does nothing until a dialog has been created.
	 */
	private void notifyVideoAvailability(final boolean videoReady) {
		if (moreCoinDialog != null) {
			moreCoinDialog.setVideoReady(videoReady);
		}
	}

	/**
	 * Logs, then immediately asks for another video through reloadRewardedVideo.
	 */
	@Override
	public void T_() {
		Log.i("PAM", "Rewarded: onRewardedVideoAdClosed");
		reloadRewardedVideo();
	}

	/**
	 * Logs and tells the dialog that a video is available.
	 */
	@Override
	public void U_() {
		Log.i("PAM", "Rewarded: onRewardedVideoAdLoaded");
		notifyVideoAvailability(true);
	}

	@Override
	public void V_() {
		Log.i("PAM", "Rewarded: onRewardedVideoAdOpened");
	}

	@Override
	public void W_() {
		Log.i("PAM", "Rewarded: onRewardedVideoStarted");
	}

	@Override
	public void X_() {
		Log.i("PAM", "Rewarded: onRewardedVideoCompleted");
	}

	/**
	 * Passes rewardItem.b() to GamePrefs.addCoins, shows the returned value on the coin label and
	 * then shows the received-coin feedback for the same number.
	 */
	@Override
	public void onRewarded(final RewardItem rewardItem) {
		Log.i("PAM",
				"Rewarded:  onRewarded! currency: " + rewardItem.a() + "  amount: "
						+ rewardItem.b());
		if (rewardItem != null) {
			postCoinCount(GamePrefs.addCoins(this, rewardItem.b()));
			UiFeedback.showReceivedCoin(this, rewardItem.b());
		}

	}

	@Override
	public void e() {
		Log.i("PAM", "Rewarded: onRewardedVideoAdLeftApplication ");
	}

	/**
	 * A new load starts only when rewardedVideoAd exists and rewardedVideoAd.a() is false, and the
	 * given listener replaces the current one. In every case the dialog is then given the current
	 * value of rewardedVideoAd.a().
	 */
	public void loadRewardedVideo(final RewardedVideoAdListener videoAdListener) {
		if (rewardedVideoAd != null && !rewardedVideoAd.a()) {
			// Non-personalized request with AdColony and AdMob extras
			Bundle extra = new Bundle();
			extra.putBoolean("_noRefresh", true);
			extra.putString("npa", "1");
			rewardedVideoAd.setRewardedVideoAdListener(videoAdListener);
			com.jirbo.adcolony.b_2.a("1");
			com.jirbo.adcolony.b_2.a(true);
			AdRequest request = UiFeedback.newAdRequestBuilder()
					.addNetworkExtrasBundle(AdColonyAdapter.class, com.jirbo.adcolony.b_2.a())
					.addNetworkExtrasBundle(AdMobAdapter.class, extra)
					.build();
			rewardedVideoAd.loadAd(getString(R.string.video_reward_ads), request);
		}
		notifyVideoAvailability(rewardedVideoAd.a());
	}

	/**
	 * Only logs, so the dialog keeps whatever availability it was last told.
	 */
	@Override
	public void onRewardedVideoAdFailedToLoad(final int errorCode) {
		Log.i("PAM",
				"Rewarded: onRewardedVideoAdFailedToLoad: " + errorCode);
	}

	/**
	 * Writes the count as text and silently skips layouts without header views; setStatusNumber
	 * follows the same rule.
	 */
	protected void setHintCount(final int count) {
		if (hasHintView && hintCountView != null) {
			hintCountView.setText("" + count);
		}
	}

	protected void setStatusNumber(final int number) {
		if (hasHintView && statusText != null) {
			statusText.setText("" + number);
		}
	}

	/**
	 * Unlike setStatusNumber, this ignores hasHintView and only needs statusText to have been
	 * found.
	 */
	protected void setStatusText(String text) {
		if (statusText != null) {
			statusText.setText(text);
		}
	}

	/**
	 * Goes through the label's own post, so the text changes on the UI thread whichever thread
	 * calls this.
	 */
	protected void postCoinCount(final int coins) {
		if (hasHintView && coinCountView != null) {
			coinCountView.post(() -> {
				updateCoinCount(coins);
			});
		}
	}

	private void updateCoinCount(final int coins) {
		coinCountView.setText("" + coins);
	}

	/**
	 * For non-pro users, posts displayInterstitial only when interstitialAd.a() is true; otherwise
	 * nothing happens.
	 */
	protected void showInterstitialIfReady(final AdListener adListener) {
		if (QuizApplication.isPro()) {
			return;
		}
		if (interstitialAd.a()) {
			postOnUiThread(() -> {
				displayInterstitial();
			});
		}
	}

	/**
	 * Dialog callback that shows the new total and logs it as numCoin on a receive_gift event.
	 */
	@Override
	public void onCoinsEarned(final int totalCoins) {
		postCoinCount(totalCoins);
		logEvent("receive_gift",
				new String[]{"numCoin"},
				new String[]{"" + totalCoins});
	}

	/**
	 * Requests a replacement right after showing, so the next showInterstitialIfReady checks a
	 * fresh instance.
	 */
	private void displayInterstitial() {
		interstitialAd.b();
		loadInterstitial(null);
	}

	private static void showAdView(final AdView adView) {
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCoinsExchanged(final int totalHints) {
		setHintCount(totalHints);
	}

	/**
	 * Pro users get the banner hidden; everyone else goes to onPurchaseReady, which shows and
	 * loads it.
	 */
	private void onClosed() {
		if (QuizApplication.isPro()) {
			AdView adView = (AdView) findViewById(R.id.adView);
			if (adView != null) {
				adView.setVisibility(View.GONE);
			}
		} else {
			onPurchaseReady();
		}
	}

	protected void showGuideIfNotSkipped() {
		if (!GamePrefs.isGuideSkipped(this)) {
			showGuide();
		}
	}

	/**
	 * Runs only for layouts with the hint image view; such layouts must also contain
	 * btn_add_more_coin, since its click listener is set without a null check.
	 */
	protected void initViews() {
		actionCenterBar = findViewById(R.id.action_center_bar);
		proVersionButton = findViewById(R.id.btn_pro_version);
		statusText = findViewById(R.id.status_text);
		hintCountView = findViewById(R.id.num_hint);
		coinCountView = findViewById(R.id.num_coin);
		addMoreCoinButton = findViewById(R.id.btn_add_more_coin);
		addMoreCoinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				UiFeedback.playClickFeedback(BaseQuizActivity.this);
				showMoreCoinDialog();
			}
		});

	}

	/**
	 * Reloads the video first. Any earlier dialog is then detached and dismissed with state loss
	 * allowed, so the dismissal does not throw after state has been saved. Availability is passed
	 * to the new dialog before it is shown.
	 */
	protected void showMoreCoinDialog() {
		if (!resumed) {
			return;
		}
		reloadRewardedVideo();
		if (moreCoinDialog != null) {
			moreCoinDialog.setCoinDialogListener(null);
			moreCoinDialog.dismissAllowingStateLoss();
			moreCoinDialog = null;
		}
		moreCoinDialog = new MoreCoinDialogFragment();
		notifyVideoAvailability(rewardedVideoAd.a());
		moreCoinDialog.show(getSupportFragmentManager(), "more_coin_fragment");
	}


	/**
	 * Puts the completed drawable on the left side of the status text.
	 */
	protected void showCompletedIcon() {
		if (hasHintView && statusText != null) {
			Drawable drawable = getResources().getDrawable(R.drawable.ic_completed);
			statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
	}

	@Override
	public void onWatchVideoRequested() {
		showRewardedVideoIfReady();
	}


	/**
	 * Posts the video only when rewardedVideoAd.a() is true; a NullPointerException raised here is
	 * printed rather than thrown.
	 */
	protected void showRewardedVideoIfReady() {
		try {
			if (rewardedVideoAd.a()) {
				postOnUiThread(() -> {
					showRewardedVideo();
				});
			}
		} catch (NullPointerException exc) {
			exc.printStackTrace();
		}
	}
}
