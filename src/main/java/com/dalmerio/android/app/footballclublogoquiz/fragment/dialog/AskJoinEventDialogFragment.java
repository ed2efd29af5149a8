package com.dalmerio.android.app.footballclublogoquiz.fragment.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.activity.PlayEventActivity;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;

/**
 * Dialog asking whether to join the event. Both buttons go through onViewClicked, which ends by
 * calling dismiss() for either one.
 */
public class AskJoinEventDialogFragment extends DialogFragment {

    @BindView(R.id.btn_cancel)
    BootstrapButton mCancelBtn;
    @BindView(R.id.btn_join)
    BootstrapButton mJoinBtn;
    @BindView(R.id.cbx_dont_show_again_today)
    CheckBox mDontShowAgainTodayCheckbox;
    Unbinder unbinder;

    public AskJoinEventDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AppDialogNoTitleTheme);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_ask_join_event, null);
        // unbinder is set only here, and onDestroyView calls unbind() on it, so onDestroyView
        // relies on this having run first.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (mDontShowAgainTodayCheckbox.isChecked()) {
                    // cancel => remember the choice not to be asked again today
                    GamePrefs.setLastJoinEventTime(getActivity());
                }
                break;
            case R.id.btn_join:
                // Join starts PlayEventActivity without touching the skip-today preference, so the
                // checkbox only counts on Cancel.
                Intent intent = new Intent(getActivity(), PlayEventActivity.class);
                startActivity(intent);
                break;
            default:
                // Other ids return early, so dismiss() runs only after one of the two buttons.
                return;
        }
        dismiss();
    }
}
