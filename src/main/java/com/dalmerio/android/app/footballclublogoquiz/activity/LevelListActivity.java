/*
 * Shows the quiz levels in a grid, loads them off the main thread and opens the logo list for a
 * tapped level. onCreate installs an empty adapter and the tap handler, then starts loader 1.
 * onResume restarts that loader, so the grid is queried again each time the activity returns to
 * the foreground. LevelLoader runs Level.loadLevels in the background. onLoadFinished either fills
 * the adapter and offers the guide, or restarts the loader when the result is null. The guide
 * highlights the first cell, and dismissing it by tap simulates a click on that cell.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.ShapeType;

import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.adapter.LevelListAdapter;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Level;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.UiFeedback;
import com.dalmerio.android.app.utils.ListViewUtils;

import java.util.List;

public class LevelListActivity extends BaseQuizActivity implements LoaderManager.LoaderCallbacks<List<Level>> {
    @BindView(R.id.gridview_level)
    GridView mLevelGridView;
    /**
     * Created in onCreate with no levels. onLoadFinished fills it through setLevels, and the tap
     * handler reads levels back from it by grid position.
     */
    private LevelListAdapter levelAdapter;
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_level_list);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setStatusText(getString(R.string.level));
        ButterKnife.bind(this);
        levelAdapter = new LevelListAdapter(this, R.layout.item_level_layout,null);
        mLevelGridView.setAdapter(levelAdapter);
        mLevelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("PAM","level id: "+id);
                UiFeedback.playClickFeedback(LevelListActivity.this);

                // The level is found by position; the id argument is only logged. A tap does
                // nothing when no level comes back for that position.
                Level level = levelAdapter.getLevel(position);
                if(level!=null){
                    Intent intent = new Intent(LevelListActivity.this,LogoListActivity.class);
                    // LogoListActivity finishes itself unless both level_id and level_name are
                    // present, so these keys must match the ones it reads.
                    intent.putExtra("level_id",level.getId());
                    intent.putExtra("level_name",level.getName());
                    startActivity(intent);
                }
            }
        });
        initLevelLoader();
        logEvent("view_item_list", new String[]{"item_name"}, new String[]{"Level list"});
        if (shouldShowAd()) {
            showInterstitialAd();
        }
    }
    @Override
    protected void onResume(){
        super.onResume();
        restartLevelLoader();
    }
    private void restartLevelLoader(){
        Bundle data = new Bundle();
        // restartLoader drops any loader with id 1 and builds a new one through onCreateLoader.
        // forceLoad is what starts loadInBackground, because LevelLoader does not override
        // onStartLoading.
        getSupportLoaderManager().restartLoader(1,data,this).forceLoad();
    }

    private void initLevelLoader(){
        Bundle data = new Bundle();
        // initLoader reuses a loader with id 1 if the LoaderManager still holds one. onResume also
        // runs after onCreate, so on first launch its restart follows this call.
        getSupportLoaderManager().initLoader(1,data,this).forceLoad();
    }

    @Override
    public Loader<List<Level>> onCreateLoader(int id, Bundle bundle) {
        LevelLoader loader = null;
        // Every id yields a LevelLoader; the bundle carries nothing it uses.
        switch (id){
            case 1:
            default:
                loader =  new LevelLoader(this);
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<List<Level>> loader, List<Level> loadedObjects) {
        // A null list comes from loadLevels catching an exception. Restarting here means a query
        // that keeps throwing is retried on each result.
        if(loadedObjects!=null){
            levelAdapter.setLevels(loadedObjects);
            levelAdapter.notifyDataSetChanged();
            showGuideIfNotSkipped();
        }
        else{
            restartLevelLoader();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Level>> loader) {

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    protected void showGuide() {
        // Posting 300 ms later lets the grid lay out the new levels before the tip is anchored to
        // the view at position 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UiFeedback.showIntroTip(LevelListActivity.this, ShapeType.RECTANGLE,
                        ListViewUtils.getListItemView(mLevelGridView,0),
                        getString(R.string.level_list_primary_tip), GamePrefs.guideShownKey(LevelListActivity.this), new MaterialIntroListener() {
                            @Override
                            public void onUserClicked(String id) {
                                // performItemClick with position 0 runs the same listener as a
                                // real tap, so the first level opens.
                                mLevelGridView.performItemClick(ListViewUtils.getListItemView(mLevelGridView, 0), 0, 0);
                            }
                        });
            }
        },300);
    }

    /**
     * Being static, the loader holds no reference to the activity and works only through the
     * Context passed in.
     */
    protected static class LevelLoader extends AsyncTaskLoader<List<Level>> {
        public LevelLoader(Context context) {
            super(context);
        }

        @Override
        public List<Level> loadInBackground() {
            return loadLevels();
        }

        /**
         * Any exception from the query is printed and turned into a null result instead of
         * reaching the loader framework.
         */
        public List<Level> loadLevels() {
            try{
               return queryLevels();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            return null;
        }

        protected  List<Level> queryLevels(){
            return Level.loadLevels(getContext());
        }

    }
}
