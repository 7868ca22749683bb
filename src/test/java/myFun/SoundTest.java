/*
 * Tests the Sound singleton against Robolectric's media shadows. StreamSoundPool replaces
 * SoundPool's shadow, so each play returns a distinct stream id and the stopped ids can be
 * checked. Before each test the context is set, both music resources get media info so their
 * players can be prepared and started, and the instance is cleared. The instance is cleared again
 * after each test, since Sound keeps its state in a static field.
 */
package myFun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zenvetix.en.gm.ArrowDefense.Main;
import com.zenvetix.en.gm.ArrowDefense.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundTest.StreamSoundPool.class)
public class SoundTest {

    /** Gives each play its own stream id, as a device does, and records the streams stopped. */
    @Implements(SoundPool.class)
    public static class StreamSoundPool extends ShadowSoundPool {
        /**
         * Static so the test can read it without a handle on the shadow; it outlives each test, so
         * the loop test clears it first.
         */
        static final List<Integer> stopped = new ArrayList<>();
        /**
         * Ids start above 100: the first play returns 101, the second 102.
         */
        private int lastStream = 100;

        @Implementation
        protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate,
                int playerIId) {
            // super keeps the base shadow's record of the play; only the returned id differs.
            super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
            return ++lastStream;
        }

        @Implementation
        protected void stop(int streamID) {
            // Records the id without passing it to the base shadow.
            stopped.add(streamID);
        }
    }

    private Context app;

    @Before
    public void freshSound() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Main.context = app;
        for (int raw : new int[] {R.raw.backmusic, R.raw.back_music_2}) {
            // Each raw resource gets a duration of 600000 ms and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.zenvetix.en.gm.ArrowDefense/" + raw),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        dropSound();
    }

    @After
    public void dropSound() throws Exception {
        Field instance = Sound.class.getDeclaredField("intance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void changingTheMusicReleasesTheOldPlayers() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created is recorded in order, so the last one is the current player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Sound sound = Sound.getSound();
        sound.setMediaPlayer(R.raw.backmusic);
        sound.setMediaPlayer(R.raw.back_music_2);
        sound.PlayMediaPlayer();

        MediaPlayer current = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(current).getState());
        // Every earlier player must be in END, the state after release.
        for (MediaPlayer old : players.subList(0, players.size() - 1)) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        }
    }

    @Test
    public void volumeLevelSetsTheMusicStreamAndStaysThroughLockAndUnlock() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Sound sound = Sound.getSound();
        // Level 100 sets the music stream to 15.
        sound.setVolume(100);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Two unlocks and one lock must leave the volume set above unchanged.
        sound.UnLockVolume();
        sound.UnLockVolume();
        sound.LockVolume();
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void endingALoopStopsItsStream() {
        StreamSoundPool.stopped.clear();
        Sound sound = Sound.getSound();
        sound.setSoundPool(R.raw.fraction);
        sound.setSoundPool(R.raw.general_button);
        // Plays take stream ids in order: the first button play gets 101, the fraction loop 102
        // and the second button play 103, so ending the fraction loop must stop only 102.
        sound.PlayerSoundPool(R.raw.general_button);
        sound.PlayerSoundPool(R.raw.fraction, 9999);
        sound.PlayerSoundPool(R.raw.general_button);
        sound.SoundPoolLoopOver(R.raw.fraction);
        assertEquals(List.of(102), StreamSoundPool.stopped);
    }
}
