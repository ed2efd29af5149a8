/*
 * Shows a club logo with four club names and reports to the host whether the tapped name belongs
 * to the logo's club. setClubs stores a shuffled copy of the candidates, setQuestion records the
 * correct club, and showOptions loads the logo and fills option i with the name of clubs[i]; a tap
 * maps the view back to i and compares ids.
 */
package com.dalmerio.android.app.footballclublogoquiz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.collect.Lists;
import com.squareup.picasso.Picasso;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.helper.AssetImageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectLogoNameFragment extends BaseQuizFragment {

  public SelectLogoNameFragment() {
    // Required empty public constructor
  }


  @BindView(R.id.imgLogo)
  ImageView mLogoImageView;
  @BindView(R.id.option1)
  TextView mOption1TextView;
  @BindView(R.id.option2)
  TextView mOption2TextView;
  @BindView(R.id.option3)
  TextView mOption3TextView;
  @BindView(R.id.option4)
  TextView mOption4TextView;
  Unbinder unbinder;
  /**
   * Host context, set in onAttach and cleared in onDetach; onAttach throws if the context does not
   * implement the interface.
   */
  private OnQuizResultListener listener;

  private Logo currentClub;
  private List<TextView> optionViews;
  /**
   * Owned copy of the candidates, never reassigned and so never null; index i pairs with
   * optionViews[i].
   */
  private ArrayList<Logo> clubs = new ArrayList<>();

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_select_logo_name, container, false);
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnQuizResultListener) {
      listener = (OnQuizResultListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnQuizResultListener");
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This order fixes the option-to-index mapping that showOptions and onViewClicked both use;
    // the list exists only once the view is created.
    optionViews = Lists.newArrayList(mOption1TextView, mOption2TextView, mOption3TextView, mOption4TextView);
  }

  @Override
  protected void setQuestion(Logo logo, int position) {
    currentClub = logo;

  }

  @Override
  protected void showOptions() {

    // Returns without rendering when no question is set or there are fewer candidates than option
    // views, so setClubs must run before showQuestion with at least four clubs.
    if (currentClub == null || clubs == null || clubs.isEmpty() || clubs.size() < optionViews.size()) {
      return;
    }

    String logoAssetUrl = AssetImageHelper.assetUrl(currentClub.getImage());
    Picasso.get()
        .load(logoAssetUrl)
        .into(mLogoImageView);

    // Only the first four shuffled clubs are shown, so the right answer appears only if it lands
    // among them.
    for (int i = 0; i < optionViews.size(); i++) {
      TextView textView = optionViews.get(i);
      Logo club = clubs.get(i);
      textView.setText(club.getName());
    }

  }

  @Override
  protected void showPassedState() {

  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Copies the elements rather than keeping the caller's list, so later changes to that list have
   * no effect; shuffling randomises which option holds the answer.
   */
  public void setClubs(List<Logo> clubs) {
    this.clubs.clear();
    this.clubs.addAll(clubs);
    Collections.shuffle(this.clubs);
  }

  @OnClick({R.id.option1, R.id.option2, R.id.option3, R.id.option4})
  public void onViewClicked(View view) {
    int index = optionViews.indexOf(view);
    if (index >= 0 && clubs != null && clubs.size() > index ) {
      // Example: clubs [C, A, D, B] with current club B; tapping option4 gives index 3, clubs[3]
      // is B, the ids match and onRightAnswer fires.
      if (clubs.get(index).getId() == currentClub.getId()) {
        listener.onRightAnswer(currentClub);
      } else {
        listener.onWrongAnswer();
      }
    }
  }
}
