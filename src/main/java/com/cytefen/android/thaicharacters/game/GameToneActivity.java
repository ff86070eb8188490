package com.cytefen.android.thaicharacters.game;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.Button;

import com.cytefen.android.thaicharacters.R;
import com.cytefen.android.thaicharacters.data.ThaiCharContract;
import com.cytefen.android.thaicharacters.learning.LearningToneActivity;
import com.cytefen.android.thaicharacters.model.Word;

import java.util.ArrayList;

/**
 * GameToneActivity handles Tone part of the Game.
 */
public class GameToneActivity extends GameActivity {

    /**
     * Positions must follow the order of TONE_WITH_COLUMNS.
     */
    private static final int COL_TERM = 0;
    private static final int COL_AUDIO = 1;
    private static final int COL_TONE = 2;

    private static final String[] TONE_WITH_COLUMNS = {
            "term",
            "audio",
            "tone"
    };

    @Override
    public String getScreenMsg() {
        // Sent as the analytics screen name every time the activity resumes.
        return "game - tone";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.onCreate has already built the views. The question is shown as text, so the
        // speaker icon is hidden.
        mQuestionTextView.setVisibility(View.VISIBLE);
        mSpeakerImageView.setVisibility(View.GONE);

        // The four tone buttons stay the same for every question.
        setChoiceTextAndTag();
        
    }

    /**
     * The text is the visible label and the tag is what getChoiceAnswer compares. loadGameChoice
     * and loadAnswerToChoice do nothing here, so these buttons never change.
     */
    private void setChoiceTextAndTag() {
        mChoiceButtonViewArray.get(0).setText(getString(R.string.tone_high));
        mChoiceButtonViewArray.get(0).setTag(getString(R.string.tone_high_tag));
        mChoiceButtonViewArray.get(1).setText(getString(R.string.tone_mid));
        mChoiceButtonViewArray.get(1).setTag(getString(R.string.tone_mid_tag));
        mChoiceButtonViewArray.get(2).setText(getString(R.string.tone_low2));
        mChoiceButtonViewArray.get(2).setTag(getString(R.string.tone_low2_tag));
        mChoiceButtonViewArray.get(3).setText(getString(R.string.tone_low1));
        mChoiceButtonViewArray.get(3).setTag(getString(R.string.tone_low1_tag));
    }

    @Override
    protected void loadQuestionTextView() {
        // Reads the index through the getter because the field is private to GameActivity.
        mQuestionTextView.setText(mWordList.get(getCurrentQuestionIndex()).getTerm());
    }

    @Override
    protected void loadGameChoice() {
        // The choices are the fixed tone buttons set in setChoiceTextAndTag.
    }

    @Override
    protected void loadAnswerToChoice(boolean hasAnswer) {
        // The answer is matched against the tag of the fixed tone buttons.
    }

    @Override
    protected void wrongQuestionEffect() {
        // Shakes the question text, because the speaker image used by the base class is hidden.
        playRawAudioFromFileName("wrong_answer");
        mQuestionTextView.startAnimation(mShakeAnimation);
    }

    @Override
    public String getMode() {
        return "tone";
    }

    @Override
    public void moreInfoClick(View view) {
        Intent intent = new Intent(this, LearningToneActivity.class);
        startActivity(intent);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection is given, so every row of the tone table is a question, in tone._id order.
        return new CursorLoader(this,
                ThaiCharContract.ToneEntry.CONTENT_URI,
                TONE_WITH_COLUMNS,
                null,
                null,
                "tone._id ASC");
    }

    @Override
    protected String getChoiceAnswer(Button button) {
        // Every button gets a tag in setChoiceTextAndTag, so getTag is never null here.
        return button.getTag().toString();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Verify Cursor is not null and data is in the cursor.
        if (data != null && data.moveToFirst()) {
            // List to hold the menu from the cursor
            mWordList = new ArrayList<>();

            // Loops through each line in the cursor and
            // then add it to mWordList
            do {
                // The third argument is the tone column; checkAnswer compares the tag with
                // Word.getAnswer().
                Word currentWord = new Word(data.getString(COL_TERM),
                        data.getString(COL_AUDIO),
                        data.getString(COL_TONE));

                mWordList.add(currentWord);
            } while (data.moveToNext());

            // Set the array list that contains the indexes of mWordList index from 0 to size of mWordList.
            initQuizArray(mWordList.size());

            // Load the first quiz for the first time.
            loadNextQuiz();
        }
    }
}
