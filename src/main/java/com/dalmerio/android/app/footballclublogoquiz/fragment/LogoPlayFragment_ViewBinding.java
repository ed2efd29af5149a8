/*
 * Binds the views of a LogoPlayFragment layout to the fragment's fields and routes clicks on nine
 * buttons to its single onClick method. The constructor looks up each required id in the source
 * view, casts it, stores it on the target and, for the buttons, keeps its own reference so the
 * listener can be removed later. unbind reverses all of this and may run only once after the
 * constructor; a second call throws.
 */
package com.dalmerio.android.app.footballclublogoquiz.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerio.android.app.footballclublogoquiz.R;

public class LogoPlayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private LogoPlayFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, because unbind nulls those
   * fields before it detaches these listeners.
   */
  private View buyButton;
  private View askButton;
  private View showCharacterButton;
  private View removeWrongButton;
  private View showInfoButton;
  private View showPlayerButton;
  private View wikiButton;
  private View fbShareButton;
  private View shareButton;

  public LogoPlayFragment_ViewBinding(final LogoPlayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so the layout must contain every one of these ids.
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'mLogoView'", ImageView.class);
    target.mQuizCharacterContainer = Utils.findRequiredViewAsType(source, R.id.quiz_character_container, "field 'mQuizCharacterContainer'", LinearLayout.class);
    target.mAnswerCharacterContainer = Utils.findRequiredViewAsType(source, R.id.answer_character_container, "field 'mAnswerCharacterContainer'", LinearLayout.class);
    // The passed image button is bound but gets no click listener, unlike the buttons below.
    target.mPassedImageBtn = Utils.findRequiredViewAsType(source, R.id.img_passed, "field 'mPassedImageBtn'", ImageButton.class);
    View view;
    // For each button the view is looked up once as a plain View, then cast for the field and
    // reused for the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBuyBtn' and method 'onClick'");
    target.mBuyBtn = Utils.castView(view, R.id.btn_buy, "field 'mBuyBtn'", ImageButton.class);
    buyButton = view;
    // Every button shares the fragment's onClick, which tells them apart by the view passed in;
    // ButterKnife's debouncing wrapper drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask, "field 'mAskBtn' and method 'onClick'");
    target.mAskBtn = Utils.castView(view, R.id.btn_ask, "field 'mAskBtn'", ImageButton.class);
    askButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_a_character, "field 'mShowACharacterBtn' and method 'onClick'");
    // From here on the buttons are cast to ImageView, while the three fields above are ImageButton.
    // A layout change must keep each view compatible with its cast.
    target.mShowACharacterBtn = Utils.castView(view, R.id.btn_show_a_character, "field 'mShowACharacterBtn'", ImageView.class);
    showCharacterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_wrong_character, "field 'mRemoveWrongCharacterBtn' and method 'onClick'");
    target.mRemoveWrongCharacterBtn = Utils.castView(view, R.id.btn_remove_wrong_character, "field 'mRemoveWrongCharacterBtn'", ImageView.class);
    removeWrongButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_info, "field 'mShowInfoBtn' and method 'onClick'");
    target.mShowInfoBtn = Utils.castView(view, R.id.btn_show_info, "field 'mShowInfoBtn'", ImageView.class);
    showInfoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_player, "field 'mShowPlayerBtn' and method 'onClick'");
    target.mShowPlayerBtn = Utils.castView(view, R.id.btn_show_player, "field 'mShowPlayerBtn'", ImageView.class);
    showPlayerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wiki, "field 'mWikiBtn' and method 'onClick'");
    target.mWikiBtn = Utils.castView(view, R.id.btn_wiki, "field 'mWikiBtn'", ImageView.class);
    wikiButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fb_share, "field 'mFbShareBtn' and method 'onClick'");
    target.mFbShareBtn = Utils.castView(view, R.id.btn_fb_share, "field 'mFbShareBtn'", ImageView.class);
    fbShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mShareBtn' and method 'onClick'");
    target.mShareBtn = Utils.castView(view, R.id.btn_share, "field 'mShareBtn'", ImageView.class);
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared right away while the old target is still used to null
    // its fields.
    LogoPlayFragment target = this.target;
    // this.target is the only state that records whether the binding is still live, so this check
    // is what rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy;
    // fragment code running after this sees null views.
    target.mLogoView = null;
    target.mQuizCharacterContainer = null;
    target.mAnswerCharacterContainer = null;
    target.mPassedImageBtn = null;
    target.mBuyBtn = null;
    target.mAskBtn = null;
    target.mShowACharacterBtn = null;
    target.mRemoveWrongCharacterBtn = null;
    target.mShowInfoBtn = null;
    target.mShowPlayerBtn = null;
    target.mWikiBtn = null;
    target.mFbShareBtn = null;
    target.mShareBtn = null;

    // Each listener is an anonymous class that captures the fragment, so it is detached before the
    // saved view reference is dropped.
    buyButton.setOnClickListener(null);
    buyButton = null;
    askButton.setOnClickListener(null);
    askButton = null;
    showCharacterButton.setOnClickListener(null);
    showCharacterButton = null;
    removeWrongButton.setOnClickListener(null);
    removeWrongButton = null;
    showInfoButton.setOnClickListener(null);
    showInfoButton = null;
    showPlayerButton.setOnClickListener(null);
    showPlayerButton = null;
    wikiButton.setOnClickListener(null);
    wikiButton = null;
    fbShareButton.setOnClickListener(null);
    fbShareButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
