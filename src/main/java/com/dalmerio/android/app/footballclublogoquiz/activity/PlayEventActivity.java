/*
 * Runs a three-question event quiz on twelve background-loaded logos, four per question. Loading
 * reuses the challenge's LogoLoader with a count of 12, and only an exactly 12-entry result starts
 * the first page; anything else shows the error dialog. Each correct answer moves to the next page
 * until the third, which opens the won screen and finishes this one. A wrong answer shows the lost
 * dialog, whose close callback finishes the activity.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.SoundEffects;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;
import com.dalmerio.android.app.footballclublogoquiz.fragment.BaseQuizFragment;
import com.dalmerio.android.app.footballclublogoquiz.fragment.SelectLogoNameFragment;
import com.dalmerio.android.app.footballclublogoquiz.fragment.dialog.PlayEventLostDialogFragment;
import com.dalmerio.android.app.utils.AudioPlayer;

import java.util.List;

public class PlayEventActivity extends BaseQuizActivity implements LoaderManager.LoaderCallbacks<List<Logo>>, BaseQuizFragment.OnQuizResultListener, PlayEventLostDialogFragment.PlayEventLostListener {

    private List<Logo> logos;

    private int currentPage;
    private SelectLogoNameFragment logoNameFragment;

    private void showLostDialog() {
        final PlayEventLostDialogFragment lostFragment = new PlayEventLostDialogFragment();

        lostFragment.show(getSupportFragmentManager(), "lost_dialog");
    }

    private void openWonActivity() {
        startActivity(new Intent(this, PlayEventWonActivity.class));
        finish();
    }

    private void startLoading() {
        final Bundle args = new Bundle();

        // The bundle is empty because onCreateLoader fixes the count at 12; forceLoad starts the
        // query.
        getSupportLoaderManager().initLoader(1, args, this).forceLoad();
    }

    private void showPage(int page) {
        currentPage = page;
        // Page p uses entries 4p to 4p+3, with the first as the answer; page 2 covers positions 8
        // to 11, the last of the 12.
        int index = page * 4;
        Logo logo = logos.get(index);

        logoNameFragment.setClubs(logos.subList(index, index+4));
        logoNameFragment.showQuestion(logo, page);

        logEvent("play_1m_challenge_quiz", new String[] { "item_name", "item_id", "item_location_id" }, new String[] { logo.getName(), "" + logo.getId(), "" + logo.getLevelId() });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_play_event);
    }

    @Override
    protected void showGuide() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recorded on creation, before the logos load or any question is answered.
        GamePrefs.setLastJoinEventTime(this);

        logoNameFragment = new SelectLogoNameFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.play_fragment, logoNameFragment)
                .commit();

        startLoading();
    }

    @Override
    public void onRightAnswer(Logo logo) {
        // Pages 0 and 1 advance; a right answer on page 2 is the third and wins.
        if (currentPage < 2) {
            AudioPlayer.play(this,
                    SoundEffects.soundPath("correct_2.ogg"));

            showPage(currentPage + 1);
        } else {
            openWonActivity();
        }
    }

    @Override
    public void onWrongAnswer() {
        showLostDialog();
    }

    @Override
    public void onClosed() {
        finish();
    }

    @Override
    public Loader<List<Logo>> onCreateLoader(int i, Bundle bundle) {
        return new OneMinuteChallengeActivity.LogoLoader(this, 12);
    }

    @Override
    public void onLoadFinished(Loader<List<Logo>> loader, List<Logo> data) {
        // Exactly 12 are required so all three pages have four entries.
        if (data ==  null || data.isEmpty() || data.size() != 12) {
            UiFeedback.showErrorDialog(this);
        } else {
            this.logos = data;

            showPage(0);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Logo>> loader) {
        logos = null;
    }
}
