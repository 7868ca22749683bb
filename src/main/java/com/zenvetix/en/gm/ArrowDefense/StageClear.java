/*
 * Shows the end-of-stage reward screen. onStart adds the soldier and stage money targets to
 * PublicData.money, then init builds two layers from the scene's first bitmap texture config:
 * sprites, two buttons, the stage label and three counters. onUpdate plays the result audio on its
 * first frame. For maxTime seconds it then raises the shown soldier money, stage money and tokens
 * toward the static targets; after that it shows the final values and pulses the congratulations
 * sprite. onEvent advances substage and stage, may save, and changes scene, and the back key takes
 * the same path as the back button.
 */
package com.zenvetix.en.gm.ArrowDefense;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;

import myFun.Sound;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;

public class StageClear extends SceneBase {

	private Entity layer1;
	private Entity layer2;

	/**
	 * Set from outside before this scene starts. onStart credits only the two money targets, and
	 * both are reset to 0 when either button leaves the screen. targetToken is only displayed here
	 * and is not reset in this class.
	 */
	public static int targetMoneySoldier = 0;
	public static int targetMoneySence = 0;
	public static int targetToken = 0;
	public static int consumptionElixirMoney = 0;
	private Text getMoneySoldier;
	private Text getMoneySence;
	private Text getToken;
	private Text getIntanceStage;

	/**
	 * Shown values that onUpdate raises toward the targets. currentToken is a float, so fractional
	 * per-frame steps add up instead of being cut to an int each frame.
	 */
	public int currentMoeny1 = 0;
	public int currentMoeny2 = 0;
	public float currentToken = 0;
	/**
	 * Length in seconds of the count-up in onUpdate; it also divides each frame's step.
	 */
	private final int maxTime = 3;

	private float currentTime = 0;
	private boolean opensound = true;
	private AnimatedSprite selectOne;
	private AnimatedSprite selectTwo;
	private int currentColor = 0;
	private int direction = 1;
	private AnimatedSprite congrau;
	/**
	 * Cleared after the insane unlock dialog is shown, so onUpdate, which runs every frame, opens
	 * it only once.
	 */
	private boolean ISDisplayD = true;
	private AnimatedSprite RoundNumbar;
	private AnimatedSprite RonundTitle;
	private Text stagefont;

