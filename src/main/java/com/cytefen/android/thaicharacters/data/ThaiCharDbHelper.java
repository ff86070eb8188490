/*
 * Builds the SQLite file that ThaiCharProvider reads. onCreate makes the word and tone tables and
 * inserts the rows of WORDS and TONES, so the data exists from the first open. Each mode
 * (alphabet, vowel, inflection, tone) is a value of the word table's type column. The tone table
 * separately pairs each consonant with the class that the tone quiz asks for. Raising
 * DATABASE_VERSION makes onUpgrade drop both tables and rebuild them from the arrays, so installed
 * copies pick up changed rows only with a version bump.
 */
package com.cytefen.android.thaicharacters.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cytefen.android.thaicharacters.data.ThaiCharContract.ToneEntry;
import com.cytefen.android.thaicharacters.data.ThaiCharContract.WordEntry;

/**
 * Creates the word database and fills it with the characters of every mode.
 */
public class ThaiCharDbHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this with the version stored in the file. A higher number runs
     * onUpgrade on an existing database.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Name of the file in the app's databases directory. It is package visible, so other classes
     * in this package can name it.
     */
    static final String DATABASE_NAME = "thaichar.db";

    /**
     * Rows of the word table: term, icon, audio, type. A sound keeps one name wherever it stands.
     */
    private static final String[][] WORDS = {
            {"ก", "alphabet_ko_kai", "ko_kai", "alphabet"},
            {"ข", "alphabet_kho_khai", "kho_khai", "alphabet"},
            {"ค", "alphabet_kho_khwai", "kho_khwai", "alphabet"},
            {"ง", "alphabet_ngo_ngu", "ngo_ngu", "alphabet"},
            {"จ", "alphabet_cho_chan", "cho_chan", "alphabet"},
            {"ม", "alphabet_mo_ma", "mo_ma", "alphabet"},
            {"อะ", "vowel_sara_a", "sara_a", "vowel"},
            {"อา", "vowel_sara_aa", "sara_aa", "vowel"},
            {"อิ", "vowel_sara_i", "sara_i", "vowel"},
            {"อี", "vowel_sara_ii", "sara_ii", "vowel"},
            {"อุ", "vowel_sara_u", "sara_u", "vowel"},
            {"อู", "vowel_sara_uu", "sara_uu", "vowel"},
            {"กา", "inflection_kaa", "kaa", "inflection"},
            {"ก่า", "inflection_kaa_mai_ek", "kaa_mai_ek", "inflection"},
            {"ก้า", "inflection_kaa_mai_tho", "kaa_mai_tho", "inflection"},
            {"ก๊า", "inflection_kaa_mai_tri", "kaa_mai_tri", "inflection"},
            {"ก๋า", "inflection_kaa_mai_chattawa", "kaa_mai_chattawa", "inflection"},
            {"ข", "tone_kho_khai", "kho_khai", "tone"},
            {"ก", "tone_ko_kai", "ko_kai", "tone"},
            {"จ", "tone_cho_chan", "cho_chan", "tone"},
            {"ค", "tone_kho_khwai", "kho_khwai", "tone"},
            {"ง", "tone_ngo_ngu", "ngo_ngu", "tone"},
            {"ม", "tone_mo_ma", "mo_ma", "tone"},
    };

    /**
     * Rows of the tone table: term, audio, tone (the consonant's class, as the tone buttons' tags
     * name it).
     */
    private static final String[][] TONES = {
            {"ข", "kho_khai", "high"},
            {"ก", "ko_kai", "mid"},
            {"จ", "cho_chan", "mid"},
            {"ค", "kho_khwai", "low1"},
            {"ง", "ngo_ngu", "low2"},
            {"ม", "mo_ma", "low2"},
    };

    /**
     * The null factory gives the default cursor type. Nothing is opened until getReadableDatabase
     * or getWritableDatabase is called.
     */
    public ThaiCharDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids follow insertion order, which is the order of WORDS. So sorting by _id
        // gives the array order: alphabet rows get ids 1 to 6, vowels 7 to 12, inflections 13 to
        // 17 and tone rows 18 to 23.
        db.execSQL("CREATE TABLE " + WordEntry.TABLE_NAME + " ("
                + WordEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + WordEntry.COLUMN_TERM + " TEXT NOT NULL, "
                + WordEntry.COLUMN_ICON + " TEXT NOT NULL, "
                + WordEntry.COLUMN_AUDIO + " TEXT NOT NULL, "
                + WordEntry.COLUMN_TYPE + " TEXT NOT NULL)");
        // Tone rows have no icon. Their tone column holds a class tag such as "mid", the same
        // strings the tone buttons' tags use.
        db.execSQL("CREATE TABLE " + ToneEntry.TABLE_NAME + " ("
                + ToneEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ToneEntry.COLUMN_TERM + " TEXT NOT NULL, "
                + ToneEntry.COLUMN_AUDIO + " TEXT NOT NULL, "
                + ToneEntry.COLUMN_TONE + " TEXT NOT NULL)");

        // A new ContentValues per row keeps one row's values from carrying into the next. The
        // indexes follow WORDS: 0 term, 1 icon, 2 audio, 3 type.
        for (String[] word : WORDS) {
            ContentValues values = new ContentValues();
            values.put(WordEntry.COLUMN_TERM, word[0]);
            values.put(WordEntry.COLUMN_ICON, word[1]);
            values.put(WordEntry.COLUMN_AUDIO, word[2]);
            values.put(WordEntry.COLUMN_TYPE, word[3]);
            db.insert(WordEntry.TABLE_NAME, null, values);
        }
        // Same per-row pattern for TONES: index 0 is the term, 1 the audio name and 2 the class.
        for (String[] tone : TONES) {
            ContentValues values = new ContentValues();
            values.put(ToneEntry.COLUMN_TERM, tone[0]);
            values.put(ToneEntry.COLUMN_AUDIO, tone[1]);
            values.put(ToneEntry.COLUMN_TONE, tone[2]);
            db.insert(ToneEntry.TABLE_NAME, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping both tables loses no user data, because every row comes from the arrays.
        // onCreate then rebuilds the schema and refills the rows.
        db.execSQL("DROP TABLE IF EXISTS " + WordEntry.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + ToneEntry.TABLE_NAME);
        onCreate(db);
    }
}
