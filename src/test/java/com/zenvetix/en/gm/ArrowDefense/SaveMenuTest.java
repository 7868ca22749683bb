/*
 * Plays through the save screen end to end: opening an empty slot starts a new game, a paid shop
 * purchase writes the first slot file, and a fresh GameDriver reads the slots back from the files
 * directory. A second slot is then made and deleted through the confirm dialog. Slot files are
 * ArrowDefense0 and ArrowDefense1 in the app's files directory, and game state is read from
 * PublicData's static fields after each load. slotTexts gathers every Text on layer1 of the
 * SaveMenu scene, so an empty list means no slot is filled.
 */
package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvetix.andengine.GameDriver;
import com.zenvetix.billing3.BillingManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SaveMenuTest {

    @Test
    public void newGameIsSavedContinuedAfterRestartAndDeleted() {
        // openSaveMenu waits for MainMenu, taps into the save screen and waits for SaveMenu, so
        // the test begins there.
        GameDriver game = openSaveMenu(new GameDriver());
        File slot1 = new File(game.main.getFilesDir(), "ArrowDefense0");
        File slot2 = new File(game.main.getFilesDir(), "ArrowDefense1");
        assertEquals("[]", slotTexts(game).toString());

        game.tap(148, 200);
        assertTrue(game.waitForScene("ConfigMenu", 30));
        assertEquals(1, PublicData.stage);
        assertEquals(1, PublicData.substage);
        assertEquals(0, PublicData.money);
        assertEquals(1, PublicData.ElixirNum);
        // Starting a new game doesn't write its slot; the purchase below is what makes the file
        // appear.
        assertFalse(slot1.exists());
        game.tap(424, 40);
        assertTrue(game.waitForScene("ShopMenu", 30));
        // The paid flag is reset in finally so a failing tap can't leave purchases succeeding for
        // other tests.
        BillingManager.setPaidForTest(true);
        try {
            game.tap(580, 375);
            game.waitSeconds(0.5);
        } finally {
            BillingManager.setPaidForTest(false);
        }
        // The paid purchase raises money from 0 to 100000.
        assertEquals(100000, PublicData.money);
        assertTrue(slot1.exists());
        game.back();
        assertTrue(game.waitForScene("ConfigMenu", 30));
        game.back();
        assertTrue(game.waitForScene("SaveMenu", 30));
        // Pausing, stopping and destroying the controller ends this activity, so the next
        // GameDriver has to read the slot from disk.
        game.controller.pause().stop().destroy();

        game = openSaveMenu(new GameDriver());
        // Slot one now shows stage 1-1, 100000 gold and 0 tokens, one slot's three texts.
        assertEquals("[1-1, 100000, 0]", slotTexts(game).toString());
        game.tap(396, 200);
        assertTrue(game.waitForScene("ConfigMenu", 30));
        // The second slot starts a new game, so money is back to 0 while slot one still holds
        // 100000.
        assertEquals(0, PublicData.money);
        game.back();
        assertTrue(game.waitForScene("SaveMenu", 30));
        assertEquals("[1-1, 100000, 0, 1-1, 0, 0]", slotTexts(game).toString());
        game.tap(148, 200);
        assertTrue(game.waitForScene("ConfigMenu", 30));
        assertEquals(100000, PublicData.money);
        game.back();
        assertTrue(game.waitForScene("SaveMenu", 30));

        // The delete tap opens a confirm dialog; clicking its positive button removes the second
        // slot's file, and the short wait lets the screen refresh.
        game.tap(396, 422);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        game.waitSeconds(0.1);
        assertTrue(game.waitForScene("SaveMenu", 30));
        assertFalse(slot2.exists());
        assertTrue(slot1.exists());
        assertEquals("[1-1, 100000, 0]", slotTexts(game).toString());
        game.back();
        assertTrue(game.waitForScene("MainMenu", 30));
    }

    @Test
    public void anUnreadableSlotStartsANewGame() throws IOException {
        GameDriver game = new GameDriver();
        // Bytes that don't form a valid save are written to slot one before the menu opens, and
        // money is set to 100 so a value left over from before would show.
        Files.write(new File(game.main.getFilesDir(), "ArrowDefense0").toPath(), new byte[] {0, 5, 's', 't'});
        PublicData.money = 100;
        openSaveMenu(game);
        game.tap(148, 200);
        assertTrue(game.waitForScene("ConfigMenu", 30));
        assertEquals(1, PublicData.stage);
        // Opening the unreadable slot resets stage to 1 and money to 0, as for a new game, instead
        // of failing.
        assertEquals(0, PublicData.money);
    }

    private static GameDriver openSaveMenu(GameDriver game) {
        assertTrue(game.waitForScene("MainMenu", 30));
        game.tap(400, 200);
        assertTrue(game.waitForScene("SaveMenu", 30));
        return game;
    }

    /** The stage, gold and token texts the save screen shows, slot by slot. */
    private static List<String> slotTexts(GameDriver game) {
        List<String> texts = new ArrayList<>();
        for (IEntity e : ((SaveMenu) game.scene()).layer1.getChildren()) {
            if (e instanceof Text) {
                texts.add(((Text) e).getText().toString());
            }
        }
        return texts;
    }
}