	public StageClear() {
		super(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Money is credited at scene start, not when the count-up ends; the counters only display
		// it.
		PublicData.money += targetMoneySoldier;
		PublicData.money += targetMoneySence;
		init();
		Main.showAd((short) 1);
		MainMenu.dayLoginPocketChange();
		if (PublicData.substage == 1) {
		}

	}

	private void init() {
		// Six hero sprites, indexed by hero selection minus 1 in setOneSP and setTwoSP.
		HeroArray = new AnimatedSprite[6];
		layer1 = new Entity();
		layer2 = new Entity();
		this.getScene().attachChild(layer1);
		this.getScene().attachChild(layer2);

		initMyTextureRegionConfig();
		// Each tiled region in the config becomes a sprite at its configured x and y. Hero ids
		// fill HeroArray and fall through to layer1. Button ids are replaced by Button entities,
		// and bar, text and banner ids go to layer2; all of these skip the layer1 attach through
		// continue.
		for (int i = 0; i < tiledTextureRegionArray1.size(); i++) {
			TiledTextureRegionConfig tr = tiledTextureRegionArray1.get(i);
			AnimatedSprite temp = new AnimatedSprite(0, 0, WSWAndEngineActivity
					.getResourceManager().getTiledTextureRegion(this,
							tr.getId()), WSWAndEngineActivity.getInstance()
					.getVertexBufferObjectManager());
			temp.setPosition(tr.x, tr.y);

			if (tr.getId().equals("diaochan_big")) {
				HeroArray[0] = temp;
			} else if (tr.getId().equals("huangzhong_big")) {
				HeroArray[1] = temp;
			} else if (tr.getId().equals("sunshangxiang_big")) {
				HeroArray[2] = temp;
			} else if (tr.getId().equals("lvbu_big")) {
				HeroArray[3] = temp;
			} else if (tr.getId().equals("zhouyu_big")) {
				HeroArray[4] = temp;
			} else if (tr.getId().equals("zhaoyun_big")) {
				HeroArray[5] = temp;
			}

			else if (tr.getId().equals("title_2Column_1Row_replay_btn")) {

				// The temp sprite is used only for its position. The Button raises "back" on
				// release, which onEvent handles.
				ButtonConfig config = new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("title_2Column_1Row_replay_btn");
				config.setOnButtonUp("back");

				Button button = (Button) config.create(mEntityManager);

				button.attachTo(layer1);
				continue;

			} else if (tr.getId().equals("title_2Column_1Row_back_to_menu_btn")) {
				// The Button raises "gomenu" on release, which onEvent handles.
				ButtonConfig config = new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("title_2Column_1Row_back_to_menu_btn");
				config.setOnButtonUp("gomenu");

				Button button = (Button) config.create(mEntityManager);

				button.attachTo(layer1);
				continue;
			} else if (tr.getId().equals("blueBar")) {
				layer2.attachChild(temp);
				continue;
			} else if (tr.getId().equals("Black_round_bar")) {
				layer2.attachChild(temp);
				continue;
			} else if (tr.getId().equals("is_unlocked_text")) {
				layer2.attachChild(temp);
				continue;
			} else if (tr.getId().equals("INfo_Textcontent")) {
				layer2.attachChild(temp);
				continue;
			} else if (tr.getId().equals("Congratulations")) {
				congrau = temp;
				layer2.attachChild(temp);
				continue;
			} else if (tr.getId().equals("Kill_Bonus")) {
				// The bonus, gold and token labels are hidden on insane runs that are not the
				// first insane clear, the same rule initFont applies to the counters.
				if (Main.isInsane && !Main.isFirstInsane) {
					temp.setVisible(false);
				}
			} else if (tr.getId().equals("Stage_Bonus")) {
				if (Main.isInsane && !Main.isFirstInsane) {
					temp.setVisible(false);
				}
			} else if (tr.getId().equals("Gold")) {
				if (Main.isInsane && !Main.isFirstInsane) {
					temp.setVisible(false);
				}
			} else if (tr.getId().equals("Token")) {
				if (Main.isInsane && !Main.isFirstInsane) {
					temp.setVisible(false);
				}
			}
			layer1.attachChild(temp);
		}

		RoundNumbar = new AnimatedSprite(
				231,
				0,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						this, "RoundNumbar"), WSWAndEngineActivity
						.getInstance().getVertexBufferObjectManager());
		layer1.attachChild(RoundNumbar);

		RonundTitle = new AnimatedSprite(
				266,
				11,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						this, "RonundTitle"), WSWAndEngineActivity
						.getInstance().getVertexBufferObjectManager());
		layer1.attachChild(RonundTitle);

		stagefont = new Text(426, 3, WSWAndEngineActivity.getResourceManager()
				.getFont(this, "font3"), PublicData.stage + "-"
				+ PublicData.substage, 500, WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		// In insane mode the round title is hidden and the label moves left to read "Insane N".
		// Otherwise, stages above 125 show one running number instead of stage-substage.
		if (Main.isInsane) {
			
			RonundTitle.setVisible(false);
			stagefont.setPosition(300, 3);
			stagefont.setText("Insane " + Main.insaneStage);


		} else {
			
			if (PublicData.stage > 125) {

				// For example, stage 127 substage 3 gives 125 + 2 * 5 + 3 = 138.
				int endless = 125 + (PublicData.stage - 125) * 5 + PublicData.substage;

				stagefont.setText(endless + "");

			}
		}
		stagefont.setColor(1, 1, 1);
		layer1.attachChild(stagefont);

		// Must run after the loop, because it calls setVisible on all six slots and so needs every
		// hero id in the config.
		initSPVisible();

		// Selections are read from static fields on Main.ExampleScene; the second hero is mirrored
		// and placed on the right.
		setOneSP(Main.ExampleScene.selectOne);
		setTwoSP(Main.ExampleScene.selectTwo);
		initFont();
		currentTime = 0;
		// layer2 stays hidden until the count-up ends on the last substage of a stage ending in 9.
		layer2.setVisible(false);

	}

	private AnimatedSprite[] HeroArray;

	/**
	 * Filled by initMyTextureRegionConfig, which init calls before its loop.
	 */
	public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;
	public BuildableBitmapTextureConfig bt1;

