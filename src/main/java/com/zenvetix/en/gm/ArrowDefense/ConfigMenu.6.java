package com.zenvetix.en.gm.ArrowDefense;

import com.zenvetix.andengine.scene.SceneBase;

import myFun.Sound;

import mytest.Blood;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import setting.CodeLanguage;
import setting.arrowSetting;

public class ConfigMenu extends SceneBase {

	// unlock state of each of the six heroes
	public static boolean ISHero1open = false, ISHero2open = false,
			ISHero3open = false, ISHero4open = false, ISHero5open = false,
			ISHero6open = false;

	public Entity layer5;

	private AnimatedSprite arrow1, arrow2, arrow3, arrow4, arrow5, arrow6,
			hero1line, hero2line, hero3line, hero4line, hero5line, hero6line,
			hero1notSelect, hero2notSelect, hero3notSelect, hero4notSelect,
			hero5notSelect, hero6notSelect;
	private AnimatedSprite MultipleArrow, IceArrow, ArmorArrow, HeavyArrow,
			FireArrow, PoisonArrow;
	private AnimatedSprite hero1lock, hero2lock, hero3lock, hero4lock,
			hero5lock, hero6lock;

	private AnimatedSprite diaochan_info, huangzhong_info, SunShangxiang_info,
			lvbu_info, zhouyu_info, Zhaoyun_info;

	private AnimatedSprite selectSP1, selectSP2, selectSP3, selectSP4,
			selectSP5, selectSP6;
	private AnimatedSprite diaochan_big, huangzhong_big, sunshangxiang_big,
			lvbu_big, zhouyu_big, zhaoyun_big;
	private Text DisplayToken, skill_detail, BigSkillNeedToken;

	private AnimatedSprite BigSkill1, BigSkill2, BigSkill3;

	private AnimatedSprite bigskill1P, bigskill2P, bigskill3P, bigskillbtn,
			BigSkilltoken;
	private Blood BigSkillBlood;

	// control variable
	private int currentSprite, currentSelectHero, TopLeftstage, needMoney;

	private int moveLocation = 0;

