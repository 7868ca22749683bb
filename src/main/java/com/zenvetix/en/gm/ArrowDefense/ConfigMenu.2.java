package com.zenvetix.en.gm.ArrowDefense;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.SceneBase;

import java.text.NumberFormat;
import java.util.ArrayList;

import mytest.Blood;
import mytest.TestBlood;
import mytest.bowSprite;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import setting.arrowSetting;

public class ConfigMenu extends SceneBase {
	private Blood Blood1, Blood2, Blood3, Blood4;
	private TestBlood Bloodagility, Bloodstrength, Bloodhp;
	private AnimatedSprite bloodbtn1, bloodbtn2, bloodbtn3, bloodbtn4,
			 bloodtemp1, bloodtemp2,
			bloodtemp3, bloodtemp4, bloodtemp5, bloodtemp6, bloodtemp7,
			bloodtemp8;
	private Text currentagility, nextagility, currentStrength, nextStrength,
			currentHp, nextHp;

	public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1,
			tiledTextureRegionArray2, tiledTextureRegionArray3,
			tiledTextureRegionArray4;

	public BuildableBitmapTextureConfig bt1, bt2, bt3, bt4;

	/**
	 * Places the bars and their buttons for the arrow type in selectID, then loads each bar with
	 * its current level. Only 1 to 6 are handled; any other value leaves everything unchanged.
	 */
	public void setBloodGroup(int selectID) {
		// 按钮相对血条的偏移
		int tempy = -22;
		int tempx = -30;
		// Cases 1, 4 and 5 use slots bloodtemp5 to bloodtemp8. Cases 2, 3 and 6 use bloodtemp1 to
		// bloodtemp4. Groups with three values leave Blood4 and bloodbtn4 where they were.
		switch (selectID) {// 设置血条位置
		case 1:
		case 5:// 四个血条
			Blood1.setPosition(bloodtemp5.getX(), bloodtemp5.getY());
			Blood2.setPosition(bloodtemp6.getX(), bloodtemp6.getY());
			Blood3.setPosition(bloodtemp7.getX(), bloodtemp7.getY());
			Blood4.setPosition(bloodtemp8.getX(), bloodtemp8.getY());
			bloodbtn1.setPosition(
					bloodtemp5.getX() + tempx,
					bloodtemp5.getY() + tempy);
			bloodbtn2.setPosition(
					bloodtemp6.getX() + tempx,
					bloodtemp6.getY() + tempy);
			bloodbtn3.setPosition(
					bloodtemp7.getX() + tempx,
					bloodtemp7.getY() + tempy);
			bloodbtn4.setPosition(
					bloodtemp8.getX() + tempx,
					bloodtemp8.getY() + tempy);
			break;
		case 2:
		case 6:// 三个血条
			Blood1.setPosition(bloodtemp1.getX(), bloodtemp1.getY());
			Blood2.setPosition(bloodtemp2.getX(), bloodtemp2.getY());
			Blood3.setPosition(bloodtemp3.getX(), bloodtemp3.getY());
			bloodbtn1.setPosition(
					bloodtemp1.getX() + tempx,
					bloodtemp1.getY() + tempy);
			bloodbtn2.setPosition(
					bloodtemp2.getX() + tempx,
					bloodtemp2.getY() + tempy);
			bloodbtn3.setPosition(
					bloodtemp3.getX() + tempx,
					bloodtemp3.getY() + tempy);
			break;
		case 3:// 四个血
			Blood1.setPosition(bloodtemp1.getX(), bloodtemp1.getY());
			Blood2.setPosition(bloodtemp2.getX(), bloodtemp2.getY());
			Blood3.setPosition(bloodtemp3.getX(), bloodtemp3.getY());
			Blood4.setPosition(bloodtemp4.getX(), bloodtemp4.getY());
			bloodbtn1.setPosition(
					bloodtemp1.getX() + tempx,
					bloodtemp1.getY() + tempy);
			bloodbtn2.setPosition(
					bloodtemp2.getX() + tempx,
					bloodtemp2.getY() + tempy);
			bloodbtn3.setPosition(
					bloodtemp3.getX() + tempx,
					bloodtemp3.getY() + tempy);
			bloodbtn4.setPosition(
					bloodtemp4.getX() + tempx,
					bloodtemp4.getY() + tempy);
			break;
		case 4:
			Blood1.setPosition(bloodtemp5.getX(), bloodtemp5.getY());
			Blood2.setPosition(bloodtemp6.getX(), bloodtemp6.getY());
			Blood3.setPosition(bloodtemp7.getX(), bloodtemp7.getY());
			bloodbtn1.setPosition(
					bloodtemp5.getX() + tempx,
					bloodtemp5.getY() + tempy);
			bloodbtn2.setPosition(
					bloodtemp6.getX() + tempx,
					bloodtemp6.getY() + tempy);
			bloodbtn3.setPosition(
					bloodtemp7.getX() + tempx,
					bloodtemp7.getY() + tempy);
			break;
		}

		// This fills the bars that the switch above has just positioned, using the same selectID
		// cases.
		switch (selectID) {// 显示血条
		case 1:// 毒箭的值
			// The maximum passed is the last valid index of the matching bowSprite table, so a
			// table of 6 entries gives 5.
			Blood1.ISOver(PublicData.Level_Poison_range,
					bowSprite.PoisonrangeW.length - 1,
					2);
			Blood2.ISOver(PublicData.Level_Poison_damage,
					bowSprite.PoisonDamage.length - 1,
					2);
			Blood3.ISOver(PublicData.Level_Poison_odds,
					bowSprite.PoisonFinalP.length - 1,
					2);
			Blood4.ISOver(PublicData.Level_Poison_Speed,
					bowSprite.PoisonSpeed.length - 1,
					2);
			break;
		case 2:// 多重箭的值
			Blood1.ISOver(PublicData.Level_Multi_num,
					bowSprite.MultiFinalPNum.length - 1,
					1);
			Blood2.ISOver(PublicData.Level_Multi_percent,
					bowSprite.MultiFinalDamage.length - 1,
					1);
			Blood3.ISOver(PublicData.Level_Multi_odds,
					bowSprite.MultiFinalP.length - 1,
					1);
			// The multi group has only three values, so the fourth bar and its button are hidden.
			Blood4.setVisible(false);
			bloodbtn4.setVisible(false);
			break;
		case 3:// 冰箭的值
			Blood1.ISOver(PublicData.Level_Ice_range,
					bowSprite.IcerangeW.length - 1,
					1);
			Blood2.ISOver(PublicData.Level_Ice_damage,
					bowSprite.IceDamage.length - 1,
					1);
			Blood3.ISOver(PublicData.Level_Ice_odds,
					bowSprite.IceFinalP.length - 1,
					1);
			Blood4.ISOver(PublicData.Level_Ice_time,
					bowSprite.IceTime.length - 1,
					1);
			break;
		case 4:// 贯穿箭的值
			Blood1.ISOver(PublicData.Level_Penetrated_num,
					bowSprite.PenetratedFinalPNum.length - 1,
					2);
			Blood2.ISOver(PublicData.Level_Penetrated_percent,
					bowSprite.PenetratedFinalDamage.length - 1,
					2);
			Blood3.ISOver(PublicData.Level_Penetrated_odds,
					bowSprite.PenetratedFinalP.length - 1,
					2);
			Blood4.setVisible(false);
			bloodbtn4.setVisible(false);
			break;
		case 5:// 燃烧箭的值
			Blood1.ISOver(PublicData.Level_Fire_range,
					bowSprite.FirerangeW.length - 1,
					2);
			Blood2.ISOver(PublicData.Level_Fire_damage,
					bowSprite.FireDamage.length - 1,
					2);
			Blood3.ISOver(PublicData.Level_Fire_odds,
					bowSprite.FireFinalP.length - 1,
					2);
			Blood4.ISOver(PublicData.Level_Fire_dot,
					bowSprite.FireCircleDamage.length - 1,
					2);
			break;
		case 6:// 威力强的值
			Blood1.ISOver(PublicData.Level_Power_back,
					bowSprite.PowerFinalLevel.length - 1,
					1);
			Blood2.ISOver(PublicData.Level_Power_percent,
					bowSprite.PowerFinalPNum.length - 1,
					1);
			Blood3.ISOver(PublicData.Level_Power_odds,
					bowSprite.PowerFinalP.length - 1,
					1);
			Blood4.setVisible(false);
			bloodbtn4.setVisible(false);
			break;
		}

	}

