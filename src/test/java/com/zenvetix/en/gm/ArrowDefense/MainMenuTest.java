/*
 * Drives the main menu by taps and the back key. The sound and shake toggles must persist across a
 * full activity teardown. The about dialog, the two store links and the quit dialog must each
 * behave as expected. A dismissed quit dialog must leave the menu usable.
 */
package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import com.zenvetix.andengine.GameDriver;
import com.zenvetix.andengine.hardware.VibratorManager;

import myFun.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainMenuTest {

    private static GameDriver startToMenu() {
        GameDriver game = new GameDriver();
        assertTrue(game.waitForScene("MainMenu", 30));
        return game;
    }

    @Test
    public void soundAndVibrationTogglesAreSavedForTheNextStart() {
        GameDriver game = startToMenu();
        // The taps at (730, 425) and (600, 425) turn off sound and shake, as the three assertions
        // below require.
        game.tap(730, 425);
        game.tap(600, 425);
        assertFalse(Sound.getSound().MusicFlag || Sound.getSound().SoundFlag || Sound.getSound().ISPlaying());
        assertFalse(Main.ISshake);
        VibratorManager.vibrate(100);
        // With shaking off, VibratorManager.vibrate must not start the system vibrator.
        assertFalse(shadowOf((Vibrator) game.main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // Pausing, stopping and destroying the activity and then starting a new driver forces the
        // settings to be read back. Both buttons must then show tile 1, their off state.
        game.controller.pause().stop().destroy();
        game = startToMenu();
        assertFalse(Sound.getSound().MusicFlag || Sound.getSound().ISPlaying() || Main.ISshake);
        assertEquals(1, game.sprite("gfx/mainmenu/sound_btn.png").getCurrentTileIndex());
        assertEquals(1, game.sprite("gfx/mainmenu/shake_btn.png").getCurrentTileIndex());
    }

    @Test
    public void aboutRateWallcraftAndQuitDialog() {
        GameDriver game = startToMenu();
        game.tap(80, 425);
        // getLatestDialog returns the most recently shown dialog, here the one the about button at
        // (80, 425) opened.
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(game.main.getString(R.string.about_us_title), shadowOf(about).getTitle().toString());
        assertEquals(game.main.getString(R.string.about_us_content),
                ((TextView) shadowOf(about).getView()).getText().toString());
        assertEquals(game.main.getString(R.string.about_us_close),
                about.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        game.waitSeconds(0.1);
        assertFalse(about.isShowing());

        game.tap(470, 425);
        // (470, 425) opens the store page of this game's package, and (400, 345) opens the page of
        // the other package.
        assertStorePage(game, "com.zenvetix.en.gm.ArrowDefense");
        game.tap(400, 345);
        assertStorePage(game, "com.zenvetix.wallcraften");

        game.back();
        // Back on the main menu opens the Quit Game dialog, and its negative button only dismisses
        // it.
        AlertDialog quit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Quit Game", shadowOf(quit).getTitle().toString());
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        game.waitSeconds(0.1);
        assertFalse(quit.isShowing());

        game.tap(100, 200);
        assertEquals("MainMenu", game.sceneName());
        // The tap at (100, 200) after dismissal stays on MainMenu, opens no new dialog, starts no
        // activity, and leaves music and shake on.
        assertEquals(quit, ShadowAlertDialog.getLatestDialog());
        assertNull(shadowOf(game.main).getNextStartedActivity());
        assertTrue(Sound.getSound().MusicFlag && Main.ISshake);
    }

    private static void assertStorePage(GameDriver game, String pkg) {
        Intent intent = shadowOf(game.main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // startsWith allows further query parameters after the package id.
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id=" + pkg));
    }
}
