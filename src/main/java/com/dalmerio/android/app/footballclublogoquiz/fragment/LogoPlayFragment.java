/*
 * Runs one round of a logo-guessing quiz: it shows a club logo, lays out blank answer slots for
 * the club name and a grid of shuffled letters, and moves letters between the two when the player
 * taps them. showOptions builds both views from the Logo set by setQuestion, reusing the grid
 * letters saved on that Logo so the puzzle keeps its layout across visits. selectAnswerSlot tracks
 * which slot the next letter fills and calls checkAnswer once no slot is empty. Paid hints reveal
 * letters, blank unneeded grid cells or show extra text, each charged against a stored hint count
 * after a confirmation dialog. Once the logo is solved, the hint controls give way to wiki and
 * sharing actions, and results reach the host activity through LogoPlayListener.
 */
package com.dalmerio.android.app.footballclublogoquiz.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.styled.alert.dialog.AlertDialogBuilder;
import com.styled.alert.dialog.OnPositiveListener;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareDialog;
import com.google.common.base.Strings;
import com.google.common.primitives.Chars;
import com.squareup.picasso.Picasso;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.activity.WikiActivity;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.helper.AssetImageHelper;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.SoundEffects;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;
import com.dalmerio.android.app.utils.AudioPlayer;
import com.dalmerio.android.app.utils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

/**
 * Receives its Logo through the arguments bundle in onCreate, builds the board in onCreateView,
 * and overrides the question and display hooks of BaseQuizFragment.
 */
public class LogoPlayFragment extends BaseQuizFragment {

    @BindView(R.id.quiz_character_container)
    LinearLayout mQuizCharacterContainer;

    @BindView(R.id.answer_character_container)
    LinearLayout mAnswerCharacterContainer;

    @BindView(R.id.logo_view)
    ImageView mLogoView;

    @BindView(R.id.passed_image_btn)
    ImageButton mPassedImageBtn;

    @BindView(R.id.btn_buy)
    ImageButton mBuyBtn;

    @BindView(R.id.btn_share)
    ImageView mShareBtn;

    @BindView(R.id.btn_fb_share)
    ImageView mFbShareBtn;

    @BindView(R.id.btn_ask)
    ImageButton mAskBtn;

    @BindView(R.id.btn_wiki)
    ImageView mWikiBtn;



    @BindView(R.id.btn_show_a_character)
    ImageView mShowACharacterBtn;

    @BindView(R.id.btn_remove_wrong_character)
    ImageView mRemoveWrongCharacterBtn;

    @BindView(R.id.btn_show_info)
    ImageView mShowInfoBtn;

    @BindView(R.id.btn_show_player)
    ImageView mShowPlayerBtn;

    /**
     * Holds the confirmation or not-enough-hints dialog so releaseDialogs can dismiss it.
     */
    private Dialog hintConfirmDialog;

    private Dialog hintMessageDialog;

    private Logo quizLogo;

    private int position;

    private ArrayList<ViewGroup> answerRows;

    /**
     * Holds only the letter-bearing answer cells, in reading order across rows; entry i lines up
     * with entry i of answerLetters, and the blank padding cells of each row are left out.
     */
    private ArrayList<View> answerViews;

    private int answerCharsPerRow;

    /**
     * Slot in answerViews that the next grid tap fills; it equals answerViews.size() when every
     * slot holds a letter, and placeLetter then ignores taps.
     */
    private int selectedAnswerIndex;

    /**
     * Expected uppercase letters of the name with whitespace dropped, in answerViews order;
     * checkAnswer compares slot i against entry i.
     */
    private ArrayList<Character> answerLetters;

    private ArrayList<ViewGroup> quizRows;

    /**
     * Grid cells in row-major order; each cell's index_tag is its position here and in
     * quizLetters, and answer slots store that index so they can send letters back.
     */
    private ArrayList<View> quizViews;

    /**
     * Grid letters, where a space marks a cell emptied by the remove-wrong hint; saved to the Logo
     * as a string so the same grid comes back later.
     */
    private ArrayList<Character> quizLetters;

    private int quizCharsPerRow;

    /**
     * Total grid cells, always a whole number of rows; it starts at two rows and ensureQuizSize
     * grows it to fit long names.
     */
    private int quizSize;

    private com.b.a.a.c_2 fadeAnimator;

    private LogoPlayListener listener;

    private Random random;

    /**
     * When true, onClick applies a hint without a confirmation dialog and applyHint leaves the
     * stored hint count alone.
     */
    private boolean freeHints;

