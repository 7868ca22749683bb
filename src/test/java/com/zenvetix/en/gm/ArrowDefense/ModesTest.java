/*
 * Drives the insane and endless modes from slot-0 saves that startWithSave writes through the
 * game's own Main.SaveData. Insane runs take stage, heroes, tokens, elixirs and wall HP from
 * InsaneSetting and write nothing to the slot files. A loss restores the player's own values.
 * Clearing 9-5 starts insane level 1, whether by tap or by the back key. From stage 126 the battle
 * runs endless waves that raise stats only until game over. endProcess clears ISOpenEver after
 * every test, because it is a process-wide static.
 */
package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.GameDriver;

import formation.Soldier;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import setting.InsaneSetting;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ModesTest {

    /** Starts the game and writes slot 0 through the game's own save code, with the given progress. */
    private GameDriver startWithSave(int stage, int substage, int tokens, int elixirs) {
        GameDriver game = new GameDriver();
        // getData(0) first fills PublicData from slot 0, so the fields not set below keep their
        // slot values when SaveData writes slot 0.
        Main.getData(0);
        PublicData.stage = stage;
        PublicData.substage = substage;
        PublicData.token = tokens;
        PublicData.ElixirNum = elixirs;
        PublicData.WallLev = 50;
        PublicData.strong_Lev = 50;
        PublicData.agile_Lev = 20;
        PublicData.ISTeachshoot = PublicData.ISTeachaotoshoot = PublicData.ISTeachlowHP = false;
        PublicData.ISTeachbigSkill = PublicData.ISTeachKaoaco = false;
        Main.SaveData();
        assertTrue(game.waitForScene("MainMenu", 30));
        // One extra second on the menu lets it settle before the first tap.
        game.waitSeconds(1);
        return game;
    }

    @After
    public void endProcess() {
        // Endless mode stays on for the life of the process; the next test is a new game.
        PublicData.ISOpenEver = false;
    }

    /** The three save slots' files as they are on disk (null where a slot has none). */
    private static byte[][] slots(GameDriver game) throws IOException {
        // The three slot files are named ArrowDefense0 to ArrowDefense2 in the files dir. A
        // missing file gives null, so assertArrayEquals compares both presence and bytes.
        byte[][] slots = new byte[3][];
        for (int i = 0; i < 3; i++) {
            File file = new File(game.main.getFilesDir(), "ArrowDefense" + i);
            slots[i] = file.exists() ? Files.readAllBytes(file.toPath()) : null;
        }
        return slots;
    }

    /** Taps the nearest enemy on screen, or waits a moment when none is. */
    private static void shootNearest(GameDriver game, Main.ExampleScene battle) {
        Soldier nearest = null;
        for (Soldier s : battle.emenyArray) {
            // Only enemies with a real x under 800 are on screen, and the smallest x wins.
            if (s.getXReal() < 800 && (nearest == null || s.getXReal() < nearest.getXReal())) {
                nearest = s;
            }
        }
        if (nearest == null) {
            // With no target, waiting 0.1 s keeps game time moving, so the caller's loop still
            // ends.
            game.waitSeconds(0.1);
        } else {
            game.tap(nearest.getXReal(), nearest.getYReal());
        }
    }

    @Test
    public void insaneLevelFromTheMenuThenLossReturnsToTheInsaneMenu() throws IOException {
        GameDriver game = startWithSave(25, 1, 3, 1);
        // With a save at stage 25, the tap at (400, 275) opens InsaneMenu.
        game.tap(400, 275);
        assertTrue(game.waitForScene("InsaneMenu", 30));
        game.tap(340, 160);
        assertEquals(25, PublicData.stage);
        // The tap at (340, 160) leaves the stage at 25, and (215, 160) selects insane level 2.
        game.tap(215, 160);
        assertEquals(2, Main.insaneStage);
        // These values are recorded so they can be checked as restored after the insane run.
        int hero1 = Main.ExampleScene.selectOne, hero2 = Main.ExampleScene.selectTwo, maxHP = Main.ExampleScene.MaxHP;

        game.tap(710, 434);
        assertTrue(game.waitForScene("ExampleScene", 60));
        // Insane level 2 plays at stage 20 with heroes, tokens and wall HP taken from
        // InsaneSetting index 2.
        assertEquals(20, PublicData.stage);
        assertEquals(InsaneSetting.Hero1[2], Main.ExampleScene.selectOne);
        assertEquals(InsaneSetting.Hero2[2], Main.ExampleScene.selectTwo);
        assertEquals(InsaneSetting.Token[2], PublicData.token);
        assertEquals(InsaneSetting.WallHP[2], Main.ExampleScene.HP);

        // An elixir used in an insane run saves nothing into the player's slots.
        byte[][] saved = slots(game);
        // Waits up to 60 s for the wall to lose HP, so the elixir tap at (50, 430) is actually
        // used.
        for (int i = 0; i < 600 && Main.ExampleScene.HP >= Main.ExampleScene.MaxHP; i++) {
            game.waitSeconds(0.1);
        }
        game.tap(50, 430);
        assertEquals(InsaneSetting.ElixirNum[2] - 1, PublicData.ElixirNum);
        assertArrayEquals(saved, slots(game));

        assertTrue(game.waitForScene("GameOverMenu", 180));
        game.waitSeconds(3);
        // From GameOverMenu, (365, 378) returns to InsaneMenu with the saved stage, tokens and
        // elixirs and the recorded heroes and MaxHP.
        game.tap(365, 378);
        assertTrue(game.waitForScene("InsaneMenu", 30));
        assertEquals(25, PublicData.stage);
        assertEquals(3, PublicData.token);
        assertEquals(1, PublicData.ElixirNum);
        assertEquals(hero1, Main.ExampleScene.selectOne);
        assertEquals(hero2, Main.ExampleScene.selectTwo);
        assertEquals(maxHP, Main.ExampleScene.MaxHP);

        game.back();
        assertTrue(game.waitForScene("MainMenu", 30));
    }

    /** A slot at 9-5, new game, go on, and the stage shot clear. */
    private GameDriver clearStage9_5(int tokens, int elixirs) {
        GameDriver game = startWithSave(9, 5, tokens, elixirs);
        game.newGame();
        game.goOn();
        Main.ExampleScene battle = (Main.ExampleScene) game.scene();
        // Up to 4000 shootNearest calls, stopping once the battle is no longer current.
        for (int i = 0; i < 4000 && game.scene() == battle; i++) {
            shootNearest(game, battle);
        }
        assertTrue(game.waitForScene("StageClear", 10));
        return game;
    }

    @Test
    public void clearingStage9_5StartsInsane1AndItsLossGivesThePlayerBackTheirTokensAndElixirs() {
        GameDriver game = clearStage9_5(100, 3);
        int tokens = PublicData.token;
        // Clearing 9-5 must have raised the tokens above the 100 that were saved.
        assertTrue(tokens > 100);

        game.waitSeconds(4);
        // The same continue spot as a normal clear, but here it starts insane level 1 with
        // InsaneSetting.Token[1] tokens.
        game.tap(250, 440);
        assertTrue(game.waitForScene("ExampleScene", 60));
        assertTrue(Main.isInsane);
        assertEquals(InsaneSetting.Token[1], PublicData.token);
        assertTrue(game.waitForScene("GameOverMenu", 180));
        game.waitSeconds(3);
        game.tap(365, 378);
        // The loss returns to ConfigMenu with the post-clear tokens, the 3 saved elixirs and stage
        // 10.
        assertTrue(game.waitForScene("ConfigMenu", 30));
        assertEquals(tokens, PublicData.token);
        assertEquals(3, PublicData.ElixirNum);
        assertEquals(10, PublicData.stage);
    }

    @Test
    public void theBackKeyOnStage9_5sClearStartsInsane1Too() {
        GameDriver game = clearStage9_5(100, 3);
        game.waitSeconds(4);
        // The back key, after the same 4 s, leads into the same insane level 1 battle.
        game.back();
        assertTrue(game.waitForScene("ExampleScene", 60));
        assertTrue(Main.isInsane);
        assertEquals(InsaneSetting.Token[1], PublicData.token);
    }

    @Test
    public void pastStage125TheBattleRunsEndlessWavesUntilGameOver() {
        GameDriver game = startWithSave(126, 1, 3, 1);
        game.tap(400, 200);
        assertTrue(game.waitForScene("SaveMenu", 30));
        // The save menu marks the stage-126 slot with an "endless" text entity.
        assertTrue(hasText(game.scene().getScene(), "endless"));
        game.tap(148, 200);
        assertTrue(game.waitForScene("ConfigMenu", 30));
        game.waitSeconds(1);
        game.goOn();
        Main.ExampleScene battle = (Main.ExampleScene) game.scene();
        assertTrue(PublicData.ISOpenEver);

        // Shooting continues until displayUpArray gains an entry. At that point substage is 2 and
        // the three levels sum above the saved 20 + 50 + 50 = 120.
        for (int i = 0; i < 2000 && battle.displayUpArray.isEmpty(); i++) {
            shootNearest(game, battle);
        }
        assertFalse(battle.displayUpArray.isEmpty());
        assertEquals(2, PublicData.substage);
        assertTrue(PublicData.agile_Lev + PublicData.strong_Lev + PublicData.WallLev > 120);

        assertTrue(game.waitForScene("GameOverMenu", 300));
        // After game over, the levels are back at their saved values.
        assertEquals(20, PublicData.agile_Lev);
        assertEquals(50, PublicData.strong_Lev);
        assertEquals(50, PublicData.WallLev);
    }

    /**
     * Searches depth first through the entity tree. contentEquals compares the CharSequence from
     * getText by content.
     */
    private static boolean hasText(IEntity entity, String text) {
        if (entity instanceof Text && text.contentEquals(((Text) entity).getText())) {
            return true;
        }
        for (IEntity child : entity.getChildren()) {
            if (hasText(child, text)) {
                return true;
            }
        }
        return false;
    }
}
