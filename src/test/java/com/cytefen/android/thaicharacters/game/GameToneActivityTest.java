/*
 * Checks the tone quiz, where a consonant is shown as text and the four buttons carry class tags.
 * Each test starts GameToneActivity through TestHost and uses GameActivityTest's helpers for the
 * current question, a right or wrong button and a view's text.
 */
package com.cytefen.android.thaicharacters.game;

import android.widget.Button;

import com.cytefen.android.thaicharacters.R;
import com.cytefen.android.thaicharacters.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.cytefen.android.thaicharacters.game.GameActivityTest.choice;
import static com.cytefen.android.thaicharacters.game.GameActivityTest.question;
import static com.cytefen.android.thaicharacters.game.GameActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameToneActivityTest {

    @Before
    public void setUp() {
        TestHost.install();
    }

    @Test
    public void toneQuizShowsAConsonantAndMatchesTheClassTag() {
        GameActivity game = TestHost.start(GameToneActivity.class).get();
        // In this quiz the question text view shows the term itself.
        assertEquals(question(game).getTerm(), text(game, R.id.tvQuestion));
        // The answer is a class tag from the tone table, one of the four values seeded there.
        assertTrue(Arrays.asList("high", "mid", "low1", "low2").contains(question(game).getAnswer()));
        Button right = choice(game, true);
        // The right button's tag must differ from its visible label, so the label shows something
        // other than the raw class name.
        assertNotEquals(right.getTag(), right.getText().toString());

        Button wrong = choice(game, false);
        wrong.performClick();
        assertEquals("1", text(game, R.id.wrongScoreTextView));
        // In this quiz a wrong pick must start an animation on the question text.
        assertNotNull(game.mQuestionTextView.getAnimation());

        // right was found before the wrong click and stays enabled, so clicking it now scores.
        right.performClick();
        assertEquals("1", text(game, R.id.correctScoreTextView));
    }

    @Test
    public void rotationKeepsTheToneQuiz() {
        // Runs the shared rotation check: one right and one wrong pick, then recreate, with
        // scores, choices and question kept.
        GameActivityTest.keepsQuizOnRotation(GameToneActivity.class);
    }
}
