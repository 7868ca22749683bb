/*
 * Drives the game from its main menu through Robolectric to check the two outward features reached
 * from there: sharing, and the more-apps list with its downloads. mainMenu starts a fresh
 * GameDriver and waits for the MainMenu scene, so each test that uses it begins there. Taps then
 * go to fixed screen points that match the 800x480 landscape qualifiers on the class. Started
 * activities are read back from the main activity's shadow rather than launched, and the more-apps
 * activity is built by hand from the captured intent.
 */
package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetix.andengine.GameDriver;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PluginsTest {

    /**
     * Fails the test at once if the main menu isn't reached within the limit of 30 passed to
     * waitForScene.
     */
    private static GameDriver mainMenu() {
        GameDriver game = new GameDriver();
        assertTrue(game.waitForScene("MainMenu", 30));
        return game;
    }

    @Test
    public void shareStartsTheChooserWithTheShareText() {
        GameDriver game = mainMenu();
        game.tap(340, 425);
        // getNextStartedActivity takes the oldest recorded start, so this is the intent the tap
        // produced.
        Intent chooser = shadowOf(game.main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser wraps the real send intent in EXTRA_INTENT, so the action and text checks are
        // made on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(game.main.getString(R.string.share_description), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsListsSixGamesAndADownloadWithNoServerFails() throws IOException {
        GameDriver game = mainMenu();
        game.tap(210, 425);
        Intent intent = shadowOf(game.main).getNextStartedActivity();
        WSWMoreAppsActivityEn more = Robolectric.buildActivity(WSWMoreAppsActivityEn.class, intent).setup().get();
        ListView list = more.findViewById(R.id.game_listview);
        // Idling the main looper runs posted work so the list has filled in its rows before the
        // count and child views are read; getChildAt only sees rows that exist as views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list.getCount());
        assertEquals("blade", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("https://downloads.example:8080/games/en/blade.apk",
                ((TextView) list.getChildAt(0).findViewById(R.id.tvRemark)).getText().toString());

        // The download server is a fixed host: every HTTPS call goes to a closed port of this machine.
        int closedPort;
        // Binding port 0 lets the OS pick a free port, and closing the socket at once leaves a
        // port that refuses connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // With the HTTPS proxy pointed at the closed port, every HTTPS connection is refused, so
        // the download fails quickly without a network; the finally block clears both properties
        // so later tests aren't affected.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closedPort));
        try {
            list.getChildAt(0).findViewById(R.id.btnMore).performClick();
            TextView text = ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv);
            // The download fails away from the test thread, so the dialog text is polled every 0.1
            // s for up to 30 s; the assert after the loop reports the mismatch if the limit is
            // reached.
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end && !more.getString(R.string.downfailed).equals(text.getText().toString())) {
                game.waitSeconds(0.1);
            }
            assertEquals(more.getString(R.string.downfailed), text.getText().toString());
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void theSecondEnglishMoreAppsScreenAsksForEnglishDownloads() {
        // WelleNo's nested more-apps activity is built with no intent, and its first row must show
        // the gameserver path rather than the games path checked in the test above.
        WelleNo.WSWMoreAppsActivityEn more = Robolectric.buildActivity(WelleNo.WSWMoreAppsActivityEn.class).setup().get();
        ListView list = more.findViewById(R.id.game_listview);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://downloads.example:8080/gameserver/en/blade.apk",
                ((TextView) list.getChildAt(0).findViewById(R.id.tvRemark)).getText().toString());
    }
}
