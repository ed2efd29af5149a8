/*
 * Runs the quiz screen for one level, showing one logo at a time. It reads the level id and
 * starting position from the launching intent. It then loads that level's logos through a loader
 * while a non-cancelable loading dialog is shown, and passes the chosen logo to a
 * LogoPlayFragment. The fields logos and logoPosition are the shared state, and showLogo is the
 * single place that moves the position, refreshes the arrows and logs a play event. A correct
 * answer credits coins, shows the passed dialog and may offer the event, while leaving or moving
 * off an unpassed logo asks for confirmation first. Hint purchases go from the buy dialog to
 * PurchaseManager, whose callbacks add the hints and build the success dialog.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.styled.alert.dialog.AlertDialogBuilder;
import com.styled.alert.dialog.OnNegativeListener;
import com.styled.alert.dialog.OnPositiveListener;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.billing.ProductCatalog;
import com.dalmerio.android.app.footballclublogoquiz.billing.PurchaseManager;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.fragment.LogoPlayFragment;
import com.dalmerio.android.app.footballclublogoquiz.fragment.dialog.AskJoinEventDialogFragment;
import com.dalmerio.android.app.footballclublogoquiz.fragment.dialog.BuyHintDialogFragment;
import com.dalmerio.android.app.footballclublogoquiz.fragment.dialog.LogoQuizPassedDialogFragment;
import com.dalmerio.android.app.footballclublogoquiz.helper.AssetImageHelper;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.SoundEffects;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;

import iab.billing.google.play.store.helper.model.HintItem;

import java.util.List;

public class LogoPlayActivity extends BaseQuizActivity implements LoaderManager.LoaderCallbacks<List<Logo>>,
        PurchaseManager.PurchaseCallback, LogoPlayFragment.LogoPlayListener, BuyHintDialogFragment.BuyHintClickListener,
        LogoQuizPassedDialogFragment.LogoQuizPassedListener {
    /**
     * Filled, together with mNextBtn, by ButterKnife.bind in onCreate; updateNavButtons hides it
     * on the first logo.
     */
    @BindView(R.id.btn_previous)
    ImageView mPreviousBtn;
    @BindView(R.id.btn_next)
    ImageView mNextBtn;

    /**
     * Assigned on each correct answer and never reset to null, so handleNavigationClick sees it as
     * non-null from the first correct answer on.
     */
    com.b.a.a.c_2 navPulseAnimator;

    /**
     * Shown in onCreate; the activity never dismisses it, because the fragment closes its own
     * dialog from its listener callback.
     */
    private LoadingDialogFragment loadingDialog;

    private PurchaseManager billingManager;

    /**
     * Kept so showLogo can hand each logo to the fragment added in onCreate.
     */
    private LogoPlayFragment logoFragment;

    /**
     * Defaults to 1 when there is no intent or the extra is absent.
     */
    private long levelId;

    /**
     * Index into logos; onLoadFinished passes the intent's value straight to showLogo, so it must
     * lie within the loaded list.
     */
    private int logoPosition;
    /**
     * Null until the loader delivers and again after onLoaderReset; the back, arrow and nav-button
     * handlers check for null before use.
     */
    private List<Logo> logos;

    /**
     * Replaced on each onPurchaseReady, so at most one buy dialog is tracked at a time.
     */
    private BuyHintDialogFragment buyHintDialog;

    private LogoQuizPassedDialogFragment passedDialog;

    /**
     * Held so showQuitConfirm can dismiss a confirmation that is still showing before it opens
     * another.
     */
    private Dialog quitDialog;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_logo_play);
    }

    @Override
    protected boolean isCompletedCountShown() {
        return true;
    }

    @Override
    protected void showGuide() {

    }

    @Override
    public void onBackPressed() {
        // Leaving an unsolved logo needs confirmation
        if (logos != null && !logos.get(logoPosition).isPassed()) {
            // Confirming calls finish directly rather than super.onBackPressed, so any base-class
            // back handling is skipped on this path.
            showQuitConfirm(new OnPositiveListener() {
                @Override
                public void onPositive(final Dialog dialog) {
                    dialog.dismiss();
                    LogoPlayActivity.this.finish();
                }
            });
        } else {
            // Reached when the logo is already passed or the logos have not loaded, with no
            // confirmation.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the arrows before any other step so later handlers can use mPreviousBtn and
        // mNextBtn.
        ButterKnife.bind(this);
        // Released in onDestroy and set to null; every later use checks for null except
        // onBuyClicked.
        billingManager = new PurchaseManager(this, ProductCatalog.getInstance().getProductList(), this);
        logoFragment = new LogoPlayFragment();
        // The fragment is added before loading starts, because onLoadFinished calls showQuestion
        // on it through showLogo.
        getSupportFragmentManager().beginTransaction().add(R.id.play_fragment, logoFragment).commit();
        Intent intent = getIntent();
        if (intent != null) {
            // For example, an intent without extras gives level 1, position 0.
            levelId = intent.getLongExtra("level_id", 1);
            logoPosition = intent.getIntExtra("logo_position", 0);
        } else {
            levelId = 1;
            logoPosition = 0;
        }
        startLoading();
        loadingDialog = new LoadingDialogFragment();
        // Non-cancelable, so Back cannot close it while the logos are still loading.
        loadingDialog.setCancelable(false);
        loadingDialog.show(getSupportFragmentManager(), "loading_dialog");
    }

    @Override
    protected void onDestroy() {
        if (billingManager != null) {
            billingManager.release();
            // Set to null so onResume and onHintSelected skip the released manager.
            billingManager = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (billingManager != null) {
            // Runs on every resume, including the first one after onCreate.
            billingManager.retryConnection();
        }
    }

    private void updateNavButtons() {
        if (logos != null) {
            // For example, with 10 logos, position 0 hides previous and position 9 hides next;
            // with a single logo both arrows are hidden.
            mPreviousBtn.setVisibility(logoPosition == 0 ? View.GONE : View.VISIBLE);
            mNextBtn.setVisibility(logoPosition == logos.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    // Starts loading the logos of the current level
    private void startLoading() {
        Bundle args = new Bundle();
        args.putLong("level_id", levelId);
        // Loader id 3 with the level in args; initLoader reuses an existing loader with that id,
        // and forceLoad starts a load in either case.
        getSupportLoaderManager().initLoader(3, args, this).forceLoad();
    }

    private void showAskJoinEventDialog() {
        // When resumed is false the offer is dropped, not queued for later.
        if (!resumed) {
            return;
        }
        new AskJoinEventDialogFragment().show(getSupportFragmentManager(), "ask_join_event_dialog");
    }

    @Override
    public Loader<List<Logo>> onCreateLoader(int i, Bundle bundle) {
        // Ignores the id and bundle and builds the loader from the levelId field.
        return new LogoListActivity.LogoLoader(this, levelId);
    }

    @Override
    public void onLoadFinished(final Loader<List<Logo>> loader, final List<Logo> data) {
        if (data != null) {
            this.logos = data;
            showLogo(logoPosition);
        } else {
            // On null data, logos keeps its earlier value and no logo is shown.
            UiFeedback.showErrorDialog(this);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Logo>> loader) {
        // Clearing logos makes the back and arrow handlers act as if nothing were loaded.
        logos = null;
    }

    /**
     * Adds the resource coin reward, bumps the completed count, starts the pulse, shows the passed
     * dialog, logs the score and, when GamePrefs says the event can be offered today, shows the
     * join-event dialog.
     */
    @Override
    public void onRightAnswer(Logo logo) {
        // The totals returned by GamePrefs feed the on-screen coin and completed counters
        // directly.
        postCoinCount(GamePrefs.addCoins(this, getResources().getInteger(R.integer.logo_passed_coin)));
        setStatusNumber(GamePrefs.incrementCompleted(this));
        // Pulse the navigation buttons until the player moves on
        navPulseAnimator = com.b.a.a.c_2.a(mNextBtn, mPreviousBtn)
                .f(1.0F, 2.0F, 1.0F)
                .c(0.4F, 1.0F, 0.4F)
                .a(2000L)
                .a(ValueAnimator.INFINITE)
                .a(new com.b.a.a.b_2.a_2() {
                    @Override
                    public void a() {
                        UiFeedback.playCongratulation(LogoPlayActivity.this);
                    }
                })
                .c();
        // A new passed dialog is created per correct answer; onNextClicked dismisses the one
        // stored here.
        passedDialog = new LogoQuizPassedDialogFragment();
        passedDialog.setWonLogoBitmap(AssetImageHelper.loadLogo(this, logo.getImage()));
        passedDialog.show(getSupportFragmentManager(), "logo_passed_dialog");
        // Ids are turned into strings by concatenation to fit the String[] parameter list.
        logEvent("post_score", new String[]{"item_name", "item_id", "item_location_id"},
                new String[]{logo.getName(), "" + logo.getId(), "" + logo.getLevelId()});
        // Even when the event is offered today, showAskJoinEventDialog still drops it if the
        // activity is not resumed.
        if (GamePrefs.canOfferEventToday(this)) {
            showAskJoinEventDialog();
        }
    }

    @Override
    public void onWrongAnswer() {

    }

    @Override
    public void onNextClicked() {
        // Unlike the arrows, this path skips handleNavigationClick, so neither the arrow reset nor
        // the interstitial check runs.
        passedDialog.dismiss();
        // Moves on as the next arrow does; the last logo has no next one.
        if (logoPosition < logos.size() - 1) {
            showLogo(logoPosition + 1);
        }
    }

    @Override
    public void onPurchaseReady() {
        if (!resumed) {
            return;
        }
        if (buyHintDialog != null) {
            // dismissAllowingStateLoss does not throw if state was already saved; the old dialog
            // is closed before a new one is shown.
            buyHintDialog.dismissAllowingStateLoss();
            buyHintDialog = null;
        }
        buyHintDialog = new BuyHintDialogFragment();
        buyHintDialog.show(getSupportFragmentManager(), "payment_dialog");
    }

    @Override
    public void onHintSelected(HintItem item) {
        // A null item, or a manager already released in onDestroy, makes the call a no-op.
        if (billingManager != null && item != null) {
            if (eventLogger != null) {
                eventLogger.logEventWithParams("buy_hint_pack", new String[] {"sku"}, new String[] {item.getProductId()});
            }
            billingManager.onHintSelected(item);
        }
    }

    @Override
    public AlertDialogBuilder createPurchaseDialog(HintItem hintItem) {
        if (hintItem != null) {
            // Hints are credited before the dialog is built; for example, a pack with a hint
            // amount of 50 adds 50, and the message shows 50.
            int hints = GamePrefs.addHints(this, (int) hintItem.getHintAmount());
            setHintCount(hints);
            if (eventLogger != null) {
                eventLogger.logEventWithParams("buy_hint_pack_success", new String[] { "sku" }, new String[] { hintItem.getProductId() });
            }
            return new AlertDialogBuilder(this)
                    .setTitle(getString(R.string.buy_hint_success))
                    .setMessage(getString(R.string.buy_hint_success_msg, (int) hintItem.getHintAmount()))
                    .setDialogType(7)
                    .setPositiveButton(getString(android.R.string.ok), new OnPositiveListener() {
                        @Override
                        public void onPositive(final Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
        // A null item credits nothing and returns no dialog.
        return null;
    }

    @Override
    public void onHintsChanged(int hints) {
        setHintCount(hints);
    }

    @Override
    public void onHintUsed(int hintId) {
        // The hint id is logged as a string.
        logEvent("use_hint", new String[] {"type"}, new String[] {"" + hintId});
    }

    @OnClick({R.id.btn_previous, R.id.btn_next})
    public void onViewClicked(View v) {
        // Clicks before loading finishes are ignored; an unpassed logo goes through the quit
        // confirmation first.
        if (logos != null) {
            if (!logos.get(logoPosition).isPassed()) {
                confirmThenNavigate(v);
            } else {
                handleNavigationClick(v);
            }
        }
    }

    @Override
    public void onBuyClicked() {
        // The purchase starts only while resumed; otherwise the click is ignored.
        if (resumed) {
            billingManager.startPurchase();
        }
    }

    /**
     * Runs for both buttons. navPulseAnimator is never cleared, so the reset below repeats on every
     * later click.
     */
    private void handleNavigationClick(View v) {
        if (navPulseAnimator != null) {
            // Stop the pulse and restore the buttons' resting look
            TypedValue typedValue = new TypedValue();
            // The alpha is stored as a dimension resource holding a float, so it is read through
            // TypedValue rather than getDimension.
            getResources().getValue(R.dimen.navigation_button_alpha, typedValue, true);
            float alpha = typedValue.getFloat();
            navPulseAnimator.c();
            mNextBtn.setScaleX(1);
            mNextBtn.setScaleY(1);
            mNextBtn.setAlpha(alpha);
            mPreviousBtn.setScaleX(1);
            mPreviousBtn.setScaleY(1);
            mPreviousBtn.setAlpha(alpha);
        }
        switch (v.getId()) {
            case R.id.btn_previous:
                // These bounds checks make a click past either end a no-op, even though
                // updateNavButtons already hides those arrows.
                if (logoPosition > 0) {
                    showLogo(logoPosition - 1);
                }
                break;

            case R.id.btn_next:
                if (logoPosition < logos.size() - 1) {
                    showLogo(logoPosition + 1);
                }
                break;

            default:
                break;
        }
        // Checked after every arrow click, even one that leaves the position unchanged.
        if (shouldShowAd()) {
            showInterstitialAd();
        }
    }

    private void confirmThenNavigate(final View view) {
        showQuitConfirm(new OnPositiveListener() {
            @Override
            public void onPositive(final Dialog dialog) {
                dialog.dismiss();
                // Navigation runs 100 ms later on the view's queue rather than inside the dialog
                // callback that has just dismissed the dialog.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleNavigationClick(view);
                    }
                }, 100);
            }
        });
    }

    /**
     * Shared by onBackPressed and confirmThenNavigate; the negative button only dismisses, and the
     * listener decides what confirming does.
     */
    private void showQuitConfirm(final OnPositiveListener listener) {
        if (quitDialog != null && quitDialog.isShowing()) {
            quitDialog.dismiss();
        }
        quitDialog = new AlertDialogBuilder(this)
                .setTitle(getString(R.string.confirm_quit_quiz))
                .setMessage(getString(R.string.confirm_quit_quiz_msg))
                .setCancelable(false, false)
                .setNegativeButton(getString(android.R.string.no), new OnNegativeListener() {
                    @Override
                    public void onNegative(final Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(android.R.string.yes), listener)
                .setDialogType(7)
                .setCancelable(true, true)
                .show();
    }

    private void showLogo(int logoPosition) {
        // The parameter shadows the field, and the field is set first so updateNavButtons reads
        // the new position.
        this.logoPosition = logoPosition;
        logoFragment.showQuestion(logos.get(logoPosition), logoPosition);
        updateNavButtons();
        Logo logo = logos.get(logoPosition);
        // Logged on every showLogo, including revisits and the initial load.
        logEvent("play_quiz", new String[]{"item_name", "item_id", "item_location_id"},
                new String[]{logo.getName(), "" + logo.getId(), "" + logo.getLevelId()});
    }

    /**
     * Public static, as the framework needs in order to re-create a fragment without an outer
     * activity instance.
     */
    public static class LoadingDialogFragment extends DialogFragment {

        private com.b.a.a.c_2 loadingAnimator;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_fragment_play_loading, container, false);
            // The window background is made transparent so only the inflated layout is visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView imgWhistle = view.findViewById(R.id.img_loading);
            imgWhistle.setImageResource(R.drawable.ic_whistle);
            loadingAnimator = com.b.a.a.c_2.a(imgWhistle)
                    .g()
                    .h()
                    .a(1500L)
                    .a(new com.b.a.a.b_2.b_3() {
                        private void playWhistle() {
                            SoundEffects.playSound(getContext(), "whistle.mp3");
                        }

                        @Override
                        public void a() {
                            // Play the whistle off the UI thread and close the loading dialog
                            new Thread(() -> playWhistle()).start();
                            // getDialog can return null, so dismissal is skipped when there is no
                            // dialog.
                            Dialog dialog = getDialog();
                            if (dialog != null) dialog.dismiss();
                        }
                    })
                    .b(200L)
                    .c();
            return view;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // loadingAnimator is null if onCreateView never ran, hence the check.
            if (loadingAnimator != null) {
                loadingAnimator.c();
            }
            super.onDismiss(dialog);
        }
    }
}
