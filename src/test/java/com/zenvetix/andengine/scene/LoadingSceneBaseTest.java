/*
 * Reuses one LoadingSceneBase for two SaveMenu loads in turn inside a running game. Each time, the
 * new scene must become current. After the second load, the new scene must own its savebg region.
 */
package com.zenvetix.andengine.scene;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.GameDriver;
import com.zenvetix.andengine.WSWAndEngineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoadingSceneBaseTest {

    /** Starts the loading scene toward a new multi-step SaveMenu and updates it until that is current. */
    private static SceneBase loadSaveMenu(LoadingSceneBase loading, SceneManager manager) {
        SceneBase next = manager.newScene("SaveMenu");
        loading.setNextScene(next);
        loading.onStart();
        // Up to 600 ticks of 1/60 s, ten seconds of game time, stop as soon as the manager makes
        // next current. Both the loading object and its engine scene get each tick. If the limit
        // is reached, next is returned anyway and the caller's assertSame fails.
        for (int i = 0; i < 600 && manager.getCurrentScene() != next; i++) {
            loading.onUpdate(1 / 60f);
            loading.getScene().onUpdate(1 / 60f);
        }
        return next;
    }

    @Test
    public void oneLoadingSceneLoadsTwoMultiStepScenesInTurn() {
        GameDriver game = new GameDriver();
        assertTrue(game.waitForScene("MainMenu", 30));
        SceneManager manager = game.scene().mSceneManager;
        // This loading scene is separate from any the game uses itself and is created against the
        // live manager.
        LoadingSceneBase loading = new LoadingSceneBase();
        loading.create(manager);

        assertSame(loadSaveMenu(loading, manager), manager.getCurrentScene());
        SceneBase second = loadSaveMenu(loading, manager);
        assertSame(second, manager.getCurrentScene());
        // The region is looked up with the second scene as owner, so it shows that the second load
        // kept its own resources.
        assertNotNull(WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(second, "savebg"));
    }
}
