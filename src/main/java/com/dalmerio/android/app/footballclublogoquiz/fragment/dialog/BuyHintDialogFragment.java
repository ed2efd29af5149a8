package com.dalmerio.android.app.footballclublogoquiz.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.billing.ProductCatalog;
import com.dalmerio.android.app.footballclublogoquiz.adapter.BuyHintItemListAdapter;

import iab.billing.google.play.store.helper.model.HintItem;

import java.util.List;

/**
 * Shows a list of purchasable hint items from the product catalog and forwards the tapped item to
 * the host activity. onAttach takes the host as listener when it implements BuyHintClickListener,
 * and onCreateView binds views and builds the adapter with a selection callback. onViewCreated
 * then attaches that adapter to the list, so it depends on onCreateView having built it.
 * onDestroyView and onDetach undo these steps in turn, and the close button dismisses without
 * checking saved state.
 */
public class BuyHintDialogFragment extends DialogFragment {


    /**
     * Set in onAttach only when the host implements the interface; otherwise it stays null and
     * selections are dropped.
     */
    BuyHintClickListener clickListener;
    @BindView(R.id.in_app_listview)
    ListView mInAppItemListview;
    private List<HintItem> hintItems;
    private BuyHintItemListAdapter hintAdapter;
    @BindView(R.id.btn_close)
    BootstrapButton mCloseBtn;
    Unbinder unbinder;

    public BuyHintDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BuyHintClickListener) {
            clickListener = (BuyHintClickListener) context;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AppDialogNoTitleTheme);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_buy_hint, null);
        unbinder = ButterKnife.bind(this, v);

        hintItems = ProductCatalog.getInstance().getProductList();
        hintAdapter = new BuyHintItemListAdapter(getContext(), R.layout.item_buy_hint_layout, hintItems);
        hintAdapter.setOnHintSelectedListener(new BuyHintItemListAdapter.OnHintSelectedListener() {
            @Override
            public void onHintSelected(HintItem item) {
                // Null either when the host lacks the interface or after onDetach has cleared it,
                // so late selections go nowhere.
                if (clickListener != null) {
                    Log.d("PAM", "click " + item.getNameKey());
                    clickListener.onHintSelected(item);
                }
            }
        });


        return v;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mInAppItemListview.setAdapter(hintAdapter);
    }


    @Override
    public void onDetach() {
        clickListener = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter's callback before the views go away stops the adapter from keeping
        // a reference to this fragment's anonymous listener after teardown.
        hintAdapter.setOnHintSelectedListener(null);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        // dismissAllowingStateLoss lets the close button work even after the host has saved its
        // state, where dismiss() would throw.
        dismissAllowingStateLoss();
    }

    /**
     * Implemented by the host activity to receive the HintItem the player tapped.
     */
    public interface BuyHintClickListener {
        public void onHintSelected(HintItem hintItem);
    }
}
