/*
 * Serves the two tables through a ContentResolver. A UriMatcher maps the word and tone paths to
 * codes, tableOf turns a code into a table name, and query runs the caller's projection, selection
 * and sort on that table. The helper is made in onCreate, and the database is opened on the first
 * query. Any other URI, and any insert, update or delete, throws UnsupportedOperationException.
 */
package com.cytefen.android.thaicharacters.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * Answers the loaders' queries on ThaiCharContract's URIs from the app's word database. It is
 * read only.
 */
public class ThaiCharProvider extends ContentProvider {

    private static final int WORD = 100;
    private static final int TONE = 200;

    /**
     * NO_MATCH makes match return -1 for any path not added below, and tableOf's default case
     * turns that into an exception.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sUriMatcher.addURI(ThaiCharContract.CONTENT_AUTHORITY, ThaiCharContract.PATH_WORD, WORD);
        sUriMatcher.addURI(ThaiCharContract.CONTENT_AUTHORITY, ThaiCharContract.PATH_TONE, TONE);
    }

    /**
     * Set only in onCreate, which the system runs before it routes any query here.
     */
    private ThaiCharDbHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new ThaiCharDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // groupBy and having are null, so the caller's selection and sortOrder are the only
        // shaping. For example, ("type = ?", {"vowel"}, "word._id ASC") yields the six vowel rows
        // in id order.
        Cursor cursor = mOpenHelper.getReadableDatabase().query(tableOf(uri), projection,
                selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to the URI, so a loader holding it requeries when a change is notified
        // on that URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gets a directory type, for example
        // "vnd.android.cursor.dir/com.cytefen.android.thaicharacters/word". No single-row path is
        // registered.
        return "vnd.android.cursor.dir/" + ThaiCharContract.CONTENT_AUTHORITY + "/" + tableOf(uri);
    }

    private static String tableOf(Uri uri) {
        // Matching is exact, so paths such as "word/5" or "other" fall to the default case.
        switch (sUriMatcher.match(uri)) {
            case WORD:
                return ThaiCharContract.WordEntry.TABLE_NAME;
            case TONE:
                return ThaiCharContract.ToneEntry.TABLE_NAME;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read only: " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only: " + uri);
    }
}
