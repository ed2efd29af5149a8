/*
 * Runs the settings screen: sound and vibration toggles, a full progress reset behind a
 * confirmation dialog, and a consent reset that appears only when GDPR is enabled in GamePrefs.
 * The layout comes from initContentView, views are bound in onCreate, and the status labels are
 * then filled from GamePrefs. All four buttons share onClick, which switches on the view id. The
 * reset flow chains a confirm dialog into a success dialog through the single dialog field, and
 * onDestroy dismisses whichever of them the field holds.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.styled.alert.dialog.AlertDialogBuilder;
import com.styled.alert.dialog.OnNegativeListener;
import com.styled.alert.dialog.OnPositiveListener;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapButtonGroup;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.consent.ConsentManager;
import com.dalmerio.android.app.footballclublogoquiz.database.DatabaseUtils;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;

public class SettingsActivity extends BaseQuizActivity {

    @BindView(R.id.btn_sound_status)
    BootstrapButton mSoundStatusBtn;
    @BindView(R.id.btn_sound)
    BootstrapButtonGroup mSoundBtn;
    @BindView(R.id.btn_vibrate_status)
    BootstrapButton mVibrateStatusBtn;
    @BindView(R.id.btn_vibrate)
    BootstrapButtonGroup mVibrateBtn;

    @BindView(R.id.btn_reset)
    BootstrapButton mResetBtn;

    @BindView(R.id.btn_reset_privacy)
    BootstrapButton mResetPrivacyBtn;

    /**
     * The last dialog built. Each dialog builder calls dismissDialogIfShowing on it first, and
     * onDestroy calls dismiss() on it.
     */
    private Dialog dialog;

    /**
     * Does nothing when no dialog has been built yet or isShowing() is false.
     */
    private void dismissDialogIfShowing() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showResetConfirmDialog() {
        dismissDialogIfShowing();

        dialog = new AlertDialogBuilder(this)
                .setTitle(getString(R.string.reset_game_question))
                .setMessage(getString(R.string.reset_game_msg))
                .setPositiveButton(getString(android.R.string.yes), new OnPositiveListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        // Reset
                        resetGame();
                        // Show result
                        showResetSuccessDialog();

                        // This parameter shadows the field. By now the field holds the success
                        // dialog, so this call closes the dialog handed to the listener, not the
                        // new one.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(android.R.string.no), new OnNegativeListener() {
                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false, false)
                .setDialogType(7)
                .show();
    }

    /**
     * Clears stored progress in the database and the completed state in GamePrefs, then logs
     * "reset_game". In this class it is called only from the confirm dialog's yes button.
     */
    private void resetGame() {
        DatabaseUtils.resetProgress(this);
        GamePrefs.resetCompleted(this);
        logEvent("reset_game");
    }


    private void showResetSuccessDialog() {
        dismissDialogIfShowing();

        dialog = new AlertDialogBuilder(this)
                .setTitle(getString(R.string.success))
                .setMessage(getString(R.string.reset_game_success_msg))
                .setPositiveButton(getString(android.R.string.ok), new OnPositiveListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false, false)
                .setDialogType(7)
                .show();
    }


    /**
     * Gives the localized on or off string, which is used both as the status button label and as
     * the logged item_name.
     */
    private String onOffLabel(boolean enabled) {
        return getString(enabled ? R.string.on : R.string.off);
    }

    @Override
    protected void initContentView (){
        setContentView(R.layout.activity_settings);
    }

    /**
     * Reads the current flags from GamePrefs rather than any cached state, so calling it again
     * brings the labels and the privacy button back in line with the stored values.
     */
    private void refreshStatusLabels() {
        mSoundStatusBtn.setText(onOffLabel(GamePrefs.isSoundEnabled(this)));
        mVibrateStatusBtn.setText(onOffLabel(GamePrefs.isVibrateEnabled(this)));

        // With GDPR off, the consent reset button is hidden and also made non-clickable, so it
        // cannot be tapped. Turning GDPR back on restores both.
        if(!GamePrefs.isGdprEnabled(this)) {
            mResetPrivacyBtn.setVisibility(View.GONE);
            mResetPrivacyBtn.setClickable(false);
        } else {
            mResetPrivacyBtn.setVisibility(View.VISIBLE);
            mResetPrivacyBtn.setClickable(true);
        }
    }

    @OnClick({R.id.btn_sound, R.id.btn_vibrate, R.id.btn_reset, R.id.btn_reset_privacy})
    public void onClick(View view) {
        // Feedback plays for each of the four buttons before the id is checked.
        UiFeedback.playClickFeedback(this);

        switch (view.getId()) {
            case R.id.btn_sound:
                // The flag returned by the toggle picks the label. If toggleSound returns true,
                // the status button shows the on string, and the event logs item_id "sound" with
                // that same string.
                String soundStatus = onOffLabel(GamePrefs.toggleSound(this));
                mSoundStatusBtn.setText(soundStatus);
                logEvent("setting_changed", new String[]{"item_id", "item_name"}, new String[]{"sound", soundStatus});
                break;
            case R.id.btn_vibrate:
                String vibrateStatus = onOffLabel(GamePrefs.toggleVibrate(this));
                mVibrateStatusBtn.setText(vibrateStatus);
                logEvent("setting_changed", new String[]{"item_id", "item_name"}, new String[]{"vibrate", vibrateStatus});
                break;
            case R.id.btn_reset:
                showResetConfirmDialog();
                break;
            // refreshStatusLabels hides this button and makes it non-clickable when GDPR is off,
            // so taps reach this branch only when GDPR was enabled.
            case R.id.btn_reset_privacy:
                // Any failure while resetting consent is printed and swallowed, and then no toast
                // is shown.
                try {
                    new ConsentManager(this).resetConsent();

                    Toast.makeText(this, R.string.consent_privacy_reseted, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void showGuide() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding needs the views of activity_settings, which this class sets only in
        // initContentView, not here. The status labels can be filled only after this binding.
        ButterKnife.bind(this);

        setStatusText(getString(R.string.settings));

        refreshStatusLabels();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the last dialog built so that it is not left showing while this activity is
        // destroyed.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
