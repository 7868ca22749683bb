package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.GameDriver;

import myFun.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
