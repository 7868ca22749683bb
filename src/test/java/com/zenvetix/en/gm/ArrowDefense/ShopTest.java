/*
 * Checks that a shop purchase adds tokens only while BillingManager reports the test purchase as
 * paid. The test starts a new game, taps into ShopMenu, buys once unpaid and once paid, then
 * leaves to ConfigMenu.
 */
package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.GameDriver;
import com.zenvetix.billing3.BillingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopTest {

    @Test
    public void purchaseAddsTokensOnlyWhenPaid() {
        GameDriver game = new GameDriver();
        game.newGame();
        game.tap(649, 40);
        assertTrue(game.waitForScene("ShopMenu", 30));

        // Unpaid, the tap changes nothing: no tokens, no alert dialog, and the shop stays open.
        game.tap(260, 375);
        game.waitSeconds(0.5);
        assertEquals(0, PublicData.token);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("ShopMenu", game.sceneName());

        BillingManager.setPaidForTest(true);
        try {
            game.tap(260, 375);
            game.waitSeconds(0.5);
        } finally {
            // Reset in finally so the paid flag can't leak into other tests.
            BillingManager.setPaidForTest(false);
        }
        // One paid purchase of this item gives 50 tokens.
        assertEquals(50, PublicData.token);

        game.tap(80, 435);
        assertTrue(game.waitForScene("ConfigMenu", 30));
    }
}
