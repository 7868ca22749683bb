/*
 * Runs the game under Robolectric in a landscape 800x480 mdpi configuration and starts a
 * substage-5 game. It then sends a Kongju skull effect from (400, 240) toward (100, 300) and calls
 * its logic until ISOver is set. Finally it checks that the sprite has left its parent and that
 * its centre lies within 10 pixels of the target on each axis.
 */
package mytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.zenvetix.andengine.GameDriver;
import com.zenvetix.en.gm.ArrowDefense.Main;
import com.zenvetix.en.gm.ArrowDefense.PublicData;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EffectTest {

    @Test
    public void kongjuSkullReachesItsTargetAndIsOver() {
        GameDriver game = new GameDriver();
        // A boss stage (substage 5) loads the skull's art.
        Main.getData(0);
        PublicData.substage = 5;
        Main.SaveData();
        game.newGame();
        game.goOn();
        Effect skull = new Effect((Main.ExampleScene) game.scene(), Effect.Kongju, 400, 240);
        skull.setMovekulou(new Point(100, 300), null);
        AnimatedSprite sprite = skull.currentAnimated;
        // The loop stops after 1000 ticks. A skull that never arrives then fails the first assert
        // instead of hanging the test.
        for (int i = 0; i < 1000 && !skull.ISOver; i++) {
            skull.logic();
        }
        assertTrue(skull.ISOver);
        assertNull(sprite.getParent());
        assertEquals(100, sprite.getX() + sprite.getWidth() / 2, 10);
        assertEquals(300, sprite.getY() + sprite.getHeight() / 2, 10);
    }
}
