/*
 * Shows a level-select screen for twelve insane stages and swaps global game state in and out for
 * them. On start it builds sprites from the scene's first texture config and reads the best saved
 * stage from three save slots. It then hides the lock overlays of reached stages and clears all
 * check marks. Tapping an unlocked slot stores its 1-based number in Main.insaneStage and marks
 * it; the go-on button calls initInsane, which stashes the player's heroes, token, elixir, stage,
 * wall HP and skill levels in static fields and loads InsaneSetting values. overInsane writes the
 * stash back, so it must follow initInsane while Main.isInsane is still true.
 */
package com.zenvetix.en.gm.ArrowDefense;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;

import myFun.SaveLoad;
import myFun.Sound;
import myFun.StreamManager;

import mytest.SimpleMath;
import mytest.onesInitData;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

import setting.InsaneSetting;

public class InsaneMenu extends SceneBase {
	public BuildableBitmapTextureConfig bt1;
	public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;
	private final int maxSceneNum = 12;
	/**
	 * Both arrays are indexed by stage minus one and filled in init from texture ids
	 * "1lock".."12lock" and "1check".."12check"; every one of those ids must exist in the config,
	 * since changeStage and initUnlockSP dereference all twelve entries.
	 */
	private AnimatedSprite[] insaneNumlock = new AnimatedSprite[maxSceneNum];
	private AnimatedSprite[] insaneNumselect = new AnimatedSprite[maxSceneNum];

	public InsaneMenu() {
		super(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// init must run first because gethighest and changeStage use the sprite arrays it fills;
		// changeStage(-1) leaves no stage marked.
		init();
		gethighest();
		changeStage(-1);
		Main.HideAd();
		Main.isFirstInsane=false;
	}

	// 獲得紋理設置表
	public void initMyTextureRegionConfig() {
		ResourceListConfig rc = getSceneConfig().getChild(ResourceListConfig.class);

		bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 0);
		tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
	}