    /**
     * Grid cell taps move a letter into the selected answer slot; any exception is printed and
     * dropped, and the click feedback is skipped when placeLetter throws.
     */
    private View.OnClickListener quizCharListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                placeLetter(view);
                UiFeedback.playClickFeedback(getActivity());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Answer slot taps send the slot's letter back to its grid cell, with the same exception
     * handling as grid taps.
     */
    private View.OnClickListener answerCharListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                returnLetter(view);
                UiFeedback.playClickFeedback(getActivity());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Weight of a character cell: 1 for every cell of an even-length row;
     * in an odd-length row the first and last cells get 1 and the rest 2.
     */
    private int getCharWeight(int index, int rowLength){
        // With nine cells the weights are 1, then seven 2s, then 1, which sum to 16, so each end
        // cell is half as wide as an inner one.
        if(rowLength%2 == 0){
            return 1;
        }
        if(index==0||index==rowLength-1){
            return 1;
        }
        return 2;
    }

    /**
     * Weight-1 overload, used for the grid cells.
     */
    private View inflateCharView(LayoutInflater inflater, int layoutId, char ch){
        return inflateCharView(inflater, layoutId,1,ch);
    }

    /**
     * The view is inflated with a null parent, so the width-0 weighted params set here decide its
     * share of the row; the character tag records the letter the cell was built with.
     */
    private View inflateCharView(LayoutInflater inflater, int layoutId, int weight, char ch){
        View v=inflater.inflate(layoutId,null);
        if(v!=null){
            v.setTag(R.id.character_tag, ch);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight=weight;
            v.setLayoutParams(params);
            setLabelText(v, "" + ch);
        }

        return v;
    }

    /**
     * Builds one centred row for a word. A solved logo shows every letter; otherwise each cell
     * starts as a space, and only the non-blank cells join answerViews and answerLetters and get
     * the tap listener.
     */
    private ViewGroup createAnswerRow(LayoutInflater inflater, String text){
        ViewGroup row=createRowLayout();
        int length=text.length();
        // Odd-length words get one extra cell so the word centres exactly. With 8 per row, "MILAN"
        // (5) gets cellCount 9, start 2 and end 7: two blanks, five letters, two blanks. "CITY"
        // (4) gets 8 cells with two blanks on each side.
        int cellCount=answerCharsPerRow + length % 2;
        // centre the text in the row, padding both sides with spaces
        int start = Math.max((cellCount - length) / 2, 0);
        int end = start + length;
        char[] chars=new char[cellCount];
        if(start>0){
            Arrays.fill(chars, 0, start, ' ');
        }
        for(int i=0;i<length;i++){
            chars[start+i]= Character.toUpperCase(text.charAt(i));
        }
        if(cellCount>end){
            Arrays.fill(chars, end, cellCount, ' ');
        }

        for(int i=0;i<chars.length;i++){
            int weight=getCharWeight(i,cellCount);
            View v;
            // For an unsolved logo the label shows a space, and the tag is set again to the real
            // letter because inflateCharView tagged the cell with that space.
            if(quizLogo.isPassed()){
                v=inflateCharView(inflater,R.layout.answer_character_layout,weight,chars[i]);
            }else {
                v=inflateCharView(inflater,R.layout.answer_character_layout,weight,' ');
                v.setTag(R.id.character_tag, chars[i]);
                if(chars[i]!=' '){

                    answerViews.add(v);
                    answerLetters.add(chars[i]);
                    v.setOnClickListener(answerCharListener);
                }
            }
            // Padding cells are INVISIBLE rather than GONE, so they keep their weight and the
            // letters stay centred.
            if(chars[i]==' '){
                v.setVisibility(View.INVISIBLE);
            }
            row.addView(v);
        }
        return row;
    }

    // Selects the first empty answer slot in the range; checks the answer when none is left.
    private void selectAnswerSlot(int start, boolean forward){
        // A backward call scans from 0 to start instead; both bounds are then clamped, so a
        // negative start becomes 0 and end is capped at the last slot.
        int end;
        if(forward){
            end=answerViews.size()-1;
        }else{
            end=start;
            start=0;
        }
        if(start<0){
            start=0;
        }
        if(end>=answerViews.size()){
            end=answerViews.size()-1;
        }
        // The loop leaves selectedAnswerIndex on the first slot showing a space. With forward set it
        // scans from start to the end; otherwise it scans from 0 to start, so after a letter is
        // returned the earliest gap is selected.
        for(selectedAnswerIndex=start;selectedAnswerIndex<=end;selectedAnswerIndex++){
            String s=getLabelText(answerViews.get(selectedAnswerIndex));
            if(" ".equals(s)){
                return;
            }
        }
        // Running past the last slot means every slot is filled, so the answer is checked. With no
        // slots at all, a forward scan from 0 lands here straight away.
        if(selectedAnswerIndex>= answerViews.size()){
            checkAnswer();
        }
    }

