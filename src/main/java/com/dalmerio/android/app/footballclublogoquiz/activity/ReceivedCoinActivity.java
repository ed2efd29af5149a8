/*
 * Shows how many coins the launching Intent reports, plays a coin animation and sound, and closes
 * when tapped. onCreate reads the "received_coin" extra and the optional "title_coin" extra into
 * the views bound by ButterKnife. The animation and sound are posted, so they start only after
 * onCreate has returned. ReceivedCoinActivity_ViewBinding routes taps on the coin container to
 * onViewClicked.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.d.a.d;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.helper.SoundEffects;

public class ReceivedCoinActivity extends AppCompatActivity {


    @BindView(R.id.coin_title)
    TextView mCoinTitleView;

    @BindView(R.id.received_coin_txt)
    TextView mReceivedCoinView;

    @BindView(R.id.received_coin_container)
    LinearLayout mReceivedCoinContainer;



    private void showCoinAnimation() {
        new d(this, 80, R.drawable.ic_coins_small, 1000L)
                .a(0.2f, 0.5f).a(mReceivedCoinView, 80);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_coin);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Without the "received_coin" extra there is no count to show, so the screen closes before
        // any text, animation or sound is set up.
        if (intent == null || !intent.hasExtra("received_coin")) {
            finish();
            return;
        }

        if (intent.hasExtra("title_coin")) {
            mCoinTitleView.setText(intent.getStringExtra("title_coin"));
        }
        // The extra was checked above, so the 0 default applies only if it is stored as a non-int
        // value. With received_coin 50, the number 50 is formatted into received_coin_text.
        mReceivedCoinView.setText(getString(R.string.received_coin_text, intent.getIntExtra("received_coin", 0)));

        // Start the coin animation and sound on the next pass of the message loop.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                showCoinAnimation();
                SoundEffects.playSound(ReceivedCoinActivity.this, "picked_coin.mp3");
            }
        });
    }

 @OnClick()
 public void onViewClicked() {
        //We close it :)
        finish();
    }
}
