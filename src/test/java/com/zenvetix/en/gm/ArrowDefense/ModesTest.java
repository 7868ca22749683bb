package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.GameDriver;

import formation.Soldier;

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
    private GameDriver startWithSave(int stage, int substage) {
        GameDriver game = new GameDriver();
        Main.getData(0);
        PublicData.stage = stage;
        PublicData.substage = substage;
        PublicData.token = 3;
        PublicData.WallLev = 50;
        PublicData.strong_Lev = 50;
        PublicData.agile_Lev = 20;
        PublicData.ISTeachshoot = PublicData.ISTeachaotoshoot = PublicData.ISTeachlowHP = false;
        PublicData.ISTeachbigSkill = PublicData.ISTeachKaoaco = false;
        Main.SaveData();
        assertTrue(game.waitForScene("MainMenu", 30));
        game.waitSeconds(1);
        return game;
    }

    @After
    public void endProcess() {
        // Endless mode stays on for the life of the process; the next test is a new game.
        PublicData.ISOpenEver = false;
    }

    @Test
    public void insaneLevelFromTheMenuThenLossReturnsToTheInsaneMenu() {
        GameDriver game = startWithSave(25, 1);
        game.tap(400, 275);
        assertTrue(game.waitForScene("InsaneMenu", 30));
        game.tap(340, 160);
        assertEquals(25, PublicData.stage);
        game.tap(215, 160);
        assertEquals(2, Main.insaneStage);
        int hero1 = Main.ExampleScene.selectOne, hero2 = Main.ExampleScene.selectTwo, maxHP = Main.ExampleScene.MaxHP;

        game.tap(710, 434);
        assertTrue(game.waitForScene("ExampleScene", 60));
        assertEquals(InsaneSetting.Hero1[2], Main.ExampleScene.selectOne);
        assertEquals(InsaneSetting.Hero2[2], Main.ExampleScene.selectTwo);
        assertEquals(InsaneSetting.Token[2], PublicData.token);
        assertEquals(InsaneSetting.WallHP[2], Main.ExampleScene.HP);

        assertTrue(game.waitForScene("GameOverMenu", 180));
        game.waitSeconds(3);
        game.tap(365, 378);
        assertTrue(game.waitForScene("InsaneMenu", 30));
        assertEquals(3, PublicData.token);
        assertEquals(1, PublicData.ElixirNum);
        assertEquals(hero1, Main.ExampleScene.selectOne);
        assertEquals(hero2, Main.ExampleScene.selectTwo);
        assertEquals(maxHP, Main.ExampleScene.MaxHP);

        game.back();
        assertTrue(game.waitForScene("MainMenu", 30));
    }

    @Test
    public void pastStage125TheBattleRunsEndlessWavesUntilGameOver() {
        GameDriver game = startWithSave(126, 1);
        game.tap(400, 200);
        assertTrue(game.waitForScene("SaveMenu", 30));
        assertTrue(hasText(game.scene().getScene(), "endless"));
        game.tap(148, 200);
        assertTrue(game.waitForScene("ConfigMenu", 30));
        game.waitSeconds(1);
        game.goOn();
        Main.ExampleScene battle = (Main.ExampleScene) game.scene();
        assertTrue(PublicData.ISOpenEver);

        for (int i = 0; i < 2000 && battle.displayUpArray.isEmpty(); i++) {
            Soldier nearest = null;
            for (Soldier s : battle.emenyArray) {
                if (s.getXReal() < 800 && (nearest == null || s.getXReal() < nearest.getXReal())) {
                    nearest = s;
                }
            }
            if (nearest == null) {
                game.waitSeconds(0.1);
            } else {
                game.tap(nearest.getXReal(), nearest.getYReal());
            }
        }
        assertFalse(battle.displayUpArray.isEmpty());
        assertEquals(2, PublicData.substage);
        assertTrue(PublicData.agile_Lev + PublicData.strong_Lev + PublicData.WallLev > 120);

        assertTrue(game.waitForScene("GameOverMenu", 300));
        assertEquals(20, PublicData.agile_Lev);
        assertEquals(50, PublicData.strong_Lev);
        assertEquals(50, PublicData.WallLev);
    }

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
