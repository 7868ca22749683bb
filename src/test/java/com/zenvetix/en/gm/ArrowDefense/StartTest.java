/*
 * Starts the game from its launcher and checks the first scenes and the music settings. The first
 * test follows Logo to MainMenu with music playing; the second writes bytes that aren't a valid
 * settings file and expects music to stay on.
 */
package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.GameDriver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import myFun.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

    @Test
    public void launcherStartReachesTheMainMenu() {
        GameDriver game = new GameDriver();
        assertEquals("Logo", game.sceneName());
        assertTrue(game.waitForScene("MainMenu", 30));
        assertTrue(game.sprite("gfx/mainmenu/start_btn.png").isVisible());
        assertTrue(Sound.getSound().ISPlaying());
    }

    @Test
    public void anUnreadableSettingsFileStartsWithMusicOn() throws IOException {
        // Written before the GameDriver is made, so the game meets the file during startup.
        File settings = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ArrowDefenseSystem");
        Files.write(settings.toPath(), new byte[] {0, 5, 'I', 'S'});
        GameDriver game = new GameDriver();
        assertTrue(game.waitForScene("MainMenu", 30));
        assertTrue(Sound.getSound().MusicFlag);
    }
}
