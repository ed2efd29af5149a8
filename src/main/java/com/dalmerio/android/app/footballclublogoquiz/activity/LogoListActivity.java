/*
 * Shows the logos of one level in a grid and opens the play screen for a tapped logo. The level id
 * and name arrive as intent extras, and without both the activity finishes. Loader 2 gets the
 * level id through its bundle, and LogoLoader calls Logo.loadByLevel with it in the background.
 * The adapter is built on the first non-null result, and later results replace its data. onResume
 * restarts the loader so the grid is queried again on each return, and the guide points at the
 * cell at position 4.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.ShapeType;

import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.adapter.LogoListAdapter;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;
import com.dalmerio.android.app.utils.ListViewUtils;

import java.util.List;

public class LogoListActivity extends BaseQuizActivity implements LoaderManager.LoaderCallbacks<List<Logo>> {
    /**
     * Read from the level_id extra. It is passed into each loader bundle and into the intent of
     * every tapped logo.
     */
    private long levelId;
    private String levelName;
    @BindView(R.id.gridview_logo)
    GridView mLogoGridView;
    private LogoListAdapter logoAdapter;
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_logo_list);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent!=null && intent.hasExtra("level_id") && intent.hasExtra("level_name")){
            // hasExtra was checked, so the default of 1 applies only when the stored value is not
            // a long.
            levelId =  intent.getLongExtra("level_id",1);
            levelName = intent.getStringExtra("level_name");
        }
        else{
            finish();
        }
        setStatusText(levelName);
        // logoAdapter is still null on creation, so the grid has no adapter until onLoadFinished
        // builds one.
        mLogoGridView.setAdapter(logoAdapter);
        mLogoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UiFeedback.playClickFeedback(LogoListActivity.this);

                Intent intent = new Intent(LogoListActivity.this, LogoPlayActivity.class);
                intent.putExtra("level_id", levelId);
                // The play screen receives the level id and the tapped cell's position in this
                // grid, not a logo id.
                intent.putExtra("logo_position", position);
                startActivity(intent);
            }
        });
        initLogoLoader();

        logEvent("view_item_list", new String[]{"item_name", "item_id"}, new String[]{"Logo list", "" + levelId});
        if (shouldShowAd()) {
            showInterstitialAd();
        }
    }
    @Override
    protected void onResume(){
        super.onResume();
        restartLogoLoader();
    }
    private void restartLogoLoader(){
        Bundle data = new Bundle();
        // The static LogoLoader cannot read the activity's field, so the level id travels in the
        // bundle that onCreateLoader reads.
        data.putLong("level_id",levelId);
        getSupportLoaderManager().restartLoader(2,data,this).forceLoad();
    }
    private void initLogoLoader(){
        Bundle data = new Bundle();
        data.putLong("level_id",levelId);
        // initLoader reuses an existing loader with id 2 if present. forceLoad starts
        // loadInBackground, since LogoLoader does not override onStartLoading.
        getSupportLoaderManager().initLoader(2,data,this).forceLoad();
    }

    @Override
    public Loader<List<Logo>> onCreateLoader(int id, Bundle bundle) {
        LogoLoader loader = null;
        switch (id){
            case 2:
            default:
                // restartLoader builds a fresh loader on every resume.
                loader =  new LogoLoader(this,bundle.getLong("level_id"));
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<List<Logo>> loader, List<Logo> loadedObjects) {
        if(loadedObjects!=null){
            // The first result creates the adapter with the loaded list. Later results go through
            // setLogos, so the adapter instance stays the same.
            if(logoAdapter==null){
                logoAdapter = new LogoListAdapter(this,R.layout.item_logo_layout, loadedObjects);
                mLogoGridView.setAdapter(logoAdapter);
            }
            else{
                logoAdapter.setLogos(loadedObjects);
                logoAdapter.notifyDataSetChanged();
            }
            // A null result skips this branch, leaving the grid and guide as they were.
            showGuideIfNotSkipped();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Logo>> loader) {

    }

    @Override
    protected void showGuide() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UiFeedback.showIntroTip(LogoListActivity.this, ShapeType.RECTANGLE,
                        ListViewUtils.getListItemView(mLogoGridView,4),
                        getString(R.string.logo_list_primary_tip), GamePrefs.guideShownKey(LogoListActivity.this), new MaterialIntroListener() {
                            @Override
                            public void onUserClicked(String id) {
                                // The simulated click at position 4, the fifth cell, goes through
                                // the same listener as a real tap and opens LogoPlayActivity for
                                // that logo.
                                mLogoGridView.performItemClick(ListViewUtils.getListItemView(mLogoGridView, 4), 4, 0);
                            }
                        });
            }
        },300);
    }

    public static class LogoLoader extends AsyncTaskLoader<List<Logo>> {
        /**
         * Fixed per loader; a different level needs a new loader, which restartLoader provides.
         */
        private final long levelId;
        public LogoLoader(Context context,long levelId){
            super(context);
            this.levelId = levelId;
        }

        @Override
        public List<Logo> loadInBackground() {
            return loadLogos();
        }
        public List<Logo> loadLogos() {
            // No exception is caught here, unlike LevelLoader, so a failure in Logo.loadByLevel
            // propagates out of loadInBackground.
            return queryLogos();
        }
        protected List<Logo> queryLogos(){
            return Logo.loadByLevel(getContext(), levelId);
        }
    }

}
