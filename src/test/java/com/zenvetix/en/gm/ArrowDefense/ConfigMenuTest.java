package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.GameDriver;
import com.zenvetix.billing3.BillingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import setting.arrowSetting;

/**
 * The config menu played by taps on a new game in slot 1. Screen spots: the config's x minus 300
 * (ConfigMenu.ScreenX) plus the panel slide; the shop is bought from with the billing stand-in paying.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ConfigMenuTest {

    /**
     * JUnit makes a new instance per test, so each test starts its own game.
     */
    private final GameDriver game = new GameDriver();

    @After
    public void unpay() {
        // The paid flag is static, so it is cleared before the next test.
        BillingManager.setPaidForTest(false);
    }

    /** New game in slot 1, then the shop (token or gold button) and one purchase of that pack. */
    private void toConfigMenuAndBuy(float shopX, float buyX) {
        game.newGame();
        game.tap(shopX, 40);
        assertTrue(game.waitForScene("ShopMenu", 30));
        // Set only just before the buy tap, so nothing earlier is paid for.
        BillingManager.setPaidForTest(true);
        game.tap(buyX, 375);
        game.waitSeconds(0.2);
        game.back();
        assertTrue(game.waitForScene("ConfigMenu", 30));
    }

    @Test
    public void heroUnlockAndArrowUpgradeSpendTokensAndAreSaved() {
        toConfigMenuAndBuy(424, 260);
        game.tap(270, 137);
        game.tap(210, 425);
        game.tap(270, 199);
        game.waitSeconds(1);
        game.tap(124, 143);

        // Reloads slot 0 from the save, so the asserts below check stored values.
        Main.getData(0);
        assertEquals(1, PublicData.ISOpenMultipleArrow);
        assertEquals(2, PublicData.Level_Multi_num);
        // 50 tokens bought, 30 to unlock multi (three [1] entries of 10), and 10 to raise
        // Multi_num from 1 to 2 ([2]).
        assertEquals(50 - 30 - 10, PublicData.token);
    }

    @Test
    public void statsSpendAndRefundGoldAndGoOnStartsTheStage() {
        toConfigMenuAndBuy(649, 580);
        game.tap(614, 134);
        game.tap(614, 295);
        game.tap(104, 295);

        Main.getData(0);
        assertEquals(2, PublicData.agile_Lev);
        assertEquals(1, PublicData.WallLev);
        // The gold pack gives 100000. These taps cost 500 net.
        assertEquals(100000 - 500, PublicData.money);
        // MaxHP follows the wall level: 110 at level 1.
        assertEquals(arrowSetting.getdoor_HP(1), Main.ExampleScene.MaxHP);

        game.goOn();
        assertEquals(1, PublicData.stage);
        assertEquals(1, PublicData.substage);
    }
}
