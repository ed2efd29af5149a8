package com.dalmerio.android.app.footballclublogoquiz.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.helper.SoundEffects;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;
import com.dalmerio.android.app.utils.AudioPlayer;

/**
 * Shown when an event is lost. It vibrates and plays a sound on creation, and reports closing
 * through PlayEventLostListener.
 */
public class PlayEventLostDialogFragment extends DialogFragment {
    @BindView(R.id.btn_close)
    BootstrapButton mCloseBtn;
    private PlayEventLostListener listener;

    Unbinder unbinder;

    @Override
    public void onResume() {
        // The window height comes from a dimension resource and is set after super.onResume()
        // returns.
        super.onResume();
        //noinspection ConstantConditions
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.lost_event_dialog_height));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_play_event_lost, null);
        // The unbinder kept here is released in onDestroyView; the two must stay paired.
        unbinder = ButterKnife.bind(this, view);

        // vibrate
        UiFeedback.vibrateLongIfEnabled(getActivity());
        AudioPlayer.play(getActivity(), SoundEffects.soundPath("error_e_oh.ogg"));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PlayEventLostListener) {
            this.listener = (PlayEventLostListener) context;
        }
    }

    /**
     * @param savedInstanceState The last saved instance state of the Fragment,
     *                           or null if this is a freshly created Fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AppDialogNoTitleTheme);
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach(), so a close after this point notifies no one.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView(). It relies on onCreateView having set the unbinder.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        // dismiss() runs first; the listener is told afterwards, and only if one is attached.
        dismiss();

        if (listener != null) {
            listener.onClosed();
        }
    }

    public interface PlayEventLostListener {
        void onClosed();
    }
}