    /**
     * Rebuilds the grid from quizLetters with quizCharsPerRow cells per row; the row count is an
     * integer division, so 14 letters at 7 per row give two rows. Every cell gets the listener,
     * including spaces, which placeLetter then ignores.
     */
    private void buildQuizGrid(LayoutInflater inflater){
        mQuizCharacterContainer.removeAllViews();
        quizViews.clear();
        quizRows=new ArrayList<>();
        int size=quizLetters.size()/ quizCharsPerRow;
        for(int r=0;r<size;r++){
            ViewGroup row=createRowLayout();
            for(int i=0;i< quizCharsPerRow; i++){
                int index=r* quizCharsPerRow +i;
                View v=inflateCharView(inflater,R.layout.quiz_character_layout,quizLetters.get(index));
                // The index tag ties the cell to its position in quizLetters; answer slots copy it
                // so returnLetter can put a letter back in the same cell.
                v.setTag(R.id.index_tag,index);
                v.setOnClickListener(quizCharListener);
                row.addView(v);
                quizViews.add(v);
            }
            quizRows.add(row);
            mQuizCharacterContainer.addView(row);
        }
    }

    /**
     * Each character layout holds a BootstrapLabel with the character id, and every read or write
     * of a cell's letter in this fragment goes through that label.
     */
    private void setLabelText(View v, String text){
        BootstrapLabel label=v.findViewById(R.id.character);
        label.setText(text);
    }

