/*
 * Queries the provider through the application's ContentResolver, so ThaiCharDbHelper builds the
 * database on first use. The tests check filtering by type, sort order and the refusal of an
 * unknown path. Counts are checked as at least four, not as exact seeded totals.
 */
package com.cytefen.android.thaicharacters.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThaiCharProviderTest {

    /**
     * JUnit makes a new instance for each test, so each test gets this field afresh from the
     * application context.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void selectsWordsByTypeInIdOrder() {
        // The sort names the column as word._id, which resolves because the query runs on the word
        // table.
        try (Cursor cursor = resolver.query(ThaiCharContract.WordEntry.CONTENT_URI,
                new String[]{"_id", "type"}, "type = ? ", new String[]{"vowel"}, "word._id ASC")) {
            assertTrue(cursor.getCount() >= 4);
            long last = -1;
            while (cursor.moveToNext()) {
                assertEquals("vowel", cursor.getString(1));
                // Strictly rising ids show the ASC sort held. last starts at -1 because
                // AUTOINCREMENT ids start at 1.
                assertTrue(cursor.getLong(0) > last);
                last = cursor.getLong(0);
            }
        }
    }

    @Test
    public void answersToneQueriesAndRefusesUnknownUris() {
        try (Cursor cursor = resolver.query(ThaiCharContract.ToneEntry.CONTENT_URI,
                new String[]{"term", "audio", "tone"}, null, null, "tone._id ASC")) {
            assertTrue(cursor.getCount() >= 4);
        }
        // "other" is not registered with the UriMatcher, so tableOf throws before the query
        // reaches the database.
        Uri unknown = ThaiCharContract.BASE_CONTENT_URI.buildUpon().appendPath("other").build();
        assertThrows(UnsupportedOperationException.class,
                () -> resolver.query(unknown, null, null, null, null));
    }
}
