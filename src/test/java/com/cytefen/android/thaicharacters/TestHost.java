package com.cytefen.android.thaicharacters;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests: media that Robolectric's player accepts, and a wait for the loaders.
 */
public final class TestHost {

    /** Every MediaPlayer the app has made since install(), oldest first. */
    public static final List<MediaPlayer> PLAYERS = new ArrayList<>();

    private TestHost() {
    }

    public static void install() {
        PLAYERS.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> PLAYERS.add(player));
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        load();
        return controller;
    }

    /** Lets the CursorLoader's background query finish and deliver its rows. */
    public static void load() {
        for (int i = 0; i < 25; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static MediaPlayer lastPlayer() {
        return PLAYERS.get(PLAYERS.size() - 1);
    }

    /** True when the last sound started is res/raw/name, playing with the given looping. */
    public static boolean playing(Activity activity, String name, boolean loop) {
        MediaPlayer player = lastPlayer();
        int id = activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
        DataSource expected = DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + id);
        return expected.equals(shadowOf(player).getDataSource()) && player.isLooping() == loop
                && player.isPlaying();
    }
}
