package com.zenvetix.andengine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.ArrowDefense.Main;
import com.zenvetix.en.gm.ArrowDefense.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part for tests and the start runner: registers the sounds with Robolectric's media
 * player, starts Main as a launcher would, and plays it with game time, taps and the back key.
 */
public class GameDriver {
	/**
	 * About 60 frames a second: waitSeconds(1) runs 1000 / 16 = 62.5, rounded to 63 frames.
	 */
	private static final long FRAME_MS = 16;

	public final ActivityController<Main> controller;
	public final Main main;

	public GameDriver() {
		// Robolectric's shadow player rejects a data source it has no media info for. Every raw
		// sound gets a 600000 ms length.
		for (Field f : R.raw.class.getFields()) {
			try {
				ShadowMediaPlayer.addMediaInfo(
						DataSource.toDataSource("android.resource://com.zenvetix.en.gm.ArrowDefense/" + f.getInt(null)),
						new ShadowMediaPlayer.MediaInfo(600000, 0));
			} catch (IllegalAccessException e) {
				// Rethrown unchecked so the constructor declares nothing. Fields of R are public
				// static ints.
				throw new IllegalStateException(e);
			}
		}
		// setup() takes the activity through create, start and resume, as a launch does.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	/** The scene the scene manager has made current. */
	public SceneBase scene() {
		return main.mSceneManager.getCurrentScene();
	}

	public String sceneName() {
		SceneBase scene = scene();
		return scene == null ? "none" : scene.getClass().getSimpleName();
	}

	/** Lets game time pass, frame by frame, giving background loading its chance between frames. */
	public void waitSeconds(double seconds) {
		long frames = Math.round(seconds * 1000 / FRAME_MS);
		for (long i = 0; i < frames; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			Thread.yield();
		}
	}

	/** Waits until the named scene is current, at most the given game time; returns whether it is. */
	public boolean waitForScene(String name, double maxSeconds) {
		// Steps of 0.1 s of game time, each followed by 2 ms of real sleep so loading threads can
		// progress.
		for (double t = 0; t < maxSeconds && !name.equals(sceneName()); t += 0.1) {
			waitSeconds(0.1);
			sleepReal(2);
		}
		return name.equals(sceneName());
	}

	/** A finger down and up at screen coordinates on the game view. */
	public void tap(float x, float y) {
		View view = main.findViewById(R.id.game_view);
		long now = SystemClock.uptimeMillis();
		// Both events share the down time. The up is stamped 50 ms later, matching the 0.05 s wait
		// between them.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		waitSeconds(0.05);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		waitSeconds(0.05);
	}

	public void back() {
		// Down then up, so the activity sees a whole key press.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitSeconds(0.05);
	}

	/** From the main menu: its start button, then the first save slot; a new game reaches the config menu. */
	public void newGame() {
		Assert.assertTrue(waitForScene("MainMenu", 30));
		// Screen coordinates assume the 800x480 landscape qualifiers the tests set.
		tap(400, 200);
		Assert.assertTrue(waitForScene("SaveMenu", 30));
		tap(148, 200);
		Assert.assertTrue(waitForScene("ConfigMenu", 30));
	}

	/** The config menu's "go on": the battle of the current stage. */
	public void goOn() {
		tap(710, 449);
		Assert.assertTrue(waitForScene("ExampleScene", 60));
	}

	/** The first sprite of the current scene (depth first) cut from the given image asset, or null. */
	public AnimatedSprite sprite(String assetPath) {
		return find(scene().getScene(), assetPath);
	}

	private static AnimatedSprite find(IEntity entity, String assetPath) {
		// The null check keeps getAssetPath from being called on a sprite with no tiled region.
		if (entity instanceof AnimatedSprite && ((AnimatedSprite) entity).getTiledTextureRegion() != null
				&& assetPath.equals(((AnimatedSprite) entity).getTiledTextureRegion().getAssetPath())) {
			return (AnimatedSprite) entity;
		}
		// Children in order, depth first: the first match wins.
		for (IEntity child : entity.getChildren()) {
			AnimatedSprite found = find(child, assetPath);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void sleepReal(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller can still see it.
			Thread.currentThread().interrupt();
		}
	}
}
