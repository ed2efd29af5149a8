/*
 * Lets the player gain coins from hourly and daily countdown gifts, a Facebook link share and a
 * rewarded video, or spend coins on hints. Coin and hint totals are kept in GamePrefs. Each change
 * is written there first, and the new total is then passed to CoinDialogListener, which comes from
 * the host context in onAttach or from setCoinDialogListener. onCreateView fills the reward labels
 * from integer resources and starts both countdowns from the stored claim times. Gift claims come
 * back through onReceiveGift and taps through onClick. The video row stays hidden and unclickable
 * until setVideoReady(true), and share results reach their callback through onActivityResult.
 */
package com.dalmerio.android.app.footballclublogoquiz.fragment.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.styled.alert.dialog.AlertDialogBuilder;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.utils.DimenUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.SoundEffects;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;
import com.dalmerio.android.app.utils.view.CountDownGiftCoinView;

/**
 * Dialog that offers coins through the hourly and daily gifts, hint exchange, sharing and rewarded
 * video. Reports results through CoinDialogListener, which is taken from the host context in
 * onAttach or set with setCoinDialogListener.
 */
public class MoreCoinDialogFragment extends DialogFragment implements
        CountDownGiftCoinView.OnReceiveGiftListener {
    /**
     * Shared by shareApp, which registers the share callback on it, and onActivityResult, which
     * feeds results into it so that callback can run. It is created once in onCreateView and kept
     * if already set.
     */
    public CallbackManager callbackManager;

    @BindView(R.id.coin_exchange)
    LinearLayout mCoinExchangeGift;
    @BindView(R.id.hourly_gift)
    CountDownGiftCoinView mHourlyGift;
    @BindView(R.id.daily_gift)
    CountDownGiftCoinView mDailyGift;
    @BindView(R.id.btn_close)
    BootstrapButton mCloseBtn;
    @BindView(R.id.watch_video_gift)
    LinearLayout mWatchVideoGift;
    /**
     * Looked up by id in onCreateView rather than bound, and shown or hidden together with the
     * loading bar by applyVideoAdState.
     */
    View videoGiftView;
    @BindView(R.id.ad_video_loading_bar)
    ProgressBar mAdVideoLoadingBar;
    @BindView(R.id.exchange_bonus_coin_bubble)
    TextView mExchangeBonusCoinBubble;
    /**
     * Translation captured in onViewCreated and written back when the exchange bubble hides.
     */
    float bubbleOriginY;
    @BindView(R.id.fb_share_app)
    LinearLayout mFbShareApp;
    com.b.a.a.c_2 coinAnimator;
    private CoinDialogListener listener;
    /**
     * Remembered so that a readiness value set before the views exist is applied when onCreateView
     * runs.
     */
    private boolean videoAdReady;

    @SuppressWarnings("ConstantConditions")
    private void setCoinText(View giftView, int coin) {
        // Each gift view holds its own addition_coin_text child, and the number is formatted
        // through the addition_coin string resource.
        TextView coinTextView = giftView.findViewById(R.id.addition_coin_text);
        coinTextView.setText(getString(R.string.addition_coin, coin));
    }

    /**
     * Does nothing when ShareDialog cannot show link content. The reward is paid and shown only
     * when the share result carries a non-empty post ID, so a result without one pays nothing.
     */
    private void shareApp() {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(getResources().getString(R.string.playstore_app_link)))
                    .setShareHashtag(new ShareHashtag.Builder().setHashtag("#FootballClubLogoQuiz").build())
                    .build();

            ShareDialog shareDialog = new ShareDialog(getActivity());
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result shareResult) {
                    try {
                        // The callback can arrive after the fragment has left its activity, so
                        // nothing is paid then. An empty or null post ID also pays nothing.
                        if (getActivity() != null && !TextUtils.isEmpty(shareResult.getPostId())) {
                            int rewardCoins = getResources().getInteger(R.integer.share_app_coin);
                            // addCoins returns the new stored total, and that total, not the
                            // reward, goes to the listener.
                            int totalCoins = GamePrefs.addCoins(getActivity(), rewardCoins);
                            if (listener != null) {
                                listener.onCoinsEarned(totalCoins);
                            }
                            // Shown even when no listener is set, unlike the gift rewards in
                            // onReceiveGift.
                            UiFeedback.showReceivedCoin(getActivity(), rewardCoins);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCancel() {
                    Log.d("PAM", "onCancel");
                }

                @Override
                public void onError(FacebookException facebookException) {
                    Log.d("PAM", "onError");
                }
            });
            shareDialog.show(linkContent, ShareDialog.Mode.AUTOMATIC);
        }
    }

    /**
     * The views are touched on the UI thread. Nothing happens while getActivity() returns null;
     * onCreateView applies the stored videoAdReady later.
     */
    private void updateVideoStateOnUiThread(final boolean ready) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> applyVideoAdState(ready));
        }
    }

    private void applyVideoAdState(boolean ready) {
        // Views are null until onCreateView binds them, so an early setVideoReady only stores the
        // value.
        if (mWatchVideoGift == null || getActivity() == null) {
            return;
        }

        // Readiness swaps the two views. For example, false hides the gift, shows the loading bar
        // and makes the row ignore taps; true does the reverse.
        videoGiftView.setVisibility(ready ? View.VISIBLE : View.GONE);
        mAdVideoLoadingBar.setVisibility(!ready ? View.VISIBLE : View.GONE);
        mWatchVideoGift.setClickable(ready);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_more_coin, null);
        ButterKnife.bind(this, view);

        // create callback manager
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        videoGiftView = view.findViewById(R.id.video_gift_bonus_coin);
        TextView videoBonusCoin = view.findViewById(R.id.video_gift_bonus_coin)
                .findViewById(R.id.addition_coin_text);
        // The video reward is shown as a bare number from watch_video_coin, with no leading plus
        // sign.
        videoBonusCoin.setText(getResources().getInteger(R.integer.watch_video_coin) + "");
        View exchangeBonusCoinView = view.findViewById(R.id.exchange_bonus_coin);
        TextView exchangeBonusCoinTextView = exchangeBonusCoinView.findViewById(R.id.addition_coin_text);
        // The "+2" label must match exchangeHintCount in onClick, which also hard-codes 2.
        exchangeBonusCoinTextView.setText("+2");
        // The shared coin row is reused for hints: its icon is swapped and resized to 15 by 25 dp,
        // and requestLayout makes the new size take effect.
        ImageView hintView = exchangeBonusCoinView.findViewById(R.id.addition_coin_icon);
        hintView.setImageResource(R.drawable.ic_hint_small);
        hintView.getLayoutParams().width = DimenUtils.dpToPixels(15.0F);
        hintView.getLayoutParams().height = DimenUtils.dpToPixels(25.0F);
        hintView.requestLayout();

        // Read once so that both countdowns are measured from the same instant.
        long now = System.currentTimeMillis();

        mHourlyGift.setOnReceiveGiftListener(this);
        setCoinText(mHourlyGift.getGiftView(),
                getResources().getInteger(R.integer.hourly_gift_coin));
        long lastReceivedHourlyGiftTime = GamePrefs.getHourlyGiftTime(getContext());
        // The delay is one period minus the time since the last claim. For example, with a period
        // of 3,600,000 ms, a claim 1,000,000 ms ago leaves 2,600,000 ms.
        long hourlyGiftDelay = getActivity().getResources()
                .getInteger(R.integer.hour_to_millisecond) - (now - lastReceivedHourlyGiftTime);
        // A claim older than one period gives a negative value, such as -400,000 for a claim
        // 4,000,000 ms ago, which is clamped so the gift is ready at once.
        if (hourlyGiftDelay < 0) {
            hourlyGiftDelay = 0;
        }
        mHourlyGift.setTime(hourlyGiftDelay);

        mDailyGift.setOnReceiveGiftListener(this);
        setCoinText(mDailyGift.getGiftView(),
                getResources().getInteger(R.integer.daily_gift_coin));
        long dailyGiftDelay = UiFeedback.getDailyGiftRemaining(getActivity(), now);
        mDailyGift.setTime(dailyGiftDelay);

        // Applies any ad state set through setVideoReady before the views existed.
        updateVideoStateOnUiThread(videoAdReady);

        View shareAppView = view.findViewById(R.id.share_app_bonus_coin);
        TextView shareCoin = shareAppView.findViewById(R.id.addition_coin_text);
        shareCoin.setText("+" + getResources().getInteger(R.integer.share_app_coin));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results must pass through the callback manager, or the share callback in shareApp never
        // fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the listener unchanged, so one set
        // earlier through setCoinDialogListener survives this step.
        if (context instanceof CoinDialogListener) {
            this.listener = (CoinDialogListener) context;
        }
    }

    /**
     * @param savedInstanceState The last saved instance state of the Fragment,
     *                           or null if this is a freshly created Fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with the given theme, so the layout draws the whole dialog.
        setStyle(STYLE_NO_FRAME, R.style.AppDialogNoTitleTheme);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The offset from the laid-out position is known before layout. The end listener of the
        // exchange animation restores it, so every run starts from the same spot.
        bubbleOriginY = mExchangeBonusCoinBubble.getTranslationY();
    }

    /**
     * onDetach clears this, so a listener set here has to be set again for a later attach.
     */
    public void setCoinDialogListener(CoinDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveGift(View v) {
        UiFeedback.playClickFeedback(getActivity());

        // The -1 values stand for "no gift matched". A view id other than the two gifts leaves
        // totalCoins negative, so nothing is reported.
        int rewardCoins = -1, totalCoins = -1;
        switch (v.getId()) {
            case R.id.hourly_gift: {
                rewardCoins = getActivity().getResources()
                        .getInteger(R.integer.hourly_gift_coin);
                totalCoins = GamePrefs.addCoins(getActivity(), rewardCoins);
                // Storing the claim time is what makes the next onCreateView compute a full delay
                // for this gift.
                GamePrefs.setHourlyGiftTime(getContext());
                mHourlyGift.restartCountDown();
                break;
            }
            case R.id.daily_gift: {
                rewardCoins = getActivity().getResources()
                        .getInteger(R.integer.daily_gift_coin);
                totalCoins = GamePrefs.addCoins(getActivity(), rewardCoins);
                GamePrefs.setDailyGiftTime(getContext());
                // Unlike the hourly gift, the daily wait is recomputed by UiFeedback and set
                // before its countdown restarts.
                mDailyGift.setTime(UiFeedback.getDailyGiftRemaining(getActivity(),
                        System.currentTimeMillis()));
                mDailyGift.startCountDown();
                break;
            }
        }

        // Coins are already stored at this point; without a listener the player gets no total
        // update and no reward feedback.
        if (totalCoins >= 0 && listener != null) {
            listener.onCoinsEarned(totalCoins);
            if (rewardCoins > 0) {
                UiFeedback.showReceivedCoin(getActivity(), rewardCoins);
            }
        }
    }

    @Override
    public void onDetach() {
        // Detaches from the gift views and drops the listener before super.onDetach(), so no
        // further gift claims reach this fragment.
        mDailyGift.setOnReceiveGiftListener(null);
        mHourlyGift.setOnReceiveGiftListener(null);
        listener = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * May be called before the view exists or from a thread other than the UI thread; the value is
     * stored and the view update is posted to the UI thread.
     */
    public void setVideoReady(boolean videoAdReady) {
        this.videoAdReady = videoAdReady;
        updateVideoStateOnUiThread(videoAdReady);
    }

    @OnClick({R.id.btn_close, R.id.coin_exchange, R.id.fb_share_app, R.id.watch_video_gift})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                UiFeedback.playClickFeedback(getActivity());
                // Dismisses even if the host has already saved its state, rather than throwing.
                dismissAllowingStateLoss();
                break;

            case R.id.coin_exchange: {
                UiFeedback.playClickFeedback(getActivity());
                int hintPrice = getResources().getInteger(R.integer.hint_to_coin);
                int exchangeHintCount = 2;
                // Price per hint times two. For example, a hint_to_coin of 10 costs 20 coins for 2
                // hints.
                int coinNeed = hintPrice * exchangeHintCount;

                // The balance is checked before the negative addCoins, so a successful exchange
                // never takes the stored count below zero.
                if (GamePrefs.getCoinCount(getContext()) >= coinNeed) {
                    int coinCount = GamePrefs.addCoins(getContext(), -coinNeed);
                    // addHints returns the new hint total, which is reported through
                    // onCoinsExchanged.
                    int hintCount = GamePrefs.addHints(getContext(), exchangeHintCount);

                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    if (coinAnimator != null) {
                        coinAnimator.c();
                    }
                    coinAnimator = com.b.a.a.c_2.a(mExchangeBonusCoinBubble)
                            .b(mExchangeBonusCoinBubble.getY(), mExchangeBonusCoinBubble.getY() - dm.heightPixels / 10)
                            .a(new com.b.a.a.b_2.a_2() {
                                @Override
                                public void a() {
                                    mExchangeBonusCoinBubble.setVisibility(View.VISIBLE);
                                    SoundEffects.playSound(getContext(), "picked_coin.mp3");
                                }
                            })
                            .a(new com.b.a.a.b_2.b_3() {
                                @Override
                                public void a() {
                                    mExchangeBonusCoinBubble.setVisibility(View.GONE);
                                    mExchangeBonusCoinBubble.setTranslationY(bubbleOriginY);
                                }
                            })
                            .a(2000L)
                            .c();

                    if (coinCount >= 0 && listener != null) {
                        listener.onCoinsEarned(coinCount);
                        listener.onCoinsExchanged(hintCount);
                    }

                } else {
                    // The message gets the coin cost and the hint count, for example 20 and 2.
                    new AlertDialogBuilder(getContext())
                            .setTitle(getString(R.string.not_enough_coin))
                            .setMessage(getString(R.string.not_enough_coin_to_exchange_msg, coinNeed, exchangeHintCount))
                            .setCancelButton(getString(android.R.string.ok))
                            .setCancelable(true, true)
                            .setDialogType(7)
                            .show();
                }
                break;
            }

            case R.id.fb_share_app:
                shareApp();
                break;

            case R.id.watch_video_gift:
                // No coins are paid here; the host plays the video and grants the reward itself.
                if (listener != null) {
                    listener.onWatchVideoRequested();
                }
                break;
        }
    }

    /**
     * Both number callbacks receive running totals read back from GamePrefs, not the amount that
     * changed.
     */
    public interface CoinDialogListener {
        void onCoinsExchanged(int totalHints);

        void onCoinsEarned(int totalCoins);

        void onWatchVideoRequested();
    }
}
