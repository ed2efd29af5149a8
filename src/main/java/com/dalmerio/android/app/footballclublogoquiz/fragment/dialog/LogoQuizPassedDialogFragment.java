package com.dalmerio.android.app.footballclublogoquiz.fragment.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.SoundEffects;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;
import com.dalmerio.android.app.utils.AudioPlayer;

/**
 * Celebrates a solved logo. When its view is created it shows the won logo image if one was
 * supplied, writes the bonus coin amount, plays a congratulation sound and, while the guide
 * preference is not marked skipped, inflates a bubble pointing at the Next button.
 * setWonLogoBitmap must be called before the view is created, since onCreateView reads the field
 * once. Taps on Next give click feedback and go to the host through LogoQuizPassedListener when
 * the host implements it.
 */
public class LogoQuizPassedDialogFragment extends DialogFragment {

    @BindView(R.id.btn_next)
    BootstrapButton mNextBtn;
    @BindView(R.id.bonus_coin_text)
    TextView mBonusCoinTextView;
    @BindView(R.id.viewstub)
    ViewStub mViewStub;
    @BindView(R.id.win_icon)
    ImageView mWonLogoImage;

    /**
     * Stays null unless setWonLogoBitmap was called; in that case the icon keeps the background
     * from the layout.
     */
    private Bitmap wonLogoBitmap;

    private LogoQuizPassedListener listener;

    public LogoQuizPassedDialogFragment() {
    }

    public interface LogoQuizPassedListener {
        public void onNextClicked();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LogoQuizPassedListener) {
            listener = (LogoQuizPassedListener) context;
        }
    }

    public void setWonLogoBitmap(Bitmap wonLogoBitmap) {
        this.wonLogoBitmap = wonLogoBitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // full-width dialog
        if (getDialog() != null) {
            getDialog().getWindow()
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        View v = inflater.inflate(R.layout.dialog_fragment_logo_quiz_passed, container);
        // The Unbinder returned here is not kept, and onDestroyView does no unbinding, so these
        // views stay bound.
        ButterKnife.bind(this, v);


        // set background for won icon
        if( wonLogoBitmap!=null) {
            mWonLogoImage.setBackground(new BitmapDrawable(wonLogoBitmap));
        }
        // set coin
        int coinWon = getResources().getInteger(R.integer.logo_passed_coin);
        mBonusCoinTextView.setText("+" + coinWon);

        // play a 'congratulation' sound to celebrate winning logo
        AudioPlayer.playSound(getActivity(), SoundEffects.soundPath("congratulation.mp3"));

        // if 'Next' button guide is not shown, show guide here
        if (!GamePrefs.isGuideSkipped(getActivity())) {
            mViewStub.setLayoutResource(R.layout.bubble_next_btn_guide_layout);
            mViewStub.inflate();
            // Recording the skip right after inflating means later dialogs that read the same
            // preference take the other branch and show no bubble.
            GamePrefs.skipGuide(getActivity());
        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppDialogNoTitleTheme);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        // feedback for clicked
        UiFeedback.playClickFeedback(getActivity());

        // Without a host that implements the listener, Next only plays feedback and the dialog
        // stays open, since this method never dismisses it.
        if (listener != null) {
            listener.onNextClicked();
        }

    }
}
