/*
 * Runs the shooting tutorial over Main.ExampleScene. The constructor hangs a dimmed backdrop and
 * hint sprites, all hidden, on the scene's layer4, and adds one pooled soldier off-screen to the
 * scene's emenyArray. When the scene timer passes 8 seconds and ISTeach_stage_shoot is true, logic
 * calls openTeach, which places the hints around that soldier, shows them and sets ISTeachMode.
 * overTeach hides whatever the last opened stage showed and clears ISTeachMode.
 */
package com.zenvetix.en.gm.ArrowDefense;

import com.zenvetix.andengine.WSWAndEngineActivity;

import formation.Soldier;

import org.andengine.entity.sprite.AnimatedSprite;

public class TeachMenu {
	public AnimatedSprite info1;
	public boolean ISTeachMode = false;
	public boolean ISTeachModestage_shoot = false;
	public boolean ISTeach_stage_shoot = true;
	private Main.ExampleScene sb;
	private Soldier soldier;
	/**
	 * Tutorial stage ids. openTeach and overTeach handle only stage_shoot; any other id falls to
	 * default and does nothing.
	 */
	public static final int stage_shoot = 1;
	public static final int stage_aotoshoot = 2;

	public AnimatedSprite finger;
	public AnimatedSprite tappoint1;
	public AnimatedSprite tap;
	public AnimatedSprite tapanywhere;
	public AnimatedSprite pausebg;
	private int currentStage;

	public TeachMenu(Main.ExampleScene sb) {
		this.sb = sb;
		initTeach();
	}

	public void initTeach() {
		pausebg = new AnimatedSprite(0,
				0,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						sb, "gamendbg"), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		// The backdrop is 100 px larger than the screen each way and centred. For example, (S_W -
		// (S_W + 100)) / 2 = -50, so no edge shows.
		pausebg.setWidth(Main.ExampleScene.S_W + 100);
		pausebg.setHeight(Main.ExampleScene.S_H + 100);

		pausebg.setPosition((Main.ExampleScene.S_W - pausebg.getWidth()) / 2,
				(Main.ExampleScene.S_H - pausebg.getHeight()) / 2);

		pausebg.setColor(0, 0, 0);
		pausebg.setAlpha(120 / 255f);
		pausebg.setVisible(false);
		this.sb.layer4.attachChild(pausebg);

		// The hints start just off-screen; openTeach moves them next to the soldier.
		finger = new AnimatedSprite(Main.ExampleScene.S_W + 50,
				Main.ExampleScene.S_H,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						sb, "finger"), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		finger.setVisible(false);
		this.sb.layer4.attachChild(finger);

		tappoint1 = new AnimatedSprite(
				Main.ExampleScene.S_W + 50,
				Main.ExampleScene.S_H,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						sb, "tappoint1"), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		tappoint1.setVisible(false);
		this.sb.layer4.attachChild(tappoint1);

		tap = new AnimatedSprite(Main.ExampleScene.S_W + 50,
				Main.ExampleScene.S_H,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						sb, "tap"), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		tap.setVisible(false);
		this.sb.layer4.attachChild(tap);

		tapanywhere = new AnimatedSprite(399,
				198,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						sb, "tapanywhere"), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());

		tapanywhere.setVisible(false);
		this.sb.layer4.attachChild(tapanywhere);
		info1 = new AnimatedSprite(290,
				224,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						sb, "info1"), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		info1.setVisible(false);
		this.sb.layer4.attachChild(info1);

		// Pooled soldier 0 is reset and parked just right of the screen at half height (S_H >> 1).
		// openTeach later reads its centre to place the hints.
		soldier = this.sb.poolsoldier.obtainPoolItem(0);
		soldier.PoolReset();
		soldier.setPosition(Main.ExampleScene.S_W + 50,
				Main.ExampleScene.S_H >> 1);
		this.sb.emenyArray.add(soldier);
	}

	public void logic() {
		// ISTeach_stage_shoot is not cleared here, so openTeach runs on each call once 8 seconds
		// have passed.
		if (ISTeach_stage_shoot && sb.mainTimer.getTimeSecond() > 8) {
			openTeach(stage_shoot);
		}
	}

	public void openTeach(int stage) {
		currentStage = stage;
		switch (stage) {
		case stage_shoot:
			// The hints sit above and left of the soldier's centre at fixed offsets, following
			// wherever the soldier has moved.
			tap.setPosition(soldier.getCentreX() - 50,
					soldier.getCentreY() - 100);
			finger.setPosition(soldier.getCentreX() - 40, soldier.getCentreY());
			tappoint1.setPosition(soldier.getCentreX() - 60,
					soldier.getCentreY() - 50);

			ISTeachMode = true;
			pausebg.setVisible(true);
			tapanywhere.setVisible(true);
			info1.setVisible(true);
			finger.setVisible(true);
			tappoint1.setVisible(true);
			tap.setVisible(true);
			break;
		default:
			break;
		}
	}

	public void overTeach() {
		// Uses the stage stored by the last openTeach. Before any openTeach it is 0, so nothing is
		// hidden.
		switch (currentStage) {
		case stage_shoot:
			pausebg.setVisible(false);
			ISTeachMode = false;
			tapanywhere.setVisible(false);
			info1.setVisible(false);
			finger.setVisible(false);
			tappoint1.setVisible(false);
			tap.setVisible(false);
			break;
		default:
			break;
		}
	}

}
