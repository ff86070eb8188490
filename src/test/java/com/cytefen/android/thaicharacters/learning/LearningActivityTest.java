/*
 * Follows each game's more-info button into its learning grid. showsGrid starts the game, clicks
 * the button, reads the Intent that Robolectric recorded as started, builds that learning activity
 * from it and waits for its loader. It then checks that every grid row's icon has the mode's
 * prefix and that each cell shows that drawable. Finally, tapping the last cell must play that
 * row's audio without looping.
 */
package com.cytefen.android.thaicharacters.learning;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.cytefen.android.thaicharacters.R;
import com.cytefen.android.thaicharacters.TestHost;
import com.cytefen.android.thaicharacters.game.GameActivity;
import com.cytefen.android.thaicharacters.game.GameAlphabetActivity;
import com.cytefen.android.thaicharacters.game.GameInflectionActivity;
import com.cytefen.android.thaicharacters.game.GameToneActivity;
import com.cytefen.android.thaicharacters.game.GameVowelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cytefen.android.thaicharacters.TestHost.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearningActivityTest {

    @Before
    public void setUp() {
        TestHost.install();
    }

    /**
     * A game's more-info button opens the grid of its kind, which shows each word as its icon;
     * tapping the last one plays its sound.
     */
    private static void showsGrid(Class<? extends GameActivity> game, Class<? extends LearningActivity> type,
                                  String iconPrefix) {
        // The click only records an Intent. Robolectric does not launch the target, so the test
        // builds the activity from the recorded intent below.
        TestHost.start(game).get().findViewById(R.id.moreInfoButton).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compares full class names, so the alphabet game must open LearningAlphabetActivity.
        assertEquals(type.getName(), opened.getComponent().getClassName());
        LearningActivity learning = Robolectric.buildActivity(type, opened).setup().get();
        TestHost.load();
        GridView grid = learning.findViewById(R.id.menuGridView);
        ListAdapter adapter = grid.getAdapter();
        assertTrue(adapter.getCount() >= 4);
        // last is count minus 1, for example 5 for the six alphabet rows.
        int last = adapter.getCount() - 1;
        for (int i = 0; i <= last; i++) {
            // A CursorAdapter's getItem returns its cursor moved to that position, so the COL_
            // indexes read that row.
            Cursor row = (Cursor) adapter.getItem(i);
            String icon = row.getString(LearningActivity.COL_WORD_ICON);
            assertTrue(icon.startsWith(iconPrefix));
            // A null convertView makes the adapter call newView and then bindView, so the image
            // comes from this row's icon.
            ImageView cell = (ImageView) adapter.getView(i, null, grid);
            // getCreatedFromResId gives the resource id the drawable was loaded from. It must
            // equal the id looked up by the icon name.
            assertEquals(learning.getResources().getIdentifier(icon, "drawable", learning.getPackageName()),
                    shadowOf(cell.getDrawable()).getCreatedFromResId());
        }
        View cell = adapter.getView(last, null, grid);
        // performItemClick invokes the grid's item click listener as a tap would.
        grid.performItemClick(cell, last, adapter.getItemId(last));
        // The expected sound is the audio column of the same row that was tapped.
        String audio = ((Cursor) adapter.getItem(last)).getString(LearningActivity.COL_WORD_AUDIO);
        assertTrue(playing(learning, audio, false));
    }

    @Test
    public void moreInfoOpensAlphabetGrid() {
        // Each prefix matches the icon names seeded for that type, such as "alphabet_ko_kai".
        showsGrid(GameAlphabetActivity.class, LearningAlphabetActivity.class, "alphabet_");
    }

    @Test
    public void moreInfoOpensVowelGrid() {
        showsGrid(GameVowelActivity.class, LearningVowelActivity.class, "vowel_");
    }

    @Test
    public void moreInfoOpensInflectionGrid() {
        showsGrid(GameInflectionActivity.class, LearningInflectionActivity.class, "inflection_");
    }

    @Test
    public void moreInfoOpensToneGrid() {
        // The tone grid shows the word table's tone rows, whose icons begin with tone_.
        showsGrid(GameToneActivity.class, LearningToneActivity.class, "tone_");
    }
}