    /**
     * Shares the logo as a photo inside a Facebook Open Graph action of the given type, with an
     * object carrying the title, description and store link. Returns at once when the share dialog
     * can't show link content, and opens the error dialog when the logo bitmap can't be loaded.
     */
    private void shareToFacebook(String title, String description, String actionType){
        if (!ShareDialog.canShow(ShareLinkContent.class)) {
            return;
        }
        Bitmap bitmap=AssetImageHelper.loadLogo(getActivity(),quizLogo.getImage());
        if(bitmap==null && getActivity()!=null){
            UiFeedback.showErrorDialogWithExit(getActivity(),false);
            return;
        }
        // If adding the white background fails, the bitmap is shared as loaded, without scaling.
        Bitmap backgroundBitmap=null;
        try {
            backgroundBitmap= BitmapUtils.addBackground(bitmap,Color.WHITE);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(backgroundBitmap!=null){
            bitmap= AssetImageHelper.scaleTo480(backgroundBitmap);
        }
        try {
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .setCaption(title)
                    .setUserGenerated(true).build();
            // The object is attached under the key quiz, matching the preview property name set on
            // the content below.
            ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                    .putString("og:type", actionType)
                    .putString("og:title", title)
                    .putString("og:description", description)
                    .putString("og:url", getString(R.string.playstore_app_link))
                    .build();
            ShareOpenGraphAction content = new ShareOpenGraphAction.Builder()
                    .setActionType(actionType)
                    .putObject("quiz", object)
                    .putPhoto("image", photo)
                    .build();
            ShareDialog.show(this, new ShareOpenGraphContent.Builder()
                    .setPreviewPropertyName("quiz")
                    .setAction(content)
                    .setShareHashtag(new ShareHashtag.Builder()
                            .setHashtag("#FootballClubLogoQuiz")
                            .build())
                    .build());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The hint controls and the solved-state controls (wiki, Facebook share, image share) are
     * shown as opposite sets, so only one set is visible at a time.
     */
    private void setHintButtonsVisible(boolean ishint){
        mShowACharacterBtn.setVisibility(ishint ? View.VISIBLE : View.GONE);
        mRemoveWrongCharacterBtn.setVisibility(ishint? View.VISIBLE:View.GONE);
        mShowInfoBtn.setVisibility(ishint?View.VISIBLE:View.GONE);
        mShowPlayerBtn.setVisibility(ishint?View.VISIBLE:View.GONE);
        mAskBtn.setVisibility(ishint ? View.VISIBLE:View.GONE);
        mWikiBtn.setVisibility(ishint ? View.GONE : View.VISIBLE);
        mFbShareBtn.setVisibility(ishint ? View.GONE : View.VISIBLE);
        mShareBtn.setVisibility(ishint ? View.GONE : View.VISIBLE);
    }

    /**
     * Called before a not-enough-hints dialog opens and from onDestroyView; a dialog is dismissed,
     * and its field cleared, only while it is showing.
     */
    private void releaseDialogs(){
        if(hintConfirmDialog!=null && hintConfirmDialog.isShowing()){
            hintConfirmDialog.dismiss();
            hintConfirmDialog=null;
        }
        if(hintMessageDialog!=null && hintMessageDialog.isShowing()){
            hintMessageDialog.dismiss();
            hintMessageDialog=null;
        }
    }

    /**
     * Shares the solved logo with the games.achieves action type.
     */
    private void shareAchievement(){
        String title=getString(R.string.share_content_title);
        String description=getString(R.string.share_content_description);
        shareToFacebook(title,description,"games.achieves");
    }

    /**
     * Shares the unsolved logo with the games.plays action type, asking friends for the answer.
     */
    private void askFriend(){
        String title=getString(R.string.ask_friend_title);
        String description=getString(R.string.ask_friend_description);
        shareToFacebook(title,description,"games.plays");
    }

    /**
     * Reveals the first N answer slots again, N being the count stored in the logo's hint, because
     * showOptions rebuilds the slots blank each time.
     */
    private void revealPurchasedLetters(){
        if(quizLogo==null){
            return;
        }
        for(int i=0;i<quizLogo.getHint().getShownCharacterCount();i++){
            revealAnswerLetter(i);
        }
    }

    /**
     * Used hints switch to their used icons, but only remove-wrong also stops being clickable,
     * since onClick lets the info and player texts be read again for free.
     */
    private void updateHintButtons(){
        mRemoveWrongCharacterBtn.setImageResource(quizLogo.getHint().isRemoveWrongUsed() ? R.drawable.ic_remove_wrong_character_used : R.drawable.ic_remove_wrong_character_selector);
        mRemoveWrongCharacterBtn.setClickable(!quizLogo.getHint().isRemoveWrongUsed());
        mShowInfoBtn.setImageResource(quizLogo.getHint().isInfoUsed() ? R.drawable.ic_hint1_used : R.drawable.ic_hint1_selector);
        mShowPlayerBtn.setImageResource(quizLogo.getHint().isPlayerUsed() ? R.drawable.ic_hint2_used : R.drawable.ic_hint2_selector);
        mWikiBtn.setVisibility(View.GONE);
        mAskBtn.setVisibility(View.VISIBLE);

    }

    // Shuffles the name's letters, padded with random letters, into quizLetters.
    private void generateQuizLetters(){
        quizLetters.clear();
        String name=quizLogo.getName().replaceAll("\\s+","");
        int l=name.length();
        // Grows quizSize so the name fits with spare cells.
        ensureQuizSize(l);
        boolean[] tags=new boolean[quizSize];
        // Draws positions 0 to quizSize-1 in random order by rejection: a position already taken
        // undoes the step through i--, so the loop ends once every position is used. Positions
        // below the name length give that name letter and the rest a random A–Z, so an 8-letter
        // name in 14 cells yields its 8 letters plus 6 random ones, shuffled.
        for(int i=0;i<quizSize;i++){
            int k=random.nextInt(quizSize);
            if(!tags[k]){
                if(k<l) {
                    quizLetters.add(Character.toUpperCase(name.charAt(k)));
                }else{
                    quizLetters.add ((char)('A'+random.nextInt(26)));
                }
                tags[k]=true;
            }else{
                i--;
            }
        }
    }

    private LinearLayout createRowLayout(){
        LinearLayout row=new LinearLayout(getActivity());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    /**
     * Runs once no slot shows a space. Any mismatch, or an exception such as an empty label, gives
     * the wrong-answer feedback and leaves the letters where they are. On success the logo is
     * saved as passed before the view switches and the listener is told.
     */
    private void checkAnswer(){
        int size=answerLetters.size();
        for(int i=0;i<size;i++){
            try{
                if(answerLetters.get(i) != getLabelText(answerViews.get(i)).charAt(0)){
                    onWrongAnswer();
                    return;
                }
            }catch (Exception e){
                onWrongAnswer();
                return;
            }
        }
        quizLogo.savePassed(getActivity(),true);
        showPassedState();
        if(listener!=null){
            listener.onRightAnswer(quizLogo);
        }
    }

    /**
     * Gives feedback only; the player corrects the answer by tapping slots to send letters back to
     * the grid.
     */
    private void onWrongAnswer(){
        UiFeedback.vibrateLongIfEnabled(getActivity());
        //play error sound
        AudioPlayer.play(getActivity(), SoundEffects.soundPath("error_e_oh.ogg"));
    }

    /**
     * Blanks every grid cell the answer does not need, marks the hint used and saves the grid to
     * the logo.
     */
    private void removeWrongCharacters(){
        ArrayList<Integer> indices=new ArrayList<>();
        HashMap<Character,Integer> charIndexMap=new HashMap<>();
        String quizChars=quizLogo.getQuizChars();
        // Maps each answer letter to a cell of the saved quiz chars. charIndexMap keeps, per
        // letter, where the next search starts, so repeated letters claim different cells: for
        // ARSENAL with A at 3 and 9, the first A takes 3 and the second search starts at 4 and
        // takes 9.
        for(Character c:answerLetters){
            int i=0;
            Integer ti=charIndexMap.get(c);
            if(ti!=null){
                i=ti;
            }
            int index=quizChars.indexOf(c, i);
            indices.add(index);
            charIndexMap.put(c, index+1);
        }
        final ArrayList<View> removed = new ArrayList<>();
        // Cells matched to no answer letter lose their listener and become a space in quizLetters;
        // letters already moved into answer slots still match, because the saved string is
        // searched rather than the labels.
        for(int i=0;i<quizViews.size();i++){
            if(!indices.contains(i)){
                quizViews.get(i).setOnClickListener(null);
                quizLetters.set(i,' ');
                removed.add(quizViews.get(i));
            }
        }
        com.b.a.a.c_2.a(removed.toArray(new View[removed.size()])).h().a(300L).a(new com.b.a.a.b_2.b_3() {
            @Override
            public void a() {
                for (View x:removed){
                    setLabelText(x," ");
                }
            }
        }).c();
        // Both the hint state and the blanked grid are saved, so after a reload the button stays
        // spent and the emptied cells return as spaces.
        if(quizLogo.getHint()!=null) {
            quizLogo.getHint().setRemoveWrongUsed(getActivity());
        }
        //save to the logo
        quizLogo.saveQuizChars(getActivity(), new String(Chars.toArray(quizLetters)));
        mRemoveWrongCharacterBtn.setClickable(false);
        mRemoveWrongCharacterBtn.setImageResource(R.drawable.ic_remove_wrong_character_used);
    }

    /**
     * Reveals the slot at the current shown count and then raises that count, so this hint fills
     * slots left to right and revealPurchasedLetters later replays exactly those slots.
     */
    private void showACharacter(){
        if(quizLogo!=null && quizLogo.getHint()!=null){
            int i=quizLogo.getHint().getShownCharacterCount();

            revealAnswerLetter(i);
            quizLogo.getHint().addShownCharacter(getActivity());
        }
    }

    private String wrapInBold(String text){
        return "<b>"+text+"</b>";
    }

    /**
     * Splits the name on whitespace into rows of at most answerCharsPerRow letters. A word longer
     * than a row is cut into a full row plus the remainder. With 8 per row, AC MILAN becomes the
     * single row ACMILAN, while REAL MADRID stays two rows because 4 + 6 exceeds 8.
     */
    private void buildAnswerRows(LayoutInflater inflater){
        answerRows=new ArrayList<>();
        answerViews.clear();
        answerLetters.clear();
        mAnswerCharacterContainer.removeAllViews();
        String[] parts=quizLogo.getName().split("\\s+",0);
        ArrayList<String> words=new ArrayList<>();
        boolean accumulating=false;
        for(int i=0;i<parts.length;i++){
            String text=parts[i];
            // The merge checks the previous part's own length, and accumulating turns false after
            // a merge or a cut, so at most two words share a row and they are joined with no
            // space.
            if(accumulating && i>0 && parts[i-1].length()+text.length()<=answerCharsPerRow){
                int last=words.size()-1;
                words.set(last,words.get(last)+text);
                accumulating=false;
                continue;
            }else if(text.length()>answerCharsPerRow){
                words.add(text.substring(0,answerCharsPerRow));
                words.add(text.substring(answerCharsPerRow));
                accumulating=false;
                continue;
            }else{
                words.add(text);
                accumulating=true;
                continue;
            }
        }
        // Rows are added in order, so slot indices in answerViews run across rows in reading
        // order.
        for(String word:words){
            ViewGroup row=createAnswerRow(inflater, word);
            answerRows.add(row);
            mAnswerCharacterContainer.addView(row);
        }

    }

    /**
     * Charges the hint unless freeHints is set, passing the value returned by GamePrefs.addHints
     * to onHintsChanged. Hint 1 reveals a letter, 2 blanks unneeded grid cells, and 3 and 4 show
     * the info or player text and mark it used; the listener gets the hint id in every case.
     */
    private void applyHint(int hint, int costQuantity){
        if(!freeHints){
            notifyHint(GamePrefs.addHints(getActivity(), -costQuantity));
        }
        switch (hint){
            case 1:
                showACharacter();
                SoundEffects.playSound(getContext(),"show_hint.mp3");
                break;
            case 2:
                removeWrongCharacters();
                SoundEffects.playSound(getContext(),"show_hint.mp3");
                break;
            case 3:
                String s=wrapInBold(quizLogo.getInfo());
                showHintDialog(s);
                mShowInfoBtn.setImageResource(R.drawable.ic_hint1_used);
                if(quizLogo.getHint()!=null) {
                    quizLogo.getHint().setInfoUsed(getActivity());
                }
                break;
            case 4:
                s=wrapInBold(quizLogo.getPlayer());
                showHintDialog(s);
                mShowPlayerBtn.setImageResource(R.drawable.ic_hint2_used);
                if(quizLogo.getHint()!=null) {
                    quizLogo.getHint().setPlayerUsed(getActivity());
                }
                break;
        }
        if(listener!=null){
            listener.onHintUsed(hint);
        }
    }

    /**
     * Shows hint text in a dialog and keeps a reference so it can be dismissed later.
     */
    private void showHintDialog(String msg){
        // Stored in hintMessageDialog so releaseDialogs can dismiss it.
        hintMessageDialog = new AlertDialogBuilder(getContext())
                .setTitle(getString(R.string.hint))
                .setMessage(msg)
                .setPositiveButton(getString(android.R.string.ok), new OnPositiveListener() {
                    @Override
                    public void onPositive(final Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelButton(getString(android.R.string.no))
                .setDialogType(7)
                .setCancelable(false, false)
                .show();

    }

    /**
     * Grows quizSize only when the name would leave fewer than two spare cells, rounding up to
     * whole rows. With 7 per row and quizSize 14, a 12-letter name keeps 14; 13 letters give (13/7
     * + 1) × 7 = 14 with one spare; 15 give 21; 21 give exactly 21 with no spare.
     */
    private void ensureQuizSize(int size){
        if(size >quizSize -2){
            if(size % quizCharsPerRow !=0){
                // round up
                quizSize =(size/ quizCharsPerRow +1)*quizCharsPerRow;
            }else{
                quizSize=size;
            }
        }

    }

    private void fadeInView(View v){
        com.b.a.a.c_2.a(new View[]{v}).i().a(500L).c();
    }

    /**
     * Indexes out of range are ignored, so asking for more letters than the name has does nothing.
     * Any letter the player placed in the slot goes back to the grid first; the slot then shows
     * the right letter, loses its listener so it can't be emptied, and is highlighted. Moving the
     * selection forward may fill the last gap and trigger checkAnswer.
     */
    private void revealAnswerLetter(int i){
        if(i<0||i>=answerViews.size()){
            return;
        }
        View view=answerViews.get(i);
        try {
            returnLetter(view);
        }catch (Exception e){
            e.printStackTrace();
        }
        setLabelText(view, String.valueOf(answerLetters.get(i)));
        view.setOnClickListener(null);
        highlightLetter(view);
        selectAnswerSlot(i, true);
        fadeInView(view);
    }

    /**
     * Sends a slot's letter back to the grid cell named by its index tag, blanks the slot and sets
     * the tag to -1, so a second tap on the emptied slot stops at the range check. Selection then
     * moves to the earliest gap up to this slot, so the next grid tap fills the leftmost gap.
     */
    private void returnLetter(View v){
        BootstrapLabel bl=v.findViewById(R.id.character);
        String str=bl.getText().toString();
        if(Strings.isNullOrEmpty(str)){
            return;
        }
        int index=(Integer)v.getTag(R.id.index_tag);
        if(index<0||index>=quizSize){
            return;
        }
        setLabelText(quizViews.get(index),str);
        bl.setText(" ");
        v.setTag(R.id.index_tag,-1);
        selectAnswerSlot(answerViews.indexOf(v), false);
    }

    private void notifyHint(int hintCount){
        if(listener!=null){
            listener.onHintsChanged(hintCount);
        }
    }

    /**
     * Moves a grid letter into the selected slot. Taps are ignored on cells that already show a
     * space and when no slot is selected, as after the last slot is filled. The slot stores the
     * grid index so the letter can go back, and selection moves on to the next gap, checking the
     * answer when none is left.
     */
    private void placeLetter(View v){
        int index=(Integer)v.getTag(R.id.index_tag);
        if(index<0||index>=quizSize){
            return;
        }
        BootstrapLabel bl=v.findViewById(R.id.character);
        String str=bl.getText().toString();
        if(" ".equals(str)){
            return;
        }
        if(selectedAnswerIndex<0||selectedAnswerIndex>=answerViews.size()){
            return;
        }
        bl.setText(" ");
        answerViews.get(selectedAnswerIndex).setTag(R.id.index_tag,index);
        setLabelText(answerViews.get(selectedAnswerIndex),str);
        selectAnswerSlot(selectedAnswerIndex, true);
    }

    private String getLabelText(View v){
        BootstrapLabel label=v.findViewById(R.id.character);
        return label.getText().toString();
    }

    /**
     * Marks letters revealed by a hint in the highlight colour.
     */
    private void highlightLetter(View v){
        BootstrapLabel label=v.findViewById(R.id.character);
        label.setTextColor(getResources().getColor(R.color.highlight_text_color));
    }

    @Override
    public void onResume(){
        // Sets every answer label back to the WARNING brand, then replays the purchased letters so
        // they are revealed and highlighted again.
        super.onResume();
        // reset the label style
        for(View v:answerViews){
            BootstrapLabel label=v.findViewById(R.id.character);
            label.setBootstrapBrand(DefaultBootstrapBrand.WARNING);
        }
        revealPurchasedLetters();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // onCreate has already set quizLogo, so showOptions can build the board here. The lists
        // are created first because showOptions fills them, and the grid starts at two rows.
        View v=inflater.inflate(R.layout.fragment_logo_play, container, false);
        ButterKnife.bind(this,v);
        random=new Random();
        quizCharsPerRow=getContext().getResources().getInteger(R.integer.num_quiz_character_per_row);
        quizSize=quizCharsPerRow*2;
        answerCharsPerRow=getResources().getInteger(R.integer.num_answer_character_per_row);
        selectedAnswerIndex=0;
        answerLetters =new ArrayList<>();
        answerViews=new ArrayList<>();
        quizViews=new ArrayList<>();
        quizLetters =new ArrayList<>();
        showOptions();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        // The listener comes only from a host activity that implements LogoPlayListener; otherwise
        // it stays null and every callback is skipped.
        super.onAttach(context);
        if(context instanceof LogoPlayListener){
            listener=(LogoPlayListener)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle args=getArguments();
        if(args!=null){
            // The logo is read under the key mLogoImageView and the position under position.
            setQuestion(args.getParcelable("mLogoImageView"),args.getInt("position"));
        }
    }

    @Override
    protected void setQuestion(Logo logo, int pos){
        quizLogo =logo;
        position=pos;
        int l=3;
        while (l>0){
            // load hint info
            if(!quizLogo.loadHint(getActivity())){
                l--;
            }else{
                break;
            }
        }
    }

    @Override
    protected void showOptions(){
        // Needs the views bound and does nothing without a logo.
        if(quizLogo==null){
            return;
        }
        LayoutInflater inflater=getLayoutInflater();
        Picasso.get().load(AssetImageHelper.assetUrl(quizLogo.getImage())).into(mLogoView);
        // build answer rows
        buildAnswerRows( inflater);
        if(!quizLogo.isPassed()) {
            updateHintButtons();
            showQuizView();
            // A logo with saved grid letters gets the same grid back, its size taken from the
            // saved string; otherwise a new shuffle is made and saved at once, so leaving and
            // coming back doesn't reshuffle.
            if(TextUtils.isEmpty(quizLogo.getQuizChars())) {
                generateQuizLetters();
                //save to the logo
                quizLogo.saveQuizChars(getActivity(), new String(Chars.toArray(quizLetters)));
            }else{
                quizLetters =new ArrayList<>(Chars.asList(quizLogo.getQuizChars().toCharArray()));
                quizSize=quizLetters.size();
            }
            // The grid must exist before purchased letters are replayed, because revealing a
            // letter can send a placed letter back to a grid cell; the last call then selects the
            // first gap from the start.
            buildQuizGrid(inflater);
            revealPurchasedLetters();
            selectAnswerSlot(0,true);
        }else {
            showPassedState();
        }
    }

    @Override
    public void showQuestion(Logo question, int pos) {
        setQuestion(question, pos);
        showOptions();
    }

    @Override
    protected void showPassedState(){
        setHintButtonsVisible(false);
        mQuizCharacterContainer.setVisibility(View.GONE);
        mPassedImageBtn.setVisibility(View.VISIBLE);
        // Kept in a field so showQuizView and onDestroyView act on the same animation.
        fadeAnimator=com.b.a.a.c_2.a(new View[]{mPassedImageBtn}).f(0f, 1.0f).c(0.4f,1.0f).a(500L).c();
    }

    /**
     * Reverses showPassedState for an unsolved logo.
     */
    protected void showQuizView(){
        setHintButtonsVisible(true);
        mQuizCharacterContainer.setVisibility(View.VISIBLE);
        mPassedImageBtn.setVisibility(View.GONE);
        if(fadeAnimator!=null){
            fadeAnimator.c();
        }
    }

    public void shareQuizImage(){
        // Copies the logo into a cache file and offers it through a chooser as a PNG with the
        // store link, exposed through the FileProvider authority with a read grant so the
        // receiving app can open it. Nothing happens when the copy returns null.
        File cacheFile= AssetImageHelper.cacheLogo(getActivity(),quizLogo.getImage());
        if(cacheFile!=null){
            Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.dalmerio.android.app.footballclublogoquiz.cachedprovider", cacheFile);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_content_title));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.playstore_app_link));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("image/png");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
        }
    }

    @Override
    public void onDetach(){
        // With the listener cleared, dialog callbacks that fire later skip it, since every call
        // site checks for null.
        listener=null;
        super.onDetach();
    }

    @Override
    public void onDestroyView(){
        // Dismisses open dialogs and empties the view lists so they hold no old views; showOptions
        // fills them again when a new view is created.
        releaseDialogs();
        if(fadeAnimator!=null) {
            fadeAnimator.c();
        }
        answerViews.clear();
        quizViews.clear();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_show_a_character,R.id.btn_remove_wrong_character,R.id.btn_show_info,R.id.btn_show_player,R.id.btn_ask,R.id.btn_buy,R.id.btn_share,R.id.btn_fb_share, R.id.btn_wiki})
    public void onClick(View v){
        // Each hint case sets a cost and the confirmation text. Cases that leave cost at 0 finish
        // inside the switch: buy, sharing, wiki, ask, a spent remove-wrong hint, and rereading a
        // used info or player hint. hint defaults to 1, the show-a-character id.
        if(getActivity()==null || v==null||quizLogo==null){
            return;
        }
        UiFeedback.playClickFeedback(getActivity());
        int cost=0;
        String title="";
        int hint=1;
        switch (v.getId()){
            case R.id.btn_buy:
                if(listener!=null){
                    listener.onBuyClicked();
                }
                break;
            case R.id.btn_show_a_character:
                cost=getResources().getInteger(R.integer.show_a_character_cost);
                title=getString(R.string.use_hint_msg, getString(R.string.show_a_character),cost);
                break;
            case R.id.btn_remove_wrong_character:
                if(quizLogo.getHint()==null||quizLogo.getHint().isRemoveWrongUsed()){
                    break;
                }
                cost=getResources().getInteger(R.integer.remove_wrong_characters_cost);
                title=getString(R.string.use_hint_msg, getString(R.string.remove_wrong_character), cost);
                hint=2;
                break;
            case R.id.btn_show_info:
                // Info that was already paid for, or a logo with no hint state, shows the text
                // again at no cost.
                if(quizLogo.getHint()==null || quizLogo.getHint().isInfoUsed()){
                    String s=quizLogo.getInfo();
                    showHintDialog(wrapInBold(s));
                    break;
                }
                cost=getResources().getInteger(R.integer.hint1_cost);
                title=getString(R.string.use_hint_msg, getString(R.string.hint1_msg),cost);
                hint=3;
                break;
            case R.id.btn_show_player:
                if(quizLogo.getHint()==null||quizLogo.getHint().isPlayerUsed()){
                    String s=quizLogo.getPlayer();
                    showHintDialog(wrapInBold(s));
                    break;
                }
                cost=getResources().getInteger(R.integer.hint2_cost);
                title=getString(R.string.use_hint_msg, getString(R.string.hint2_msg),cost);
                hint=4;
                break;
            case R.id.btn_ask:
                if(!quizLogo.isPassed()){
                    askFriend();
                }
                break;
            case R.id.btn_fb_share:
                if(quizLogo.isPassed()){
                    shareAchievement();
                }
                break;
            case R.id.btn_wiki:
                if(quizLogo.isPassed()){
                    if(quizLogo.hasWikiUrl()) {
                        Intent intent = new Intent(getActivity(), WikiActivity.class);
                        intent.putExtra("wiki_url", quizLogo.getWikiUrl());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_share:
                if(quizLogo.isPassed()) {
                    shareQuizImage();
                }
                break;
            default:
                break;
        }
        // A hint that costs more than the stored count opens a dialog offering the shop instead.
        // With freeHints the hint applies at once; otherwise a yes/no dialog confirms before
        // applyHint charges for it.
        if(!Strings.isNullOrEmpty(title) && cost>0){
            if(cost>GamePrefs.getHintCount(getActivity())){
                releaseDialogs();
                final AlertDialogBuilder builder = new AlertDialogBuilder(getContext())
                        .setTitle(getString(R.string.not_enough_hint))
                        .setMessage(getString(R.string.not_enough_hint_msg))
                        .setPositiveButton(getString(android.R.string.yes), new OnPositiveListener() {
                            @Override
                            public void onPositive(final Dialog dialog) {
                                dialog.dismiss();
                                if(listener!=null){
                                    listener.onBuyClicked();
                                }
                            }
                        });

                hintConfirmDialog = builder.setCancelButton(getString(android.R.string.no))
                        .setDialogType(7)
                        .setCancelable(false, false)
                        .show();
                return;
            }
            if(freeHints){

                applyHint(hint, cost);
                return;
            }
            // Final copies so the anonymous listener can pass the hint id and cost to applyHint.
            final int hintId=hint;
            final int costCount=cost;
            AlertDialogBuilder builder = new AlertDialogBuilder(getContext())
                    .setTitle(getString(R.string.use_hint_question))
                    .setMessage(title)
                    .setPositiveButton(getString(android.R.string.yes), new OnPositiveListener() {
                        @Override
                        public void onPositive(final Dialog dialog) {
                            dialog.dismiss();
                            applyHint(hintId, costCount);
                        }
                    });
            hintConfirmDialog = builder.setCancelButton(getString(android.R.string.no))
                    .setDialogType(7)
                    .setCancelable(false, false)
                    .show();
        }
    }

    /**
     * Callbacks to the host: a solved logo, the new hint count after a charge, the id (1 to 4) of
     * a used hint, and requests to open the shop.
     */
    public interface LogoPlayListener extends OnQuizResultListener {

        @Override
        void onRightAnswer(Logo logo);

        void onHintsChanged(int hints);

        void onHintUsed(int hintId);

        void onBuyClicked();

    }


}
