/*
 * Drives each quiz activity through TestHost. start builds and resumes the game and waits for its
 * loader, then the tests read the game's package-visible fields (mWordList,
 * mChoiceButtonViewArray, the speaker, question and repeat views) and click buttons as a player
 * would. The helpers question, choice and text are package visible and reused by
 * GameToneActivityTest. Sound checks use TestHost.playing, which looks only at the newest
 * MediaPlayer, so each check must follow the action meant to start that sound. Screen views are
 * checked through log lines tagged Tracker.
 */
package com.cytefen.android.thaicharacters.game;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytefen.android.thaicharacters.R;
import com.cytefen.android.thaicharacters.TestHost;
import com.cytefen.android.thaicharacters.data.ThaiCharContract;
import com.cytefen.android.thaicharacters.learning.LearningToneActivity;
import com.cytefen.android.thaicharacters.model.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.cytefen.android.thaicharacters.TestHost.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Before
    public void setUp() {
        // Clears the player list and installs the media stubs before each test, so lastPlayer
        // never returns a player from an earlier test.
        TestHost.install();
    }

    /**
     * The current question is the word at getCurrentQuestionIndex in the game's list. It is
     * readable only after the loader has filled that list.
     */
    static Word question(GameActivity game) {
        return game.mWordList.get(game.getCurrentQuestionIndex());
    }

    /**
     * Scans buttons in array order and compares each button's answer with the question's answer.
     * right=true returns the first match, right=false the first non-match, whether or not that
     * button is enabled.
     */
    static Button choice(GameActivity game, boolean right) {
        for (Button button : game.mChoiceButtonViewArray) {
            if (game.getChoiceAnswer(button).equals(question(game).getAnswer()) == right) {
                return button;
            }
        }
        // Thrown when no shown button fits the request, for example when the question's answer
        // appears on none of the four choices.
        throw new AssertionError("no " + (right ? "right" : "wrong") + " choice shown");
    }

    static String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Reads the terms of one type straight from the provider, so button labels are checked against
     * the database rather than against the game's own list.
     */
    private static Set<String> terms(String type) {
        Set<String> terms = new HashSet<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                ThaiCharContract.WordEntry.CONTENT_URI, new String[]{"term"}, "type = ?",
                new String[]{type}, null)) {
            while (cursor.moveToNext()) {
                terms.add(cursor.getString(0));
            }
        }
        return terms;
    }

    /** A question's sound plays over four choices of its kind; a right pick counts and moves on. */
    private static void playsQuiz(Class<? extends GameActivity> type, String kind) {
        // The question's audio must play without looping. Every button label must be a term of
        // this kind. A right pick must set the correct score to "1" and make a different Word
        // object current.
        GameActivity game = TestHost.start(type).get();
        Set<String> terms = terms(kind);
        assertTrue(playing(game, question(game).getAudio(), false));
        for (Button button : game.mChoiceButtonViewArray) {
            assertTrue(terms.contains(button.getText().toString()));
        }
        Word asked = question(game);
        choice(game, true).performClick();
        assertEquals("1", text(game, R.id.correctScoreTextView));
        // Compares identity, so the current Word object must change after a right pick.
        assertNotSame(asked, question(game));
    }

    @Test
    public void alphabetQuizAsksConsonants() {
        playsQuiz(GameAlphabetActivity.class, "alphabet");
    }

    @Test
    public void vowelQuizAsksVowels() {
        playsQuiz(GameVowelActivity.class, "vowel");
    }

    @Test
    public void inflectionQuizAsksInflections() {
        playsQuiz(GameInflectionActivity.class, "inflection");
    }

    @Test
    public void wrongPickCountsDisablesAndKeepsQuestionThenRightPickEnablesAll() {
        GameActivity game = TestHost.start(GameAlphabetActivity.class).get();
        Word asked = question(game);
        Button wrong = choice(game, false);
        // One wrong click must count once, disable that button, keep the same question, play
        // wrong_answer without looping and start an animation on the speaker.
        wrong.performClick();
        assertEquals("1", text(game, R.id.wrongScoreTextView));
        assertFalse(wrong.isEnabled());
        assertEquals(asked, question(game));
        assertTrue(playing(game, "wrong_answer", false));
        assertNotNull(game.mSpeakerImageView.getAnimation());

        // The right pick must re-enable every button, including the one disabled above, for the
        // next question.
        choice(game, true).performClick();
        assertEquals("1", text(game, R.id.correctScoreTextView));
        for (Button button : game.mChoiceButtonViewArray) {
            assertTrue(button.isEnabled());
        }
    }

    @Test
    public void everyWordIsAskedOncePerRoundWithItsTermAmongTheChoices() {
        GameActivity game = TestHost.start(GameAlphabetActivity.class).get();
        // With n words, each round of n right picks must visit n distinct indexes. For example,
        // with six alphabet words the set must reach size 6 in each of the three rounds, which
        // also covers the rounds after the list has been used up.
        int size = game.mWordList.size();
        for (int round = 0; round < 3; round++) {
            Set<Integer> asked = new HashSet<>();
            for (int i = 0; i < size; i++) {
                asked.add(game.getCurrentQuestionIndex());
                choice(game, true).performClick();
            }
            assertEquals(size, asked.size());
        }
    }

    private static void replaysOnClick(GameActivity game, View view) {
        // Counts players before the click, so exactly one new MediaPlayer shows the click started
        // a fresh playback.
        int made = TestHost.PLAYERS.size();
        view.performClick();
        assertEquals(made + 1, TestHost.PLAYERS.size());
        assertTrue(playing(game, question(game).getAudio(), false));
    }

    @Test
    public void speakerAndToneQuestionTextReplayTheQuestion() {
        GameActivity game = TestHost.start(GameAlphabetActivity.class).get();
        replaysOnClick(game, game.mSpeakerImageView);
        // In the tone game the question is visible text, so a click on the text view itself must
        // replay the sound.
        GameActivity tone = TestHost.start(GameToneActivity.class).get();
        replaysOnClick(tone, tone.mQuestionTextView);
    }

    @Test
    public void repeatIsStoredSharedByEveryGameAndLoopsOnlyTheQuestion() {
        GameActivity game = TestHost.start(GameAlphabetActivity.class).get();
        // performClick toggles the CheckBox. That must store repeat=true in the "game" preferences
        // and restart the question sound with looping.
        game.mRepeatCheckBox.performClick();
        assertTrue(game.getSharedPreferences("game", Context.MODE_PRIVATE).getBoolean("repeat", false));
        assertTrue(playing(game, question(game).getAudio(), true));
        // The wrong_answer sound must not loop, even with repeat on.
        choice(game, false).performClick();
        assertTrue(playing(game, "wrong_answer", false));

        // A different game type reads the same preference. So its box is checked and its question
        // loops without any click.
        GameActivity other = TestHost.start(GameVowelActivity.class).get();
        assertTrue(other.mRepeatCheckBox.isChecked());
        assertTrue(playing(other, question(other).getAudio(), true));
    }

    /**
     * Builds a snapshot of each button's label and enabled state, such as "<label> true", followed
     * by the question text. Recreation must reproduce it exactly.
     */
    private static List<String> choicesAndQuestion(GameActivity game) {
        List<String> shown = new ArrayList<>();
        for (Button button : game.mChoiceButtonViewArray) {
            shown.add(button.getText() + " " + button.isEnabled());
        }
        shown.add(text(game, R.id.tvQuestion));
        return shown;
    }

    /** Recreates the game after a wrong pick and checks that the quiz is kept. */
    static void keepsQuizOnRotation(Class<? extends GameActivity> type) {
        // One right and then one wrong pick leave both scores at "1" and one button disabled. That
        // is the state recreation must restore.
        ActivityController<? extends GameActivity> controller = TestHost.start(type);
        GameActivity game = controller.get();
        choice(game, true).performClick();
        choice(game, false).performClick();
        int asked = game.getCurrentQuestionIndex();
        List<String> shown = choicesAndQuestion(game);

        // recreate destroys and rebuilds the activity as a rotation does. The load call after it
        // lets the new loader deliver before the checks.
        GameActivity recreated = controller.recreate().get();
        TestHost.load();
        assertNotSame(game, recreated);
        assertEquals(asked, recreated.getCurrentQuestionIndex());
        assertEquals(shown, choicesAndQuestion(recreated));
        assertEquals("1", text(recreated, R.id.correctScoreTextView));
        assertEquals("1", text(recreated, R.id.wrongScoreTextView));
        // The rebuilt game must play the question sound again, without looping.
        assertTrue(playing(recreated, question(recreated).getAudio(), false));
    }

    @Test
    public void rotationKeepsTheQuiz() {
        keepsQuizOnRotation(GameAlphabetActivity.class);
    }

    @Test
    public void gamesAndGridsReportTheirScreenOnResume() {
        // Both screens are only started, not clicked, so resuming alone must log each screen view.
        TestHost.start(GameAlphabetActivity.class);
        TestHost.start(LearningToneActivity.class);
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            // Keeps the text after the first space, so a message "X screenview: game - alphabet"
            // becomes "screenview: game - alphabet".
            hits.add(item.msg.substring(item.msg.indexOf(' ') + 1));
        }
        assertTrue(hits.contains("screenview: game - alphabet"));
        assertTrue(hits.contains("screenview: learning - tone"));
    }
}