	private void init() {
		if (Main.onesData == null)
			Main.onesData = new onesInitData();
		initMyTextureRegionConfig();
		// Every region becomes a sprite at its configured x,y, except the go-on region, which
		// becomes a Button firing the "goonbotton" event handled in onEvent.
		for (int i = 0; i < tiledTextureRegionArray1.size(); i++) {
			TiledTextureRegionConfig tr = tiledTextureRegionArray1.get(i);
			AnimatedSprite temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			temp.setPosition(tr.x, tr.y);
			for (int j = 0; j < maxSceneNum; j++) {
				if (tr.getId().equals((j + 1) + "lock")) {
					insaneNumlock[j] = temp;
				}
				if (tr.getId().equals((j + 1) + "check")) {
					insaneNumselect[j] = temp;
				}
			}
			if (tr.getId().equals("title_2Column_1Row_go_on_btn")) {
				ButtonConfig config = new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("title_2Column_1Row_go_on_btn");
				config.setOnButtonUp("goonbotton");// PlayBtn
				Button button = (Button) config.create(mEntityManager);
				button.attachTo(getScene());
			} else {
				getScene().attachChild(temp);
			}

		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_UP:
			for (int i = 0; i < insaneNumlock.length; i++) {
				// A hidden lock means the stage is unlocked, so a tap lands only when the lock
				// sprite is invisible; hit-testing still uses that sprite's bounds.
				if (SimpleMath.getSimpleMath().ISTouch(insaneNumlock[i], pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && !insaneNumlock[i].isVisible()) {
					Main.insaneStage = i + 1;
					changeStage(i);
				}
			}
			break;
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	/**
	 * Hides every check mark, then shows only the one at index which; a negative value leaves all
	 * hidden.
	 */
	private void changeStage(int which) {
		for (int i = 0; i < insaneNumselect.length; i++) {
			insaneNumselect[i].setVisible(false);
		}
		if (which >= 0)
			insaneNumselect[which].setVisible(true);
	}

	/**
	 * Locks with index below TargetStage are hidden; for example TargetStage 3 unlocks stages 1 to
	 * 3 and keeps 4 to 12 locked.
	 */
	private void initUnlockSP(int TargetStage) {
		if (insaneNumlock == null)
			return;
		for (int i = 0; i < insaneNumlock.length; i++) {
			if (i < TargetStage)
				insaneNumlock[i].setVisible(false);
			else
				insaneNumlock[i].setVisible(true);
		}
	}

	@Override
	public boolean onPressBack() {
		transitScene(MainMenu.class);
		return true;
	}

	/**
	 * Static so the stashed values survive the scene change between initInsane and overInsane.
	 */
	private static int copyHero1, copyHero2, copyToken, copyElixirNum, copyStage, copyMaxHP;
	/**
	 * For hero types 2, 4 and 6, skillConfig writes only the first three entries, so the fourth
	 * keeps its earlier value.
	 */
	private static int[] sp1skill = { 1, 1, 1, 1 };
	private static int[] sp2skill = { 1, 1, 1, 1 };

	public static void initInsane() {
		if (!Main.isInsane)
			return;
		copyHero1 = Main.ExampleScene.selectOne;
		copyHero2 = Main.ExampleScene.selectTwo;

		copyToken = PublicData.token;
		copyElixirNum = PublicData.ElixirNum;
		copyStage = PublicData.stage;
		// The normal stage is replaced by ten times the insane stage, e.g. insane stage 4 gives
		// stage 40.
		PublicData.stage = Main.insaneStage * 10;
		copyMaxHP = Main.ExampleScene.MaxHP;

		// Skill levels must be saved before selectOne and selectTwo are overwritten below, because
		// skillConfig reads the fields of the player's own hero types.
		skillConfig(sp1skill, Main.ExampleScene.selectOne);
		skillConfig(sp2skill, Main.ExampleScene.selectTwo);

		// InsaneSetting arrays are indexed by the 1-based stage number directly.
		Main.ExampleScene.MaxHP = InsaneSetting.WallHP[Main.insaneStage];
		Main.ExampleScene.selectOne = InsaneSetting.Hero1[Main.insaneStage];
		Main.ExampleScene.selectTwo = InsaneSetting.Hero2[Main.insaneStage];
		Main.ExampleScene.currentBigSkill = InsaneSetting.BigSkill[Main.insaneStage];
		PublicData.token = InsaneSetting.Token[Main.insaneStage];
		PublicData.ElixirNum = InsaneSetting.ElixirNum[Main.insaneStage];

		// Writes the stage's preset levels into the PublicData fields of the newly assigned hero
		// types.
		skillREConfig(InsaneSetting.npc1skillLevel[Main.insaneStage], Main.ExampleScene.selectOne);
		skillREConfig(InsaneSetting.npc2skillLevel[Main.insaneStage], Main.ExampleScene.selectTwo);
	}

	/**
	 * Copies the three or four level fields of hero type which (1 to 6) into spskill; any other
	 * value leaves the array untouched. skillREConfig performs the reverse copy.
	 */
	public static void skillConfig(int[] spskill, int which) {
		switch (which) {
		case 1:
			spskill[0] = PublicData.Level_Poison_range;
			spskill[1] = PublicData.Level_Poison_damage;
			spskill[2] = PublicData.Level_Poison_odds;
			spskill[3] = PublicData.Level_Poison_Speed;
			break;

		case 2:
			spskill[0] = PublicData.Level_Multi_num;
			spskill[1] = PublicData.Level_Multi_percent;
			spskill[2] = PublicData.Level_Multi_odds;
			break;

		case 3:
			spskill[0] = PublicData.Level_Ice_range;
			spskill[1] = PublicData.Level_Ice_damage;
			spskill[2] = PublicData.Level_Ice_odds;
			spskill[3] = PublicData.Level_Ice_time;
			break;

		case 4:
			spskill[0] = PublicData.Level_Penetrated_num;
			spskill[1] = PublicData.Level_Penetrated_percent;
			spskill[2] = PublicData.Level_Penetrated_odds;
			break;

		case 5:
			spskill[0] = PublicData.Level_Fire_range;
			spskill[1] = PublicData.Level_Fire_damage;
			spskill[2] = PublicData.Level_Fire_odds;
			spskill[3] = PublicData.Level_Fire_dot;
			break;

		case 6:
			spskill[0] = PublicData.Level_Power_back;
			spskill[1] = PublicData.Level_Power_percent;
			spskill[2] = PublicData.Level_Power_odds;
			break;
		}
	}

	public static void skillREConfig(int[] spskill, int which) {
		switch (which) {
		case 1:
			PublicData.Level_Poison_range = spskill[0];
			PublicData.Level_Poison_damage = spskill[1];
			PublicData.Level_Poison_odds = spskill[2];
			PublicData.Level_Poison_Speed = spskill[3];
			break;

		case 2:
			PublicData.Level_Multi_num = spskill[0];
			PublicData.Level_Multi_percent = spskill[1];
			PublicData.Level_Multi_odds = spskill[2];
			break;

		case 3:
			PublicData.Level_Ice_range = spskill[0];
			PublicData.Level_Ice_damage = spskill[1];
			PublicData.Level_Ice_odds = spskill[2];
			PublicData.Level_Ice_time = spskill[3];
			break;

		case 4:
			PublicData.Level_Penetrated_num = spskill[0];
			PublicData.Level_Penetrated_percent = spskill[1];
			PublicData.Level_Penetrated_odds = spskill[2];
			break;

		case 5:
			PublicData.Level_Fire_range = spskill[0];
			PublicData.Level_Fire_damage = spskill[1];
			PublicData.Level_Fire_odds = spskill[2];
			PublicData.Level_Fire_dot = spskill[3];
			break;

		case 6:
			PublicData.Level_Power_back = spskill[0];
			PublicData.Level_Power_percent = spskill[1];
			PublicData.Level_Power_odds = spskill[2];
			break;
		}
	}

	public static void overInsane() {
		if (!Main.isInsane)
			return;
		// Heroes are restored before skillREConfig so the saved levels go back into the player's
		// own hero types.
		Main.ExampleScene.selectOne = copyHero1;
		Main.ExampleScene.selectTwo = copyHero2;

		PublicData.token = copyToken;
		PublicData.ElixirNum = copyElixirNum;
		PublicData.stage = copyStage;
		Main.ExampleScene.MaxHP = copyMaxHP;

		skillREConfig(sp1skill, Main.ExampleScene.selectOne);
		skillREConfig(sp2skill, Main.ExampleScene.selectTwo);
	}

	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		if (event.equals("goonbotton")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			// A value of 0 means no stage was picked, so the button only plays its sound.
			if (Main.insaneStage > 0) {
				initInsane();
				transitScene(Main.ExampleScene.class);
			}
		}
	}

	/**
	 * Takes the largest stage across the three slots; a slot with no "stage" entry counts as 1.
	 * Example: slots holding 47, 12 and none give 47, then 4, unlocking stages 1 to 4. At 125 or
	 * more the value becomes 135, giving 13, which unlocks all twelve.
	 */
	public void gethighest() {
		int tempStage[] = new int[3];
		int highestStage = 0;
		for (int i = 0; i < 3; i++) {
			// Slot paths are "/ArrowDefense0" to "/ArrowDefense2"; each load replaces the data
			// that StreamManager then reads.
			SaveLoad.getSaveLoad().setPath("/" + "ArrowDefense" + i, false);
			byte[] SaveData = SaveLoad.getSaveLoad().load();
			try {
				StreamManager.getIO().loadData(SaveData);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (StreamManager.getIO().getData("stage") == null)
				tempStage[i] = 1;
			else
				tempStage[i] = ((Integer) StreamManager.getIO().getData("stage"));
		}
		for (int i = 0; i < tempStage.length; i++) {
			if (highestStage < tempStage[i])
				highestStage = tempStage[i];
		}
		
		if(highestStage>=125)
			highestStage=135;
		initUnlockSP(highestStage / 10);
	}
}
