package com.cytefen.android.thaicharacters.learning;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cytefen.android.thaicharacters.AnalyticsApplication;
import com.cytefen.android.thaicharacters.AudioActivity;
import com.cytefen.android.thaicharacters.GridMenuAdapter;
import com.cytefen.android.thaicharacters.R;
import com.cytefen.android.thaicharacters.data.ThaiCharContract;

/**
 * LearningActivity represents contains common functionality for all learning activity.
 * this class is responsible for fetching words on specific mode and display them as grid view.
 */
public abstract class LearningActivity extends AudioActivity
        implements LoaderManager.LoaderCallbacks<Cursor> {

    // Contains Menu's columns in the word table for fetching data from the database.
    public static final String[] MENU_WITH_COLUMNS = {
            "_id",
            "icon",
            "audio"
    };

    // These indices are tied to MENU_WITH_COLUMNS.  If MENU_WITH_COLUMNS changes,
    // these must change.
    public static final int COL_WORD_ID = 0;
    public static final int COL_WORD_ICON = 1;
    public static final int COL_WORD_AUDIO = 2;

    private GridMenuAdapter mGridMenuAdapter; // a link to GridMenuAdapter for updating data between the adapter and database.
    private Tracker mTracker; // Google Analytics Tracker class

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // use grid view layout.
        setContentView(R.layout.grid_view_layout);

        // The cast only works when the manifest names AnalyticsApplication as the application
        // class; any other class makes onCreate throw ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        /**
         * Loader manager will be in charge of loading UI data e.g. words, where
         * each word contains an icon and audio depending on what module
         * the user has selected. LoaderManager.LoaderCallbacks<Cursor> callback
         * methods are used here.
         *
         * @see #onCreateLoader(int, Bundle)
         * @see #onLoadFinished(Loader, Cursor)
         * @see #onLoaderReset(Loader)
         */
        getSupportLoaderManager().initLoader(0, null, this);

        // The adapter starts with no cursor, so the grid stays empty until onLoadFinished swaps in
        // the rows for the current mode.
        mGridMenuAdapter = new GridMenuAdapter(this, null, 0);

        GridView gridview = (GridView) findViewById(R.id.menuGridView);
        assert gridview != null;
        gridview.setAdapter(mGridMenuAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // fetch clicked item's audio and send it to audio player for playing.
                // audio name is fetched together with the other menu columns by the loader.
                Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
                // The audio name is read by position, so this relies on "audio" staying at index
                // COL_WORD_AUDIO in MENU_WITH_COLUMNS.
                playRawAudioFromFileName(cursor.getString(LearningActivity.COL_WORD_AUDIO));
            }
        });
    }

    /**
     * This runs on every return to the foreground, so each visit logs one screen view. The screen
     * name is set before sending so the hit carries it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // when user open this activity, it will send user's screen name into Google Analytics
        mTracker.setScreenName(getScreenMsg());
        // send a screen view hit for the current screen, which contains screen's name.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Return name of the mode currently active on ThaiCharReader.
     *
     * @return a String name of the mode, for example "alphabet"
     */
    public abstract String getMode();

    /**
     * Return a text message identifying activity on ThaiCharReader.
     *
     * @return Activity's name, for example "learning - alphabet".
     */
    public abstract String getScreenMsg();

    /**
     * Instantiate and return a new Loader for the given ID.
     *
     * @param id   The ID whose loader is to be created.
     * @param args Any arguments supplied by the caller.
     * @return Return a new Loader instance that is ready to start loading.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // select the words whose type is the current mode, sorted by _id.
        String selection = "type = ? ";
        // The mode is bound as a selection argument rather than joined into the SQL. It must match
        // a stored type value exactly, for example "alphabet"; if nothing matches, the grid is
        // empty.
        String[] selectionArgs = {String.valueOf(getMode())};

        // The sort clause names the column as word._id, while the projection uses bare names, so
        // the provider's query must involve a table called word.
        return new CursorLoader(this,
                ThaiCharContract.WordEntry.CONTENT_URI,
                MENU_WITH_COLUMNS,
                selection,
                selectionArgs,
                "word._id ASC");
    }

    /**
     * Called when a previously created loader has finished its load.
     *
     * @param loader A Loader object that has finished its load.
     * @param data   The data generated by the Loader.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor leaves the old cursor open, because the CursorLoader owns and closes the
        // cursors it delivers.
        mGridMenuAdapter.swapCursor(data);
    }

    /**
     * Called when a previously created loader is being reset.
     *
     * @param loader A Loader object that is being reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The reference is dropped before the loader closes its cursor, so the grid never reads a
        // closed cursor.
        mGridMenuAdapter.swapCursor(null);
    }

}