	private void initFont() {

		// The three counters share x 564 and stack downward. They start at "0" and can hold up to
		// 500 characters.
		getMoneySoldier = new Text(564, 185,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font"),
				"0", 500, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		getMoneySoldier.setColor(1, 1, 1);
		getMoneySoldier.setVisible(true);

		if (Main.isInsane && !Main.isFirstInsane) {
			getMoneySoldier.setVisible(false);
		}
		layer1.attachChild(getMoneySoldier);

		getMoneySence = new Text(564, 230,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font"),
				"0", 500, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		getMoneySence.setColor(1, 1, 1);
		getMoneySence.setVisible(true);

		if (Main.isInsane && !Main.isFirstInsane) {
			getMoneySence.setVisible(false);
		}
		layer1.attachChild(getMoneySence);

		getToken = new Text(564, 285,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font"),
				"0", 500, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		getToken.setColor(1, 1, 1);
		getToken.setVisible(true);
		if (Main.isInsane && !Main.isFirstInsane) {
			getToken.setVisible(false);

		}
		layer1.attachChild(getToken);

		// Shown only on layer2. (stage + 1) / 10 uses integer division, so stage 19 gives "Insane
		// 2", the same insaneStage that onEvent sets when stage becomes 20.
		getIntanceStage = new Text(325, 194,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font3"),
				"Insane  " + (PublicData.stage + 1) / 10, 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		getIntanceStage.setColor(1, 1, 1);
		getIntanceStage.setVisible(true);
		layer2.attachChild(getIntanceStage);
	}

	public void initMyTextureRegionConfig() {
		// Takes the first BuildableBitmapTextureConfig under the scene's resource list. Its region
		// order decides which sprites are attached first.
		ResourceListConfig rc = this.getSceneConfig().getChild(
				ResourceListConfig.class);
		bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 0);
		tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
	}

	private void initSPVisible() {
		for (int i = 0; i < HeroArray.length; i++) {
			HeroArray[i].setVisible(false);
		}
	}

	public void setTwoSP(final int which) {
		// A selection of 0 or above 6 throws on the array index; the catch returns with no second
		// hero shown.
		try {
			selectTwo = HeroArray[which - 1];
		} catch (Exception e) {
			return;
		}
		// Each hero has its own offset so that differently sized art lines up on the right side.
		switch (which) {
		case 1:
			selectTwo.setPosition(473, 98);
			break;
		case 2:
			selectTwo.setPosition(414, 77);
			break;
		case 3:
			selectTwo.setPosition(481, 63);
			break;
		case 4:
			selectTwo.setPosition(518, 22);
			break;
		case 5:
			selectTwo.setPosition(437, 76);
			break;
		case 6:
			selectTwo.setPosition(405, 103);
			break;
		}

		// Mirrored so that it faces the first hero.
		selectTwo.setFlippedHorizontal(true);
		selectTwo.setVisible(true);

	}

	public void setOneSP(final int which) {
		try {
			selectOne = HeroArray[which - 1];
		} catch (Exception e) {
			return;
		}
		switch (which) {
		case 1:
			selectOne.setPosition(10, 98);
			break;
		case 2:
			selectOne.setPosition(-55, 77);
			break;
		case 3:
			selectOne.setPosition(-63, 63);
			break;
		case 4:
			selectOne.setPosition(-94, 22);
			break;
		case 5:
			selectOne.setPosition(-46, 76);
			break;
		case 6:
			selectOne.setPosition(-86, 103);
			break;
		}
		selectOne.setVisible(true);

	}

	@Override
	public void onUpdate(float secondsElapsed) {

		// Runs only on the first frame. It stops the current audio, plays the stage-complete track
		// and starts the fraction sound, which the else branch later ends through
		// SoundPoolLoopOver.
		if (opensound) {
			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.stagecomplete);
			Sound.getSound().PlayMediaPlayer();
			Sound.getSound().PlayerSoundPool(R.raw.fraction, 9999);
			opensound = false;
		}
		currentTime += secondsElapsed;
		if (currentTime <= maxTime) {
			// Each frame adds target * elapsed / maxTime, cast to int, capped at the target. With
			// a target of 300 and a 0.1 s frame, that is 10.
			int tempmoney = (int) ((targetMoneySoldier * secondsElapsed) / maxTime);
			currentMoeny1 += tempmoney;
			if (currentMoeny1 >= targetMoneySoldier) {
				currentMoeny1 = targetMoneySoldier;
			}
			getMoneySoldier.setText(currentMoeny1 + "");

			tempmoney = (int) ((targetMoneySence * secondsElapsed) / maxTime);
			currentMoeny2 += tempmoney;
			if (currentMoeny2 >= targetMoneySence) {
				currentMoeny2 = targetMoneySence;
			}
			getMoneySence.setText(currentMoeny2 + "");

			currentToken += (targetToken * secondsElapsed) / maxTime;
			if (currentToken >= targetToken) {
				currentToken = targetToken;
			}
			// At least 1 token is shown during the count-up, even when targetToken is 0; the else
			// branch then writes the real target.
			if (currentToken <= 0) {
				currentToken = 1;
			}
			getToken.setText((int) currentToken + "");

		} else {
			// After maxTime this branch runs every frame, so it ends the sound loop and rewrites
			// the exact final values each time.
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
			getToken.setText(targetToken + "");
			getMoneySoldier.setText(targetMoneySoldier + "");
			getMoneySence.setText(targetMoneySence + "");
			
			if (Main.isFirstInsane && Main.isInsane && ISDisplayD) {
				showStageUnlockMsg();
				ISDisplayD = false;
			}
			// True on the last substage of stages 9, 19, 29 and so on, outside insane mode; this
			// reveals the insane unlock panel on layer2.
			if (PublicData.stage % 10 == 9 && PublicData.substage == 5
					&& !Main.isInsane) {
				layer2.setVisible(true);
			}

			// pulse the congratulations banner colour up and down
			currentColor += 5 * direction;
			// currentColor steps by 5 between 0 and 255. Both limits are multiples of 5, so it
			// hits them exactly and turns, and the green channel follows it.
			if (currentColor >= 255) {
				direction = -1;
			}
			if (currentColor <= 0) {
				direction = 1;
			}
			congrau.setColor(1, currentColor / 255f, 1);
		}

	}

	@Override
	public void onEvent(final String event) {
		super.onEvent(event);
		// Both buttons advance the substage, and it wraps after 5. For example, stage 9 substage 5
		// becomes stage 10 substage 1.
		if (event.equals("back")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
			targetMoneySoldier = 0;
			targetMoneySence = 0;
			PublicData.substage++;
			if (PublicData.substage > 5) {
				PublicData.substage = 1;
				PublicData.stage++;
			}

			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.back_music_2);
			Sound.getSound().PlayMediaPlayer();
			Sound.getSound().setMediaPlayerLoop(true);
			

			// In insane mode only the first insane run saves and returns to ConfigMenu; replays go
			// to InsaneMenu without saving.
			if (Main.isInsane) {
				if (Main.isFirstInsane) {
					Main.SaveData();

					transitScene(ConfigMenu.class);
				} else {
					
					transitScene(InsaneMenu.class);
					
				}
			} else {

				// Reached right after clearing substage 5 of a stage ending in 9. It sets the
				// insane flags with insaneStage = stage / 10 (stage 10 gives 1), saves, sets up
				// InsaneMenu and enters the game scene directly.
				if (PublicData.stage % 10 == 0 && PublicData.substage == 1) {
					Main.isInsane = true;
					Main.isFirstInsane = true;
					Main.insaneStage = PublicData.stage / 10;

					Main.SaveData();
					InsaneMenu.initInsane();
					
					transitScene(Main.ExampleScene.class);

				} else {
					Main.SaveData();
					transitScene(ConfigMenu.class);

				}
			}
		} else if (event.equals("gomenu")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
			targetMoneySoldier = 0;
			targetMoneySence = 0;
			PublicData.substage++;
			if (PublicData.substage > 5) {
				PublicData.substage = 1;
				PublicData.stage++;
			}

			// Applies the same save rule as "back": insane replays are not saved.
			if (Main.isInsane) {
				if (Main.isFirstInsane) {
					Main.SaveData();
				}
			} else {
				Main.SaveData();
			}

			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.back_music_2);
			Sound.getSound().PlayMediaPlayer();
			Sound.getSound().setMediaPlayerLoop(true);

			transitScene(MainMenu.class);
		}

	};

	@Override
	public boolean onPressBack() {
		// The back key leaves the screen as the back button does.
		onEvent("back");
		return true;
	}

	public void showStageUnlockMsg() {
		// AlertDialog must be built on the Android UI thread. onUpdate calls this from the engine
		// update loop, so the work is posted there.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						WSWAndEngineActivity.getInstance());
				alert.setMessage("You can play [Insane "
						+ Main.insaneStage
						+ "] from \"Insane\" mode in start menu again.");
				alert.setTitle("Insane " + Main.insaneStage + " unlocked");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();
							}
						});
				alert.create().show();
			}
		});
	}
}
