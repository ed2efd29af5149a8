/*
 * Abstract base for quiz screens: showQuestion first hands the logo and its position to
 * setQuestion and then calls showOptions to render, so showOptions may rely on what setQuestion
 * stored; answers are reported through OnQuizResultListener.
 */
package com.dalmerio.android.app.footballclublogoquiz.fragment;

import android.support.v4.app.Fragment;

import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;

public abstract class BaseQuizFragment extends Fragment {


    protected abstract void setQuestion(Logo logo, int position);

    protected abstract void showOptions();

    public void showQuestion(Logo logo, int position) {

      setQuestion(logo,position);
        showOptions();
    }

    protected abstract void showPassedState();

    public interface OnQuizResultListener {
        void onWrongAnswer();
        void onRightAnswer(Logo logo);
    }
}
