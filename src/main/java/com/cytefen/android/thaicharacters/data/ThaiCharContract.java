package com.cytefen.android.thaicharacters.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names the tables and columns of the word database and the URIs that ThaiCharProvider answers.
 */
public class ThaiCharContract {

    public static final String CONTENT_AUTHORITY = "com.cytefen.android.thaicharacters";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final String PATH_WORD = "word";
    public static final String PATH_TONE = "tone";

    /**
     * The characters of the quizzes and learning grids, one type per mode.
     */
    public static final class WordEntry implements BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_WORD).build();

        public static final String TABLE_NAME = "word";

        public static final String COLUMN_TERM = "term";
        public static final String COLUMN_ICON = "icon";
        public static final String COLUMN_AUDIO = "audio";
        public static final String COLUMN_TYPE = "type";
    }

    /**
     * The consonants of the tone quiz, each with its class.
     */
    public static final class ToneEntry implements BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_TONE).build();

        public static final String TABLE_NAME = "tone";

        public static final String COLUMN_TERM = "term";
        public static final String COLUMN_AUDIO = "audio";
        public static final String COLUMN_TONE = "tone";
    }
}
