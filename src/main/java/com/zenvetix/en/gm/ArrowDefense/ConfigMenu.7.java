package com.zenvetix.en.gm.ArrowDefense;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import mytest.Blood;
import mytest.bowSprite;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import setting.CodeLanguage;
import setting.arrowSetting;

public class ConfigMenu extends SceneBase {
	private AnimatedSprite selectSP1, selectSP2, selectSP3, selectSP4,
			selectSP5, selectSP6;
	private Text Token;
	private Blood Blood1, Blood2, Blood3, Blood4;
	private AlertDialog alertDialog;
	private int needMoney;
	private TextView view_content;

	// 超过index值返回-1
	private int ISnotDisplay(int[] resArray, int index) {
		if (index >= resArray.length)
			return -1;
		else
			return resArray[index];
	}

	/**
	 * Buys one level of a single upgrade, picked by whichHoro (arrow type 1..6) and whichability
	 * (stat 1..4). 0 in either argument returns with nothing changed.
	 */
	public void setProperty(int whichHoro, int whichability) {
		// Any other value that matches no case also falls through with no effect. Types 2, 4 and 6
		// have only three stats, so whichability 4 does nothing for them.
		if (whichHoro == 0 || whichability == 0)
			return;
		switch (whichHoro) {
		case 1:
			// 毒
			switch (whichability) {
			case 1:
				// 范围
				if (PublicData.Level_Poison_range < bowSprite.PoisonrangeW.length - 1) {
					// This local needMoney hides the field of the same name. The price is read at
					// the next level (level + 1) from a separate cost array, not at the current
					// one.
					int needMoney = ISnotDisplay(
							arrowSetting.PoisonrangeMoney,
							PublicData.Level_Poison_range + 1);
					// The check, the deduction and the level increase happen together, so tokens
					// are never spent without a level gained.
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Poison_range += 1;
						Token.setText(PublicData.token + "");
						// The displayed count is refreshed and the price recalculated before
						// SaveData. This way the saved state already holds both the lower token
						// count and the new level.
						resetNeedMoney(1);
						Main.SaveData();
					} else {
						// The message shows the price the player could not afford.
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				// The bar is redrawn after every attempt, whether it succeeded, lacked tokens or
				// hit the maximum, so it always shows the current level. The maximum passed in is
				// the same bound used in the check above.
				Blood1.ISOver(PublicData.Level_Poison_range,
						bowSprite.PoisonrangeW.length - 1, 2);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Poison_damage < bowSprite.PoisonDamage.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PoisonEffectMoney,
							PublicData.Level_Poison_damage + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Poison_damage += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(1);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Poison_damage,
						bowSprite.PoisonDamage.length - 1, 2);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Poison_odds < bowSprite.PoisonFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PoisonFinalPMoney,
							PublicData.Level_Poison_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Poison_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(1);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Poison_odds,
						bowSprite.PoisonFinalP.length - 1, 2);
				break;
			case 4:
				// 时间
				if (PublicData.Level_Poison_Speed < bowSprite.PoisonSpeed.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PoisonTimeMoney,
							PublicData.Level_Poison_Speed + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Poison_Speed += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(1);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood4.ISOver(PublicData.Level_Poison_Speed,
						bowSprite.PoisonSpeed.length - 1, 2);
				break;
			}
			// Without this break, poison would fall into the multi-arrow cases.
			break;
		case 2:
			// 多
			switch (whichability) {
			case 1:
				// 数量
				if (PublicData.Level_Multi_num < bowSprite.MultiFinalPNum.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.MultiFinalPNumMoney,
							PublicData.Level_Multi_num + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Multi_num += 1;
						Token.setText(PublicData.token + "");
						// Each arrow type passes its own number to resetNeedMoney: 2 here,
						// matching whichHoro.
						resetNeedMoney(2);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				// The last argument to ISOver is 1 for multi, ice and power, and 2 for poison,
				// penetrate and fire.
				Blood1.ISOver(PublicData.Level_Multi_num,
						bowSprite.MultiFinalPNum.length - 1, 1);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Multi_percent < bowSprite.MultiFinalDamage.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.MultiFinalDamageMoney,
							PublicData.Level_Multi_percent + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Multi_percent += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(2);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Multi_percent,
						bowSprite.MultiFinalDamage.length - 1, 1);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Multi_odds < bowSprite.MultiFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.MultiFinalPMoney,
							PublicData.Level_Multi_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Multi_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(2);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Multi_odds,
						bowSprite.MultiFinalP.length - 1, 1);
				break;
			}
			break;
		case 3:
			// 冰
			switch (whichability) {
			case 1:
				// 范围
				if (PublicData.Level_Ice_range < bowSprite.IcerangeW.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.IcerangeMoney,
							PublicData.Level_Ice_range + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Ice_range += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(3);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood1.ISOver(PublicData.Level_Ice_range,
						bowSprite.IcerangeW.length - 1, 1);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Ice_damage < bowSprite.IceDamage.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.IceDamageMoney,
							PublicData.Level_Ice_damage + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Ice_damage += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(3);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Ice_damage,
						bowSprite.IceDamage.length - 1, 1);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Ice_odds < bowSprite.IceFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.IceFinalPMoney,
							PublicData.Level_Ice_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Ice_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(3);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Ice_odds,
						bowSprite.IceFinalP.length - 1, 1);
				break;
			case 4:
				// 时间
				if (PublicData.Level_Ice_time < bowSprite.IceTime.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.IceTimeMoney,
							PublicData.Level_Ice_time + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Ice_time += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(3);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood4.ISOver(PublicData.Level_Ice_time,
						bowSprite.IceTime.length - 1, 1);
				break;
			}
			break;
		case 4:
			// 穿
			switch (whichability) {
			case 1:
				// 数量
				if (PublicData.Level_Penetrated_num < bowSprite.PenetratedFinalPNum.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PenetratedFinalPNumMoney,
							PublicData.Level_Penetrated_num + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Penetrated_num += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(4);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood1.ISOver(PublicData.Level_Penetrated_num,
						bowSprite.PenetratedFinalPNum.length - 1, 2);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Penetrated_percent < bowSprite.PenetratedFinalDamage.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PenetratedFinalDamageMoney,
							PublicData.Level_Penetrated_percent + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Penetrated_percent += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(4);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Penetrated_percent,
						bowSprite.PenetratedFinalDamage.length - 1, 2);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Penetrated_odds < bowSprite.PenetratedFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PenetratedFinalPMoney,
							PublicData.Level_Penetrated_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Penetrated_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(4);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Penetrated_odds,
						bowSprite.PenetratedFinalP.length - 1, 2);
				break;
			}
			break;
		case 5:
			// 火
			switch (whichability) {
			case 1:
				// 范围
				if (PublicData.Level_Fire_range < bowSprite.FirerangeW.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.FirerangeMoney,
							PublicData.Level_Fire_range + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Fire_range += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(5);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood1.ISOver(PublicData.Level_Fire_range,
						bowSprite.FirerangeW.length - 1, 2);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Fire_damage < bowSprite.FireDamage.length - 1) {
					// The fire damage level is priced from FireTimeDamageMoney and bounded by
					// FireDamage.
					int needMoney = ISnotDisplay(
							arrowSetting.FireTimeDamageMoney,
							PublicData.Level_Fire_damage + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Fire_damage += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(5);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Fire_damage,
						bowSprite.FireDamage.length - 1, 2);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Fire_odds < bowSprite.FireFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.FireFinalPMoney,
							PublicData.Level_Fire_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Fire_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(5);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Fire_odds,
						bowSprite.FireFinalP.length - 1, 2);
				break;
			case 4:
				// 持续
				if (PublicData.Level_Fire_dot < bowSprite.FireCircleDamage.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.FireCircleDamageMoney,
							PublicData.Level_Fire_dot + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Fire_dot += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(5);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				// This is the same redraw as the other cases, written on one line.
				Blood4.ISOver(PublicData.Level_Fire_dot, bowSprite.FireCircleDamage.length - 1, 2);
				break;
			}
			break;
		case 6:
			// 电
			switch (whichability) {
			case 1:
				// 弹射
				if (PublicData.Level_Power_back < bowSprite.PowerFinalLevel.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PowerFinalLevelMoney,
							PublicData.Level_Power_back + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Power_back += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(6);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood1.ISOver(PublicData.Level_Power_back,
						bowSprite.PowerFinalLevel.length - 1, 1);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Power_percent < bowSprite.PowerFinalPNum.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PowerFinalPNumMoney,
							PublicData.Level_Power_percent + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Power_percent += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(6);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Power_percent,
						bowSprite.PowerFinalPNum.length - 1, 1);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Power_odds < bowSprite.PowerFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PowerFinalPMoney,
							PublicData.Level_Power_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Power_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(6);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Power_odds,
						bowSprite.PowerFinalP.length - 1, 1);
				break;
			}
			break;
		}
	}

	/**
	 * Shows str in a single shared dialog with one OK button. The dialog and its TextView are
	 * built once and reused on later calls.
	 */
	public void displayX(final String str) {
		// This dismiss runs on the calling thread, before the UI runnable is posted. An open
		// dialog is closed before the new text appears.
		if (alertDialog != null)
			alertDialog.dismiss();
		// Dialog creation and show must run on the Android UI thread. The caller may be on the
		// engine thread.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The first call builds the dialog inside the runnable. The null check here and
				// the assignment both happen on the UI thread.
				if (alertDialog == null) {
					alertDialog = new AlertDialog.Builder(
							WSWAndEngineActivity.getInstance())
							.setNegativeButton(R.string.ok,
									new DialogInterface.OnClickListener() {
										// The empty listener is enough, because a negative button
										// dismisses the dialog on its own.
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).create();
				}
				// One TextView is kept and its text replaced on each call. It is passed to setView
				// again each time before show.
				if (view_content == null)
					view_content = new TextView(
							WSWAndEngineActivity.getInstance());
				view_content.setText(str);
				view_content.setGravity(Gravity.CENTER);
				alertDialog.setView(view_content);
				alertDialog.show();
			}
		});
	}

	// 选择 UI 处理
	private void selectSPLogic() {
		// All six markers are hidden first, so only the current picks end up visible.
		selectSP1.setVisible(false);
		selectSP2.setVisible(false);
		selectSP3.setVisible(false);
		selectSP4.setVisible(false);
		selectSP5.setVisible(false);
		selectSP6.setVisible(false);
		// Two picks are shown: selectOne and selectTwo from the example scene. If both hold the
		// same value, only one marker appears.
		selectSP(Main.ExampleScene.selectOne);
		selectSP(Main.ExampleScene.selectTwo);
	}
}
