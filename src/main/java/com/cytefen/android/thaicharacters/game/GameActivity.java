package com.cytefen.android.thaicharacters.game;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cytefen.android.thaicharacters.AnalyticsApplication;
import com.cytefen.android.thaicharacters.AudioActivity;
import com.cytefen.android.thaicharacters.R;
import com.cytefen.android.thaicharacters.data.ThaiCharContract;
import com.cytefen.android.thaicharacters.model.Word;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.cytefen.android.thaicharacters.game.GameStateSave.ANSWER_INDEX_ARRAY;
import static com.cytefen.android.thaicharacters.game.GameStateSave.CHOICE_BUTTON;
import static com.cytefen.android.thaicharacters.game.GameStateSave.CURRENT_QUESTION_AUDIO;
import static com.cytefen.android.thaicharacters.game.GameStateSave.CURRENT_QUESTION_INDEX;
import static com.cytefen.android.thaicharacters.game.GameStateSave.QUESTION_INDEX_ARRAY;
import static com.cytefen.android.thaicharacters.game.GameStateSave.SCORE_CORRECT;
import static com.cytefen.android.thaicharacters.game.GameStateSave.SCORE_WRONG;

/**
 * This activity is abstract class all other game activity extend it.
 */
public abstract class GameActivity extends AudioActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Position taken from the freshly shuffled question list, which is then removed from it.
     */
    private static final int FIRST_INDEX = 0;
    /**
     * Must equal the four buttons added in initView. The word list needs at least this many
     * entries, because loadNextQuiz and loadGameChoice read the first four shuffled answer
     * indexes.
     */
    private static final int MAXIMUM_CHOICE = 4;

    /**
     * A constant of content provider's column.
     */
    private static final int COL_WORD_TERM = 0;
    /**
     * A constant of content provider's column.
     */
    private static final int COL_WORD_AUDIO = 1;

    /**
     * The repeat setting is kept in one preferences file shared by every game mode, so changing it
     * in one game changes it in all of them.
     */
    private static final String PREFS_GAME = "game";
    private static final String PREFS_REPEAT = "repeat";

    // This String Array is passed to content provider's projection.
    private static final String[] MENU_WITH_COLUMNS = {
            "term",
            "audio"
    };

    /**
     * Google analytics Tracker
     */
    private Tracker mTracker;

    /**
     * The number of correct answers.
     */
    private int mCorrectScore = 0;

    /**
     * The number of wrong answers.
     */
    private int mWrongScore = 0;

    /**
     * Picks which button gets the correct term when the four shuffled choices lack it.
     */
    private Random mRandom;

    /**
     * Exposed because mCurrentQuestionIndex is private and subclasses such as GameToneActivity
     * need it to show the question.
     */
    public int getCurrentQuestionIndex() {
        return mCurrentQuestionIndex;
    }

    /**
     * The current question index
     */
    private int mCurrentQuestionIndex;

    /**
     * Indicate rotation of the device.
     */
    boolean cfgChange = false;

    TextView mQuestionTextView;
    CheckBox mRepeatCheckBox;
    ImageView mSpeakerImageView;
    TextView mCorrectScoreView;
    TextView mWrongScoreView;

    List<Button> mChoiceButtonViewArray;

    /**
     * This list holds all the word from database
     */
    protected List<Word> mWordList;

    /**
     * This list holds the question index for each round (one round = size of mWordList)
     */
    private List<Integer> mQuestionIndexArray;

    /**
     * This list holds the word indexes that are shuffled to fill the choices.
     */
    private List<Integer> mAnswerIndexArray;


    /**
     * Saved with the state so the same sound replays after rotation, and so the repeat box can
     * replay it.
     */
    private String mCurrentQuestionAudio;

    /**
     * This animation is for wrong answer
     */
    protected Animation mShakeAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // A saved state means the activity was recreated; onLoadFinished then keeps the restored
        // quiz instead of starting a new one.
        if (savedInstanceState != null){
            cfgChange = true;
        }

        getSupportLoaderManager().initLoader(0, null, this);

        mRandom = new Random();

        // Read before the checkbox is set up, so audio repeat matches the box from the first
        // question on.
        mLoopPlay = getPlayRepeatPref();
        initView();
    }

    /**
     * Subclass implements this method to give the screen name for analytics.
     *
     * @return String which will be sent to Google Analytics as the screen name.
     */
    public abstract String getScreenMsg();

    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName(getScreenMsg());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These casts hold because the lists are only created by initQuizArray or restored by
        // getIntegerArrayList, both as ArrayList.
        outState.putIntegerArrayList(QUESTION_INDEX_ARRAY, (ArrayList<Integer>) mQuestionIndexArray);
        outState.putIntegerArrayList(ANSWER_INDEX_ARRAY, (ArrayList<Integer>) mAnswerIndexArray);
        outState.putInt(CURRENT_QUESTION_INDEX, mCurrentQuestionIndex);
        outState.putString(CURRENT_QUESTION_AUDIO, mCurrentQuestionAudio);
        outState.putInt(SCORE_CORRECT, mCorrectScore);
        outState.putInt(SCORE_WRONG, mWrongScore);

        // One flag per button, under keys "choice_button0" to "choice_button3", so choices already
        // answered wrongly stay disabled after rotation.
        for (int i = 0; i < mChoiceButtonViewArray.size(); i++) {
            outState.putBoolean(CHOICE_BUTTON + i, mChoiceButtonViewArray.get(i).isEnabled());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the buttons from initView exist. The restored indexes point into
        // mWordList, which the loader rebuilds in the same _id order.
        mQuestionIndexArray = savedInstanceState.getIntegerArrayList(QUESTION_INDEX_ARRAY);
        mAnswerIndexArray = savedInstanceState.getIntegerArrayList(ANSWER_INDEX_ARRAY);
        mCurrentQuestionIndex = savedInstanceState.getInt(CURRENT_QUESTION_INDEX);
        mCurrentQuestionAudio = savedInstanceState.getString(CURRENT_QUESTION_AUDIO);
        mCorrectScore = savedInstanceState.getInt(SCORE_CORRECT);
        mWrongScore = savedInstanceState.getInt(SCORE_WRONG);

        for (int i = 0; i < mChoiceButtonViewArray.size(); i++) {
            mChoiceButtonViewArray.get(i).setEnabled(savedInstanceState.getBoolean(CHOICE_BUTTON + i));
        }

        // No new quiz is loaded after a configuration change, so the restored question's audio is
        // replayed here.
        playRawAudioFromFileName(mCurrentQuestionAudio);
    }

    /**
     * This initialize View object.
     */
    protected void initView() {
        mCorrectScoreView = (TextView) findViewById(R.id.correctScoreTextView);
        mWrongScoreView = (TextView) findViewById(R.id.wrongScoreTextView);
        mSpeakerImageView = (ImageView) findViewById(R.id.speakerQuestionImageView);
        mQuestionTextView = (TextView) findViewById(R.id.tvQuestion);

        mRepeatCheckBox = (CheckBox) findViewById(R.id.repeatCheckBox);
        // The box starts from the same preference that set mLoopPlay in onCreate.
        mRepeatCheckBox.setChecked(getPlayRepeatPref());
        mRepeatCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean repeat = mRepeatCheckBox.isChecked();
                setPlayRepeatPref(repeat);
                mLoopPlay = repeat;
                // Replays the current question right after the repeat setting changes.
                playRawAudioFromFileName(mCurrentQuestionAudio);
            }
        });

        mChoiceButtonViewArray = new ArrayList<Button>();
        mChoiceButtonViewArray.add((Button) findViewById(R.id.btnChoice1));
        mChoiceButtonViewArray.add((Button) findViewById(R.id.btnChoice2));
        mChoiceButtonViewArray.add((Button) findViewById(R.id.btnChoice3));
        mChoiceButtonViewArray.add((Button) findViewById(R.id.btnChoice4));

        for (Button button : mChoiceButtonViewArray) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAnswer((Button) v);
                }
            });
        }

        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.incorrect_shake);
        // A repeat count of 3 plays the shake four times in total.
        mShakeAnimation.setRepeatCount(3);
    }

    /**
     * This method is called after a user answers.
     *
     * @param button is that user answer.
     */
    private void checkAnswer(Button button) {
        // Base games compare the button text; GameToneActivity overrides getChoiceAnswer to
        // compare the tag instead.
        String answer = getChoiceAnswer(button);

        if (answer.equals(mWordList.get(mCurrentQuestionIndex).getAnswer())) {
            mCorrectScore++;
            // A correct answer moves straight on, and loadNextQuiz enables every button again.
            loadNextQuiz();

        } else {
            mWrongScore++;
            // Disabling the wrong button stops the same mistake from being counted again for this
            // question.
            button.setEnabled(false);
            wrongQuestionEffect();
        }


        // Shows the score in View Object.
        updateScore();
    }

    /**
     * This method is called when the user makes a wrong choice.
     * Subclass can override this method.
     */
    protected void wrongQuestionEffect() {
        // The speaker image is shaken here; GameToneActivity hides it and shakes the question text
        // instead.
        playRawAudioFromFileName("wrong_answer", false);
        mSpeakerImageView.startAnimation(mShakeAnimation);
    }

    public void onQuestionClick(View view) {
        playRawAudioFromFileName(mCurrentQuestionAudio);
    }

    /**
     * Both lists hold 0 to size-1, e.g. size 5 gives 0,1,2,3,4. The question list is used up one
     * per quiz; the answer list keeps every index and is only reshuffled.
     */
    protected void initQuizArray(int size) {
        mQuestionIndexArray = new ArrayList<Integer>();
        mAnswerIndexArray = new ArrayList<Integer>();

        for (int i = 0; i < size; i++) {
            mQuestionIndexArray.add(i);
            mAnswerIndexArray.add(i);
        }

    }

    /**
     * This method loads data from mWordList
     */
    protected void loadNextQuiz() {

        mCurrentQuestionIndex = -1;

        // If the mQuestionIndexArray is empty repopulate the array with all the questions.
        if (mQuestionIndexArray.size() == 0) {
            // Refilling starts a new round, so every word is asked once per round before any
            // repeats.
            for (int i = 0; i < mWordList.size(); i++) {
                mQuestionIndexArray.add(i);
            }
        }

        Collections.shuffle(mQuestionIndexArray);
        // Reshuffling the full answer list gives new distractors each quiz; its first four entries
        // become the choices.
        Collections.shuffle(mAnswerIndexArray);

        // Pick the first one in the array as the question.
        mCurrentQuestionIndex = mQuestionIndexArray.get(FIRST_INDEX);
        // Runs after mCurrentQuestionIndex is set because subclasses read it to show the question.
        loadQuestionTextView();
        // The asked index will not come up again until the round refills.
        mQuestionIndexArray.remove(FIRST_INDEX);

        if (mCurrentQuestionIndex != -1) {
            // Check whether the shown choices already contain the answer for the question.
            boolean hasAnswer = false;
            // Checks the same first four answer indexes that loadGameChoice puts on the buttons,
            // so it must match that range.
            for (int i = 0; i < MAXIMUM_CHOICE; i++) {
                if (mAnswerIndexArray.get(i).equals(mCurrentQuestionIndex)) {
                    hasAnswer = true;
                }
            }

            loadGameChoice();

            // Must run after loadGameChoice, or placing the correct term would be overwritten.
            // E.g. answers [7,2,9,4] for question 5 put word 5 on one of the four buttons.
            loadAnswerToChoice(hasAnswer);

            mCurrentQuestionAudio = mWordList.get(mCurrentQuestionIndex).getAudio();

            playRawAudioFromFileName(mCurrentQuestionAudio);
        }

        updateScore();

        // Wrong choices were disabled, so enable all the choice buttons again.
        enableAllChoiceButton();
    }

    /**
     * Empty hook; GameToneActivity shows the term here because its question is text, not audio.
     */
    protected void loadQuestionTextView() {
        // Subclasses may show the question as text.
    }

    /**
     * When hasAnswer is false, nextInt(4) picks button 0 to 3 and replaces that choice with the
     * question's term, so the answer is always among the choices.
     */
    protected void loadAnswerToChoice(boolean hasAnswer) {
        if (!hasAnswer) {
            // Select one of the choices to be an answer.
            // Note: random is from 0 (inclusive) to MAXIMUM_CHOICE (exclusive)
            int answerPosition = mRandom.nextInt(MAXIMUM_CHOICE);
            // Set the current question index as an answer.
            mChoiceButtonViewArray.get(answerPosition).setText(mWordList.get(mCurrentQuestionIndex).getTerm());
        }
    }

    private void enableAllChoiceButton() {
        for (Button button : mChoiceButtonViewArray) {
            button.setEnabled(true);
        }
    }

    /**
     * This method loads the choices of answers for users to choose.
     */
    protected void loadGameChoice() {
        // Button i shows the word at shuffled position i; the list holds each index once, so no
        // word appears on two buttons.
        for (int i = 0; i < MAXIMUM_CHOICE; i++) {
            // Set the Choice View Object according to
            // the suffle word list
            int currentChoice = mAnswerIndexArray.get(i);
            // set choice text
            mChoiceButtonViewArray.get(i).setText(mWordList.get(currentChoice).getTerm());
        }
    }

    /**
     * Base games compare the visible text; subclasses override this when the label differs from
     * the answer.
     */
    protected String getChoiceAnswer(Button button) {
        return button.getText().toString();
    }

    /**
     * This method shows the current score on the screen.
     */
    private void updateScore() {
        mCorrectScoreView.setText(String.valueOf(mCorrectScore));
        mWrongScoreView.setText(String.valueOf(mWrongScore));
    }

    public void moreInfoClick(View view) {
    }

    public void setPlayRepeatPref(Boolean pref) {

        SharedPreferences settings = getSharedPreferences(PREFS_GAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREFS_REPEAT, pref);

        // apply writes in the background, but getPlayRepeatPref sees the new value at once.
        editor.apply();
    }

    public boolean getPlayRepeatPref() {

        SharedPreferences settings = getSharedPreferences(PREFS_GAME, MODE_PRIVATE);
        // False when nothing has been stored yet.
        return settings.getBoolean(PREFS_REPEAT, false);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only rows whose type equals getMode() are loaded; the mode is passed as an argument, not
        // built into the query.
        String selection = "type = ? ";
        String[] selectionArgs = {String.valueOf(getMode())};

        // Sorting by word._id keeps mWordList in a fixed order, which the saved question and
        // answer indexes depend on after a configuration change.
        return new CursorLoader(this,
                ThaiCharContract.WordEntry.CONTENT_URI,
                MENU_WITH_COLUMNS,
                selection,
                selectionArgs,
                "word._id ASC");
    }

    /**
     * A null or empty cursor leaves mWordList unchanged and loads no quiz.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Verify Cursor is not null and data is in the cursor.
        if (data != null && data.moveToFirst()) {
            // List to hold the menu from the cursor
            mWordList = new ArrayList<>();

            // Loops through each line in the cursor and
            // then add it to mWordList
            do {
                // Column positions follow the order of MENU_WITH_COLUMNS.
                Word currentWord = new Word(data.getString(COL_WORD_TERM),
                        data.getString(COL_WORD_AUDIO));

                mWordList.add(currentWord);
            } while (data.moveToNext());

            // After a configuration change the state from onRestoreInstanceState is kept;
            // otherwise a new round starts.
            if (!cfgChange) {
                // Set the array list that contains the indexes of mWordList index from 0 to size of mWordList.
                initQuizArray(mWordList.size());

                // Load the first quiz for the first time.
                loadNextQuiz();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * This is abstract method so that system know which type of words to query.
     *
     * @return String of type of learning mode such as alphabet, vowel
     */
    public abstract String getMode();
}