	private boolean ISMove = false;

	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		if (event.equals("buybtn1")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			// saveOn must run before Main.SaveData so the hero states are already in PublicData
			// when they are saved.
			saveOn();
			Main.SaveData();
			transitScene(ShopMenu.class);
		} else if (event.equals("buybtn2")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			saveOn();
			Main.SaveData();
			transitScene(ShopMenu.class);

		} else if (event.equals("back")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			saveOn();
			Main.SaveData();
			transitScene(SaveMenu.class);
		} else if (event.equals("goonbotton")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			saveOn();
			Main.SaveData();
			transitScene(Main.ExampleScene.class);
		} else if (event.equals("undobutton")) {
			// dialog is shown only when the player holds at least 25 tokens; otherwise dialog2 is
			// shown.
			if (PublicData.token >= 25) {
				dialog();
			} else {
				dialog2();
			}
		}
	}

	/**
	 * Writes each hero's state into PublicData as 0 selected, 1 unlocked or 2 locked. Locked comes
	 * from whether that hero's lock sprite is visible; a null lock sprite counts as unlocked.
	 */
	public void saveOn() {
		// saved hero state: 0 selected, 1 unlocked, 2 locked
		int selected = 0;
		int ISOpen = 1;
		int hero1ISopen = ISOpen, hero2ISopen = ISOpen, hero3ISopen = ISOpen, hero4ISopen = ISOpen, hero5ISopen = ISOpen, hero6ISopen = ISOpen;
		if (hero1lock != null) {
			if (hero1lock.isVisible()) {
				hero1ISopen = 2;
			}
		}
		if (hero2lock != null) {
			if (hero2lock.isVisible()) {
				hero2ISopen = 2;
			}
		}
		if (hero3lock != null) {
			if (hero3lock.isVisible()) {
				hero3ISopen = 2;
			}
		}
		if (hero4lock != null) {
			if (hero4lock.isVisible()) {
				hero4ISopen = 2;
			}
		}
		if (hero5lock != null) {
			if (hero5lock.isVisible()) {
				hero5ISopen = 2;
			}
		}
		if (hero6lock != null) {
			if (hero6lock.isVisible()) {
				hero6ISopen = 2;
			}
		}
		// Runs after the lock checks, so a hero in either selection slot is saved as selected (0)
		// even if its lock sprite is visible.
		switch (Main.ExampleScene.selectOne) {
		case 1:
			hero1ISopen = selected;
			break;
		case 2:
			hero2ISopen = selected;
			break;
		case 3:
			hero3ISopen = selected;
			break;
		case 4:
			hero4ISopen = selected;
			break;
		case 5:
			hero5ISopen = selected;
			break;
		case 6:
			hero6ISopen = selected;
			break;
		}
		switch (Main.ExampleScene.selectTwo) {
		case 1:
			hero1ISopen = selected;
			break;
		case 2:
			hero2ISopen = selected;
			break;
		case 3:
			hero3ISopen = selected;
			break;
		case 4:
			hero4ISopen = selected;
			break;
		case 5:
			hero5ISopen = selected;
			break;
		case 6:
			hero6ISopen = selected;
			break;
		}
		// Hero numbers map to the saved fields in this order: 1 Poison, 2 Multiple, 3 Ice, 4
		// Armor, 5 Fire, 6 Heavy. initUnlock and displayWhichHero use the same mapping.
		PublicData.ISOpenPoisonArrow = hero1ISopen;
		PublicData.ISOpenMultipleArrow = hero2ISopen;
		PublicData.ISOpenIceArrow = hero3ISopen;
		PublicData.ISOpenArmorArrow = hero4ISopen;
		PublicData.ISOpenFireArrow = hero5ISopen;
		PublicData.ISOpenHeavyArrow = hero6ISopen;
	}

	/**
	 * Fills the first empty slot. If selectOne is already taken, selectTwo is overwritten whether
	 * it is empty or not.
	 */
	public void aotoconfig(int id) {
		if (Main.ExampleScene.selectOne == 0) {
			Main.ExampleScene.selectOne = id;
		} else {
			Main.ExampleScene.selectTwo = id;
		}
	}

	/**
	 * Rebuilds the screen from the saved hero codes. Both slots are cleared first so aotoconfig
	 * refills them in hero order 1 to 6, which puts the lower-numbered saved hero in selectOne. A
	 * code other than 0, 1 or 2 leaves that hero's sprites as they were.
	 */
	public void initUnlock() {
		Main.ExampleScene.selectOne = 0;
		Main.ExampleScene.selectTwo = 0;
		Main.ExampleScene.MaxHP = arrowSetting.getdoor_HP(PublicData.WallLev);

		selectSP1.setVisible(false);
		selectSP2.setVisible(false);
		selectSP3.setVisible(false);
		selectSP4.setVisible(false);
		selectSP5.setVisible(false);
		selectSP6.setVisible(false);

		// Every skill icon starts on tile 2; OpenHero then switches each unlocked hero's icon to
		// tile 1.
		PoisonArrow.setCurrentTileIndex(2);
		MultipleArrow.setCurrentTileIndex(2);
		IceArrow.setCurrentTileIndex(2);
		ArmorArrow.setCurrentTileIndex(2);
		FireArrow.setCurrentTileIndex(2);
		HeavyArrow.setCurrentTileIndex(2);
		switch (PublicData.ISOpenPoisonArrow) {
		case 0:
			ISHero1open = true;
			OpenHero(1);
			selectSP(1);
			aotoconfig(1);
			break;
		case 1:
			ISHero1open = true;
			OpenHero(1);
			break;
		case 2:
			ISHero1open = false;
			hero1lock.setVisible(true);
			break;
		default:
			break;
		}
		switch (PublicData.ISOpenMultipleArrow) {
		case 0:
			ISHero2open = true;
			OpenHero(2);
			selectSP(2);
			aotoconfig(2);
			break;
		case 1:
			ISHero2open = true;
			OpenHero(2);
			break;
		case 2:
			ISHero2open = false;
			hero2lock.setVisible(true);
			break;
		default:
			break;
		}
		switch (PublicData.ISOpenIceArrow) {
		case 0:
			ISHero3open = true;
			OpenHero(3);
			selectSP(3);
			aotoconfig(3);
			break;
		case 1:
			ISHero3open = true;
			OpenHero(3);
			break;
		case 2:
			ISHero3open = false;
			hero3lock.setVisible(true);
			break;
		default:
			break;
		}
		switch (PublicData.ISOpenArmorArrow) {
		case 0:
			ISHero4open = true;
			OpenHero(4);
			selectSP(4);
			aotoconfig(4);
			break;
		case 1:
			ISHero4open = true;
			OpenHero(4);
			break;
		case 2:
			ISHero4open = false;
			hero4lock.setVisible(true);
			break;
		default:
			break;
		}
		switch (PublicData.ISOpenFireArrow) {
		case 0:
			ISHero5open = true;
			OpenHero(5);
			selectSP(5);
			aotoconfig(5);
			break;
		case 1:
			ISHero5open = true;
			OpenHero(5);
			break;
		case 2:
			ISHero5open = false;
			hero5lock.setVisible(true);
			break;
		default:
			break;
		}
		switch (PublicData.ISOpenHeavyArrow) {
		case 0:
			ISHero6open = true;
			OpenHero(6);
			selectSP(6);
			aotoconfig(6);
			break;
		case 1:
			ISHero6open = true;
			OpenHero(6);
			break;
		case 2:
			ISHero6open = false;
			hero6lock.setVisible(true);
			break;
		default:
			break;
		}
		displayBigSkill();
	}

	/**
	 * Hides the lock of every hero whose ISHeroNopen flag is already set, not only heroID. Only
	 * heroID's dim overlay and skill icon are changed.
	 */
	public void OpenHero(int heroID) {
		if (ISHero1open)
			hero1lock.setVisible(false);
		if (ISHero2open)
			hero2lock.setVisible(false);
		if (ISHero3open)
			hero3lock.setVisible(false);
		if (ISHero4open)
			hero4lock.setVisible(false);
		if (ISHero5open)
			hero5lock.setVisible(false);
		if (ISHero6open)
			hero6lock.setVisible(false);

		switch (heroID) {
		case 1:
			hero1notSelect.setVisible(false);
			PoisonArrow.setCurrentTileIndex(1);
			break;
		case 2:
			hero2notSelect.setVisible(false);
			MultipleArrow.setCurrentTileIndex(1);
			break;
		case 3:
			hero3notSelect.setVisible(false);
			IceArrow.setCurrentTileIndex(1);
			break;
		case 4:
			hero4notSelect.setVisible(false);
			ArmorArrow.setCurrentTileIndex(1);
			break;
		case 5:
			hero5notSelect.setVisible(false);
			FireArrow.setCurrentTileIndex(1);
			break;
		case 6:
			hero6notSelect.setVisible(false);
			HeavyArrow.setCurrentTileIndex(1);
			break;
		}
	}

	private void openSkillIcon(int heroID) {
		switch (heroID) {
		case 1:
			PoisonArrow.setCurrentTileIndex(1);
			break;
		case 2:
			MultipleArrow.setCurrentTileIndex(1);
			break;
		case 3:
			IceArrow.setCurrentTileIndex(1);
			break;
		case 4:
			ArmorArrow.setCurrentTileIndex(1);
			break;
		case 5:
			FireArrow.setCurrentTileIndex(1);
			break;
		case 6:
			HeavyArrow.setCurrentTileIndex(1);
			break;
		}
	}

	/**
	 * Opens the info panel for one hero: hides all portraits, info sprites and arrows, then shows
	 * only that hero's. needMoney is the sum of entry 1 of each of the hero's upgrade cost tables.
	 */
	public void displayWhichHero(int whichHero) {
		currentSelectHero = whichHero;
		layer5.setVisible(true);

		lvbu_big.setVisible(false);
		lvbu_big.setFlippedHorizontal(true);

		lvbu_info.setVisible(false);

		zhaoyun_big.setVisible(false);
		zhaoyun_big.setFlippedHorizontal(true);

		Zhaoyun_info.setVisible(false);

		huangzhong_big.setVisible(false);
		huangzhong_big.setFlippedHorizontal(true);

		huangzhong_info.setVisible(false);

		zhouyu_big.setVisible(false);
		zhouyu_big.setFlippedHorizontal(true);

		zhouyu_info.setVisible(false);

		diaochan_big.setVisible(false);
		diaochan_big.setFlippedHorizontal(true);
		diaochan_info.setVisible(false);

		sunshangxiang_big.setVisible(false);
		sunshangxiang_big.setFlippedHorizontal(true);

		SunShangxiang_info.setVisible(false);

		arrow1.setVisible(false);
		arrow2.setVisible(false);
		arrow3.setVisible(false);
		arrow4.setVisible(false);
		arrow5.setVisible(false);
		arrow6.setVisible(false);
		switch (whichHero) {
		case 1:
			diaochan_big.setVisible(true);
			diaochan_info.setVisible(true);
			arrow1.setVisible(true);
			needMoney = arrowSetting.PoisonrangeMoney[1]
					+ arrowSetting.PoisonFinalPMoney[1]
					+ arrowSetting.PoisonTimeMoney[1]
					+ arrowSetting.PoisonEffectMoney[1];
			skill_detail.setText("Chan's Poison Arrow hurts a range\nof enemies with one-time and on-\ngoing poison effects.");
			break;
		case 2:
			huangzhong_big.setVisible(true);
			huangzhong_info.setVisible(true);
			arrow2.setVisible(true);
			needMoney = arrowSetting.MultiFinalDamageMoney[1]
					+ arrowSetting.MultiFinalPMoney[1]
					+ arrowSetting.MultiFinalPNumMoney[1];
			skill_detail.setText("Zhong's Multi-Arrow generates\nmany arrows with a single shoot.");
			break;
		case 3:
			sunshangxiang_big.setVisible(true);
			SunShangxiang_info.setVisible(true);
			arrow3.setVisible(true);
			needMoney = arrowSetting.IcerangeMoney[1]
					+ arrowSetting.IceFinalPMoney[1]
					+ arrowSetting.IceTimeMoney[1]
					+ arrowSetting.IceDamageMoney[1];
			skill_detail.setText("ShangX's Ice Arrow hurts a\nrange of enemies with one-time\nand ongoing frozen effects.");
			break;
		case 4:
			lvbu_big.setVisible(true);
			lvbu_info.setVisible(true);
			arrow4.setVisible(true);
			needMoney = arrowSetting.PenetratedFinalDamageMoney[1]
					+ arrowSetting.PenetratedFinalPMoney[1]
					+ arrowSetting.PenetratedFinalPNumMoney[1];
			skill_detail.setText("Bu's Penetration Arrow gives combo\nhits to the enemies who are aligned in\nyour shooting direction.");
			break;
		case 5:
			arrow5.setVisible(true);
			zhouyu_big.setVisible(true);
			zhouyu_info.setVisible(true);
			needMoney = arrowSetting.FirerangeMoney[1]
					+ arrowSetting.FireFinalPMoney[1]
					+ arrowSetting.FireTimeDamageMoney[1]
					+ arrowSetting.FireCircleDamageMoney[1];
			skill_detail.setText("Yu's Fire Arrow hurts a range of\nenemies with one-time and on-\ngoing fire burning effects");
			break;
		case 6:
			zhaoyun_big.setVisible(true);
			Zhaoyun_info.setVisible(true);
			arrow6.setVisible(true);
			needMoney = arrowSetting.PowerFinalLevelMoney[1]
					+ arrowSetting.PowerFinalPNumMoney[1]
					+ arrowSetting.PowerFinalPMoney[1];
			skill_detail.setText("Yun's Power Arrow can repel\nenemies and give fatal attack\nto them.");
			break;
		}
		DisplayToken.setText(new StringBuilder(String.valueOf(needMoney)).toString());

	}

	/**
	 * A locked hero only opens its info panel, sets TopLeftstage to 2 and returns without touching
	 * the selection. For an unlocked hero, tapping it while selected clears that slot. Otherwise
	 * it fills the first empty slot, or shows the full message when both slots are taken.
	 */
	public void selectHeroLogic(int whichHero) {

		switch (whichHero) {
		case 1:
			if (ISHero1open) {

			} else {

				displayWhichHero(1);

				TopLeftstage = 2;
				return;
			}
			break;
		case 2:
			if (ISHero2open) {

			} else {

				displayWhichHero(2);

				TopLeftstage = 2;
				return;
			}
			break;
		case 3:
			if (ISHero3open) {

			} else {

				displayWhichHero(3);

				TopLeftstage = 2;
				return;
			}
			break;
		case 4:
			if (ISHero4open) {

			} else {

				displayWhichHero(4);

				TopLeftstage = 2;
				return;
			}
			break;
		case 5:
			if (ISHero5open) {
			} else {

				displayWhichHero(5);

				TopLeftstage = 2;
				return;
			}
			break;
		case 6:
			if (ISHero6open) {

			} else {

				displayWhichHero(6);

				TopLeftstage = 2;
				return;
			}
			break;
		}
		if (Main.ExampleScene.selectOne == whichHero) {
			Main.ExampleScene.selectOne = 0;

		} else if (Main.ExampleScene.selectTwo == whichHero) {
			Main.ExampleScene.selectTwo = 0;

		} else {

			if (!ISFull()) {

				if (Main.ExampleScene.selectOne == 0) {
					Main.ExampleScene.selectOne = whichHero;

				} else if (Main.ExampleScene.selectTwo == 0) {
					Main.ExampleScene.selectTwo = whichHero;

				}
			} else {
				displayX(CodeLanguage.tallSP);
			}
		}
		currentSprite = whichHero;
		displayBigSkill();

		// Starts at 0, so an empty slot also matches. The switch has no case 0, but the calls
		// after it still run for that match.
		for (int i = 0; i < 7; i++) {
			if (i == Main.ExampleScene.selectOne
					|| i == Main.ExampleScene.selectTwo) {
				switch (i) {
				case 1:
					hero1notSelect.setVisible(false);
					PoisonArrow.setCurrentTileIndex(1);
					break;
				case 2:
					hero2notSelect.setVisible(false);
					MultipleArrow.setCurrentTileIndex(1);
					break;
				case 3:
					hero3notSelect.setVisible(false);
					IceArrow.setCurrentTileIndex(1);
					break;
				case 4:
					hero4notSelect.setVisible(false);
					ArmorArrow.setCurrentTileIndex(1);
					break;
				case 5:
					hero5notSelect.setVisible(false);
					FireArrow.setCurrentTileIndex(1);
					break;
				case 6:
					hero6notSelect.setVisible(false);
					HeavyArrow.setCurrentTileIndex(1);
					break;
				}
				selectSPLogic();
				bloodgroupClose();
				ISMove = true;
				moveLocation = 0;
				// The loop body can run up to twice, once per matching slot, so these calls may
				// repeat.
				openSkill(0);
			}

		}

	}

	/**
	 * True only when both selection slots hold a hero; 0 marks an empty slot.
	 */
	private boolean ISFull() {
		if (Main.ExampleScene.selectOne != 0 && Main.ExampleScene.selectTwo != 0) {
			return true;
		}
		return false;
	}

	private void displayBigSkill() {
		// Returns 0 when no combo applies, so the switch below matches no case and every big-skill
		// sprite, the cost text and the bar stay hidden.
		Main.ExampleScene.currentBigSkill = craeteBigSkill();
		BigSkill1.setVisible(false);
		BigSkill2.setVisible(false);
		BigSkill3.setVisible(false);
		bigskillbtn.setVisible(false);
		BigSkilltoken.setVisible(false);
		BigSkillNeedToken.setVisible(false);

		bigskill1P.setVisible(false);
		bigskill2P.setVisible(false);
		bigskill3P.setVisible(false);
		BigSkillBlood.setVisible(false);
		switch (Main.ExampleScene.currentBigSkill) {
		case 1:
			bigskillbtn.setVisible(true);
			bigskill1P.setVisible(true);
			BigSkill1.setVisible(true);
			BigSkillBlood.setVisible(true);
			BigSkillBlood.ISOver(PublicData.Level_Firechibi,
					arrowSetting.Firechibi_DamageP.length - 1);
			BigSkilltoken.setVisible(true);
			// The cost shown is that of the next level. At the top level it is hidden, e.g. with
			// five entries in Firechibi_Money and Level_Firechibi = 4, 4 + 1 >= 5, so no cost is
			// read past the end of the table.
			if (PublicData.Level_Firechibi + 1 >= arrowSetting.Firechibi_Money.length) {
				BigSkillNeedToken.setVisible(false);
			} else {
				BigSkillNeedToken.setVisible(true);
				// needMoney is shared with displayWhichHero, so this overwrites any hero unlock
				// cost it held.
				needMoney = arrowSetting.Firechibi_Money[PublicData.Level_Firechibi + 1];
				BigSkillNeedToken
						.setText(new StringBuilder(String.valueOf(needMoney)).toString());
			}
			break;
		case 2:
			bigskillbtn.setVisible(true);
			bigskill2P.setVisible(true);
			BigSkill2.setVisible(true);
			BigSkillBlood.setVisible(true);
			BigSkillBlood.ISOver(PublicData.Level_IceTime,
					arrowSetting.IceTime_DamageP.length - 1);
			BigSkilltoken.setVisible(true);
			if (PublicData.Level_IceTime + 1 >= arrowSetting.IceTime_Money.length) {
				BigSkillNeedToken.setVisible(false);
			} else {
				BigSkillNeedToken.setVisible(true);
				needMoney = arrowSetting.IceTime_Money[PublicData.Level_IceTime + 1];
				BigSkillNeedToken
						.setText(new StringBuilder(String.valueOf(needMoney)).toString());
			}
			break;
		case 3:
			bigskillbtn.setVisible(true);
			bigskill3P.setVisible(true);
			BigSkill3.setVisible(true);
			BigSkillBlood.setVisible(true);
			BigSkillBlood.ISOver(PublicData.Level_Poisonstart,
					arrowSetting.Poisonstart_Money.length - 1);
			BigSkilltoken.setVisible(true);

			if (PublicData.Level_Poisonstart + 1 >= arrowSetting.Poisonstart_Money.length) {
				BigSkillNeedToken.setVisible(false);
			} else {
				BigSkillNeedToken.setVisible(true);
				needMoney = arrowSetting.Poisonstart_Money[PublicData.Level_Poisonstart + 1];
				BigSkillNeedToken
						.setText(new StringBuilder(String.valueOf(needMoney)).toString());
			}
			break;
		}
	}

	/**
	 * Chooses the combo big skill from the two selected heroes, regardless of slot order: heroes 2
	 * and 5 give 1, 3 and 6 give 2, 1 and 4 give 3. For example selectOne = 5 and selectTwo = 2
	 * gives 1. Any other pairing, or an empty slot, hides all six link lines and returns 0.
	 */
	public int craeteBigSkill() {
		int skillID = 1;
		if (Main.ExampleScene.selectOne == 0 || Main.ExampleScene.selectTwo == 0) {
			hero1line.setVisible(false);
			hero2line.setVisible(false);
			hero3line.setVisible(false);
			hero4line.setVisible(false);
			hero5line.setVisible(false);
			hero6line.setVisible(false);
			return 0;
		} else if ((Main.ExampleScene.selectOne == 2 || Main.ExampleScene.selectOne == 5)
				&& (Main.ExampleScene.selectTwo == 2 || Main.ExampleScene.selectTwo == 5)) {
			hero2line.setVisible(true);
			hero5line.setVisible(true);
			skillID = 1;
		} else if ((Main.ExampleScene.selectOne == 3 || Main.ExampleScene.selectOne == 6)
				&& (Main.ExampleScene.selectTwo == 3 || Main.ExampleScene.selectTwo == 6)) {
			hero3line.setVisible(true);
			hero6line.setVisible(true);
			skillID = 2;
		} else if ((Main.ExampleScene.selectOne == 1 || Main.ExampleScene.selectOne == 4)
				&& (Main.ExampleScene.selectTwo == 1 || Main.ExampleScene.selectTwo == 4)) {
			hero1line.setVisible(true);
			hero4line.setVisible(true);
			skillID = 3;
		} else {
			hero1line.setVisible(false);
			hero2line.setVisible(false);
			hero3line.setVisible(false);
			hero4line.setVisible(false);
			hero5line.setVisible(false);
			hero6line.setVisible(false);
			return 0;
		}
		return skillID;
	}

}
