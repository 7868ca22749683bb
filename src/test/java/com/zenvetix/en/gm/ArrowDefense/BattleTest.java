/*
 * Plays stage 1-1 twice through GameDriver, then reads the results from the static fields of
 * PublicData, StageClear and Main.ExampleScene. The first run shoots enemies until StageClear, and
 * the second waits until GameOverMenu. startStage first checks the intro sprites in order.
 */
package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.GameDriver;

import formation.Soldier;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BattleTest {
    private GameDriver game;

    /** A new game on the first slot, "go on" from the config menu: the stage intro runs. */
    private Main.ExampleScene startStage() {
        game = new GameDriver();
        game.newGame();
        game.goOn();
        // The intro timing: round is visible at once, ready after 3 s, and start after 1.5 s more.
        assertTrue(game.sprite("gfx/battle/round.png").isVisible());
        game.waitSeconds(3);
        assertTrue(game.sprite("gfx/battle/ready.png").isVisible());
        game.waitSeconds(1.5);
        assertTrue(game.sprite("gfx/battle/start.png").isVisible());
        return (Main.ExampleScene) game.scene();
    }

    @Test
    public void shootingClearsStage1_1AndGoesOnTo1_2() {
        Main.ExampleScene battle = startStage();
        int overlays = 0;
        // At most 2400 passes of at least 0.15 s each, 360 s of game time, ending early once the
        // scene changes.
        for (int i = 0; i < 2400 && game.scene() == battle; i++) {
            if (battle.getScene().hasChildScene()) {
                overlays++;
                // An overlay child scene has a translucent first child, alpha below 1, and one tap
                // at the screen centre must remove it.
                assertTrue(((Entity) battle.getScene().getChildScene().getChildren().get(0)).getAlpha() < 1);
                game.tap(400, 240);
                assertFalse(battle.getScene().hasChildScene());
            } else {
                for (Soldier enemy : battle.emenyArray) {
                    // The target is the first enemy that is not a bullet, still has HP, and has
                    // its right edge on the 800-wide screen. The tap lands 70% of the way into its
                    // box.
                    if (!enemy.ISBullet && enemy.currentHP > 0 && enemy.getX() + enemy.getWidth() <= 800) {
                        game.tap(enemy.getX() + 0.7f * enemy.getWidth(), enemy.getY() + 0.7f * enemy.getHeight());
                        break;
                    }
                }
            }
            game.waitSeconds(0.15);
        }
        assertTrue(game.waitForScene("StageClear", 10));
        // Exactly two overlays had to be dismissed during the stage.
        assertEquals(2, overlays);
        assertTrue(StageClear.targetMoneySoldier > 0);
        assertEquals(1, PublicData.token);

        game.waitSeconds(4);
        // After 4 s on the clear screen, the tap at (250, 440) leads to ConfigMenu with substage 2
        // and the token kept.
        game.tap(250, 440);
        assertTrue(game.waitForScene("ConfigMenu", 30));
        assertEquals(1, PublicData.stage);
        assertEquals(2, PublicData.substage);
        assertEquals(1, PublicData.token);
    }

    @Test
    public void waitingLosesStage1_1AndReplayPaysForTheElixirUsed() {
        Main.ExampleScene battle = startStage();
        boolean doorBroken = false;
        // 600 passes of 0.5 s give the enemies up to 300 s to break the door.
        for (int i = 0; i < 600 && game.scene() == battle; i++) {
            game.waitSeconds(0.5);
            // The door counts as broken once its sprite shows tile 1 while the battle is still
            // current. The |= keeps the flag true afterwards.
            doorBroken |= game.scene() == battle && game.sprite("gfx/battle/door.png").getCurrentTileIndex() == 1;
            if (battle.getScene().hasChildScene()) {
                game.tap(400, 240);
            } else if (PublicData.ElixirNum > 0 && Main.ExampleScene.HP < Main.ExampleScene.MaxHP) {
                // The tap at (50, 430) uses an elixir when the wall is hurt and one is held, which
                // is what makes consumptionElixirMoney positive.
                game.tap(50, 430);
            }
        }
        assertTrue(doorBroken);
        assertTrue(Main.ExampleScene.HP <= 0);
        assertTrue(game.waitForScene("GameOverMenu", 10));
        assertEquals(0, StageClear.targetMoneySoldier);
        assertTrue(StageClear.consumptionElixirMoney > 0);
        int money = PublicData.money;

        game.waitSeconds(3);
        game.tap(365, 378);
        assertTrue(game.waitForScene("ConfigMenu", 30));
        // Replaying refunds the elixir cost: money after replay equals the money at game over plus
        // consumptionElixirMoney.
        assertEquals(money + StageClear.consumptionElixirMoney, PublicData.money);
        assertEquals(1, PublicData.stage);
        assertEquals(1, PublicData.substage);
    }
}