	/**
	 * Fills the agility, strength and wall bars. Agility and strength get their levels; the wall
	 * bar gets the HP derived from the wall level, compared against hp_Max.
	 */
	public void ETCBloodGroup() {
		Bloodagility.ISOver(PublicData.agile_Lev, arrowSetting.agile_Max);
		Bloodstrength.ISOver(PublicData.strong_Lev, arrowSetting.strong_Max);
		Bloodhp.ISOver(
				arrowSetting.getdoor_HP(PublicData.WallLev),
				arrowSetting.hp_Max);
	}

	/**
	 * Shows the current and next-level values of the three stats, then saves. The next values call
	 * the getters with level + 1, so those getters must accept one past the current level.
	 */
	public void changecurrentData() {
		NumberFormat numFormat = NumberFormat.getNumberInstance();
		// Cooldowns can be fractional and are shown with at most two decimals, so 0.8333 becomes
		// "0.83". The separator follows the default locale.
		numFormat.setMaximumFractionDigits(2);
		currentagility.setText(numFormat.format(arrowSetting
				.getBow_CD(PublicData.agile_Lev)));
		nextagility.setText(numFormat.format(arrowSetting
				.getBow_CD(PublicData.agile_Lev + 1)));
		// StringBuilder.append turns the numeric attack value into its plain decimal text with no
		// grouping.
		currentStrength.setText(new StringBuilder().append(
				arrowSetting.getBow_Attack(PublicData.strong_Lev)).toString());
		nextStrength.setText(new StringBuilder().append(
				arrowSetting.getBow_Attack(PublicData.strong_Lev + 1))
				.toString());
		currentHp.setText(new StringBuilder().append(
				arrowSetting.getdoor_HP(PublicData.WallLev)).toString());
		nextHp.setText(new StringBuilder().append(
				arrowSetting.getdoor_HP(PublicData.WallLev + 1)).toString());
		// Saves on every refresh, so each change shown here is also stored.
		Main.SaveData();
	}

	/**
	 * 初始化图片配置
	 */
	public void initMyTextureRegionConfig() {

		// The four texture configs are taken by position among the scene's
		// BuildableBitmapTextureConfig children. Changing their order in the scene config changes
		// which array each field gets.
		final ResourceListConfig rc = getSceneConfig().getChild(
				ResourceListConfig.class);

		bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 0);
		bt2 = rc.getChild(BuildableBitmapTextureConfig.class, 1);
		bt3 = rc.getChild(BuildableBitmapTextureConfig.class, 2);
		bt4 = rc.getChild(BuildableBitmapTextureConfig.class, 3);

		tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
		tiledTextureRegionArray2 = bt2.getTiledTextureRegionConfigs();
		tiledTextureRegionArray3 = bt3.getTiledTextureRegionConfigs();
		tiledTextureRegionArray4 = bt4.getTiledTextureRegionConfigs();

	}
}
