package com.cytefen.android.thaicharacters.game;

import android.content.Intent;
import android.view.View;

import com.cytefen.android.thaicharacters.learning.LearningVowelActivity;

/**
 * GameVowelActivity handles Vowel part of the Game.
 */
public class GameVowelActivity extends GameActivity {

    /**
     * This method is implemented from abstract class GameActivity,
     * It tells the loader of database which type of words to query.
     * @return String of key for looking up in the database.
     */
    @Override
    public String getMode() {
        // Bound as the type selection argument, so it must match the type stored in the word rows.
        return "vowel";
    }

    /**
     * This method is called when user clicks MORE_INFO button.
     * It opens LearningVowelActivity.
     * @param view is the MORE_INFO button.
     */
    @Override
    public void moreInfoClick(View view) {
        // Opens the learning screen for the same characters.
        Intent intent = new Intent(this, LearningVowelActivity.class);
        startActivity(intent);
    }

    /**
     * This method overrides the abstract method holding the screen name for analytics.
     * @return String which will be sent to Google Analytics.
     */
    @Override
    public String getScreenMsg() {
        // Sent as the analytics screen name every time the activity resumes.
        return "game - vowel";
    }
}
