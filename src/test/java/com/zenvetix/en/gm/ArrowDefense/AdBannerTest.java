/*
 * Checks the ad container R.id.gameads in two ways. The main menu shows one AdView at the top
 * centre, and the battle screen empties the container. A separate AdPool given priority slot 2 can
 * show a top banner and hide it again.
 */
package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.zenvetix.ads.lib.AdPool;
import com.zenvetix.ads.lib.Admob;
import com.zenvetix.andengine.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AdBannerTest {

    @Test
    public void mainMenuShowsTheBannerTopCentreAndBattleHidesIt() {
        GameDriver game = new GameDriver();
        assertTrue(game.waitForScene("MainMenu", 30));
        ViewGroup ads = game.main.findViewById(R.id.gameads);
        assertEquals(1, ads.getChildCount());
        View banner = ads.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(0, banner.getTop());
        // Centring a 320-wide banner on the 800-dp screen at mdpi gives (800 - 320) / 2 = 240.
        assertEquals((800 - 320) / 2, banner.getLeft());

        game.newGame();
        game.goOn();
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void aBannerGivenALaterPrioritySlotIsShownAndHidden() {
        GameDriver game = new GameDriver();
        assertTrue(game.waitForScene("MainMenu", 30));
        ViewGroup ads = game.main.findViewById(R.id.gameads);
        // Main's own pool is cleared first, so the count below reflects only the new pool.
        Main.sAdPool.hideAllAds();
        assertEquals(0, ads.getChildCount());
        // Admob.PRIORITY is static, so it is restored in finally; later tests then see the
        // original value even if an assertion fails.
        short priority = Admob.PRIORITY;
        Admob.PRIORITY = 2;
        try {
            AdPool pool = new AdPool(R.id.gameads, game.main, true);
            pool.showPercentAds(AdPool.ADPLACEHOLDER_TOP_ADS, 30000);
            // Half a second of main-looper time lets the banner be added before it is counted.
            game.waitSeconds(0.5);
            assertEquals(1, ads.getChildCount());
            pool.hideAllAds();
            assertEquals(0, ads.getChildCount());
        } finally {
            Admob.PRIORITY = priority;
        }
    }
}
