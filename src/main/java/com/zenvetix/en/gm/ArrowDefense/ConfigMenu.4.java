package com.zenvetix.en.gm.ArrowDefense;

import android.app.AlertDialog;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;

import myFun.Sound;

import mytest.Blood;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import setting.CodeLanguage;
import setting.arrowSetting;

public class ConfigMenu extends SceneBase{

	private AnimatedSprite hero1line, hero2line, hero3line, hero4line, hero5line, hero6line;
	private AnimatedSprite BigSkill1,BigSkill2,BigSkill3;
	private AnimatedSprite bg_skill,bg_skill_2,bg_skill_3,bg_skill_4,bg_skill_5,bg_skill_6;
	private AnimatedSprite bigskill1P,bigskill2P,bigskill3P;
	private AnimatedSprite bigskillbtn;
	private AnimatedSprite PoisonArrow,IceArrow,FireArrow,MultipleArrow,ArmorArrow,HeavyArrow;
	private AnimatedSprite bloodbtn1,bloodbtn2,bloodbtn3,bloodbtn4;
	private Blood Blood1,Blood2,Blood3,Blood4;
	private Button undobtn,gobtn;
	public Entity layer1,layer0;
	private Text Gold,etcbowAgmoney,etcbowAgStrmoney,etcHpmoney;
	private Button buybtn1,buybtn2;
	private int TopLeftstage;
	
	private int currentX=0;
	private boolean ISMove=false;
	private int moveLocation=0;
	private int needMoney;
	private int currentwhichkeylogic;
	
	private AlertDialog alertDialog;
		

	
	public void startmusic() {
		Sound.getSound().PlayMediaPlayer();
		Sound.getSound().setMediaPlayerLoop(true);
	}
	
	/**
	 * Only tiles still at index 0 are switched to 1, and any other tile index is left as it is.
	 */
	private void changeopen() {
		if (PoisonArrow.getCurrentTileIndex()==0) {
			PoisonArrow.setCurrentTileIndex(1);
		}
		if (IceArrow.getCurrentTileIndex()==0) {
			IceArrow.setCurrentTileIndex(1);
		}
		if (FireArrow.getCurrentTileIndex()==0) {
			FireArrow.setCurrentTileIndex(1);
		}
		if (MultipleArrow.getCurrentTileIndex()==0) {
			MultipleArrow.setCurrentTileIndex(1);
		}
		if (ArmorArrow.getCurrentTileIndex()==0) {
			ArmorArrow.setCurrentTileIndex(1);
		}
		if (HeavyArrow.getCurrentTileIndex()==0) {
			HeavyArrow.setCurrentTileIndex(1);
		}
	}
	
	/**
	 * Resets the stage by hiding the hero lines and the big-skill sprites, then closes any open
	 * skill panel through openSkill(0).
	 */
	public void intStage() {
		hero1line.setVisible(false);
		hero2line.setVisible(false);
		hero3line.setVisible(false);
		hero4line.setVisible(false);
		hero5line.setVisible(false);
		hero6line.setVisible(false);

		BigSkill1.setVisible(false);
		BigSkill2.setVisible(false);
		BigSkill3.setVisible(false);
		bigskillbtn.setVisible(false);
		bigskill1P.setVisible(false);
		bigskill2P.setVisible(false);
		bigskill3P.setVisible(false);
		openSkill(0);
	}
	

	@Override
	public void onUpdate(float secondsElapsed) {
		if (ISMove) {
			if (moveLogic(moveLocation)) {
				ISMove=false;
			}
		}
		
		// Stage 2 disables every button. Stage 1 hides undo. Any other stage shows undo and
		// enables it.
		if (TopLeftstage==2) {
			undobtn.setDisable(true);
			gobtn.setDisable(true);
			buybtn1.setDisable(true);
			buybtn2.setDisable(true);
		}else {
			if (TopLeftstage==1) {
				undobtn.hide();
			}else {
				undobtn.show();
				undobtn.setDisable(false);
			}
			gobtn.setDisable(false);
			buybtn1.setDisable(false);
			buybtn2.setDisable(false);
		}
		
		keyPlogic(currentwhichkeylogic);
		checkheroSelect(); 
		layer1.setPosition(currentX, layer1.getY());
		// layer0 takes layer1's Y so both layers stay aligned while only X scrolls.
		layer0.setPosition(currentX, layer1.getY());	
	}
	
	private int currentCount;
	// Runs the action of the held key once every 30 updates, unless a dialog is showing.
	public void keyPlogic(int which) {
		if (!(alertDialog!=null&&alertDialog.isShowing())) {
			if (currentCount<30) {
				currentCount++;
			}else {
				currentCount=0;
				int needMoney;
				switch (which) {
				case 1:         //Agility ++

					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					// Raising a level is allowed only below agile_Max and only when the gold
					// covers the cost of the current level; otherwise the shortfall message shows
					// that cost.
					if (PublicData.agile_Lev<arrowSetting.agile_Max) {
						needMoney=getAGILITYNeedMoney(PublicData.agile_Lev);
						if (PublicData.money>=needMoney) {
							PublicData.money-=needMoney;
							Gold.setText(String.valueOf(PublicData.money));
							PublicData.agile_Lev++;
							ETCBloodGroup();
							// After the purchase the label shows the price of the next level, and
							// it is hidden once the cap is reached.
							needMoney=getAGILITYNeedMoney(PublicData.agile_Lev);
							etcbowAgmoney.setText(String.valueOf(needMoney));
							if (PublicData.agile_Lev>=arrowSetting.agile_Max) {
								etcbowAgmoney.setVisible(false);
							}
							changecurrentData();
						}
						else {
							displayX(new StringBuilder(String.valueOf(CodeLanguage.noMoney)).append(needMoney).toString());
						}
					}
					else {
						etcbowAgmoney.setVisible(false);
					}
					break;

				case 2:         //Agility --
				
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					if (PublicData.agile_Lev>1) {
						// The refund is the cost of the level below, which is exactly what was
						// paid to reach the current level, so buying and then selling leaves the
						// gold unchanged. Levels never drop below 1.
						needMoney=getAGILITYNeedMoney(PublicData.agile_Lev-1);
						PublicData.money+=needMoney;
						Gold.setText(String.valueOf(PublicData.money));
						PublicData.agile_Lev--;
						ETCBloodGroup();
						needMoney=getAGILITYNeedMoney(PublicData.agile_Lev);
						etcbowAgmoney.setVisible(true);
						etcbowAgmoney.setText(String.valueOf(needMoney));
						changecurrentData();
					}
					
					break;
					
					
				case 3:         //strength ++
				
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					if (PublicData.strong_Lev<arrowSetting.strong_Max) {
						needMoney=getSTRENGTHNeedMoney(PublicData.strong_Lev);
						if (PublicData.money>=needMoney) {
							PublicData.money-=needMoney;
							Gold.setText(String.valueOf(PublicData.money));
							PublicData.strong_Lev++;
							ETCBloodGroup();
							needMoney=getSTRENGTHNeedMoney(PublicData.strong_Lev);
							etcbowAgStrmoney.setText(String.valueOf(needMoney));
							if (PublicData.strong_Lev>=arrowSetting.strong_Max) {
								etcbowAgStrmoney.setVisible(false);
							}
							changecurrentData();
						}
						else {
							displayX(new StringBuilder(String.valueOf(CodeLanguage.noMoney)).append(needMoney).toString());
						}
					}
					else {
						etcbowAgStrmoney.setVisible(false);
					}
					break;

				case 4:         //strength --
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					if (PublicData.strong_Lev>1) {
						needMoney=getSTRENGTHNeedMoney(PublicData.strong_Lev-1);
						PublicData.money+=needMoney;
						Gold.setText(String.valueOf(PublicData.money));
						PublicData.strong_Lev--;
						ETCBloodGroup();
						needMoney=getSTRENGTHNeedMoney(PublicData.strong_Lev);
						etcbowAgStrmoney.setVisible(true);
						etcbowAgStrmoney.setText(String.valueOf(needMoney));
						changecurrentData();
					}
					break;		
					
					
				case 5:         //  Wall HP ++   
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					// The wall level limit is derived from hp_Max rather than stored as its own
					// setting.
					if (PublicData.WallLev<(setting.arrowSetting.hp_Max-100)/10) {
						needMoney=getWALLHPNeedMoney(PublicData.WallLev);
						if (PublicData.money>=needMoney) {
							PublicData.money-=needMoney;
							Gold.setText(String.valueOf(PublicData.money));
							PublicData.WallLev++;
							// MaxHP is updated before the group refresh so later code reads the
							// new wall value.
							Main.ExampleScene.MaxHP=setting.arrowSetting.getdoor_HP(PublicData.WallLev);
							ETCBloodGroup();
							needMoney=getWALLHPNeedMoney(PublicData.WallLev);
							etcHpmoney.setText(String.valueOf(needMoney));
							// The price label is hidden once the door HP for the new level reaches
							// hp_Max.
							if (setting.arrowSetting.getdoor_HP(PublicData.WallLev)>=setting.arrowSetting.hp_Max) {
								etcHpmoney.setVisible(false);
							}
							changecurrentData();
						}
						else {
							displayX(new StringBuilder(String.valueOf(CodeLanguage.noMoney)).append(needMoney).toString());
						}
					}
					else {
						etcHpmoney.setVisible(false);
					}
					break;
					
				case 6:         //Wall HP --
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					if (PublicData.WallLev>1) {
						needMoney=getWALLHPNeedMoney(PublicData.WallLev-1);
						PublicData.money+=needMoney;
						Gold.setText(String.valueOf(PublicData.money));
						PublicData.WallLev--;
						ETCBloodGroup();
						needMoney=getWALLHPNeedMoney(PublicData.WallLev);
						etcHpmoney.setVisible(true);
						etcHpmoney.setText(String.valueOf(needMoney));
						changecurrentData();
					}
					break;
				default:
					break;
				}
			}
		}
	}
	
	
	/**
	 * All six skill backgrounds are hidden first, so at most one is visible afterwards. Keys 1 to
	 * 6 map to the backgrounds in a fixed, non-sequential order.
	 */
	private void openSkill(int which) {
		bg_skill.setVisible(false);
		bg_skill_2.setVisible(false);
		bg_skill_3.setVisible(false);
		bg_skill_4.setVisible(false);
		bg_skill_5.setVisible(false);
		bg_skill_6.setVisible(false);
		
		switch (which) {
		case 1:
			bg_skill_4.setVisible(true);
			break;
		case 2:
			bg_skill_3.setVisible(true);
			break;
		case 3:
			bg_skill_5.setVisible(true);
			break;
		case 4:
			bg_skill_2.setVisible(true);
			break;
		case 5:
			bg_skill_6.setVisible(true);
			break;
		case 6:
			bg_skill.setVisible(true);
			break;
		default:
			break;
		}
		if (which!=0) {
			Blood1.setVisible(true);
			Blood2.setVisible(true);
			Blood3.setVisible(true);
			Blood4.setVisible(true);
			
			bloodbtn1.setVisible(true);
			bloodbtn2.setVisible(true);
			bloodbtn3.setVisible(true);
			bloodbtn4.setVisible(true);
			layer0.setVisible(true);
		}else {
			Blood1.setVisible(false);
			Blood2.setVisible(false);
			Blood3.setVisible(false);
			Blood4.setVisible(false);
			layer0.setVisible(false);
			
		}
		
	}
	
	private void bloodgroupClose() {
		Blood1.setVisible(false);
		Blood2.setVisible(false);
		Blood3.setVisible(false);
		Blood4.setVisible(false);
		
		bloodbtn1.setVisible(false);
		bloodbtn2.setVisible(false);
		bloodbtn3.setVisible(false);
		bloodbtn4.setVisible(false);
	}
	
	/**
	 * Slides the layers 10 pixels per call toward 300 (stage 1), 0 (stage 0) or -300 (stage 2),
	 * clamping at the target. It returns true only once the target is reached, which lets onUpdate
	 * stop the move. Any other stage value leaves currentX unchanged and never finishes.
	 */
	public boolean moveLogic(int whichStage) {
		boolean over=false;
		
		
		switch (whichStage) {
		case 1:
			currentX+=10;
			if (currentX>=300) {
				currentX=300;
				over=true;
			}
			break;
		// Stage 0 can be approached from either side. If currentX is already 0, it reports done at
		// once.
		case 0:
			if(currentX> 0){
				currentX-=10;
				if (currentX<=0) {
					currentX=0;
					over=true;
				}
			}else if(currentX < 0){
				currentX +=10;
				if (currentX >= 0) {
					currentX=0;
					over=true;
				}
			}else {
				over=true;
			}
			
			break;
		case 2:
			currentX-=10;
			if (currentX<=-300) {
				currentX=-300;
				over=true;
			}
			break;
		default:
			break;
		}
		
		return over;
	}
	
	
	private int getAGILITYNeedMoney(int agile_Lev) {
		// Worked costs: level 1 costs 500, level 2 costs 500+500+800=1800, and level 3 costs
		// 500+1000+800=2300. The integer division L/2 adds the 800 only once per two levels.
		int money=500+(agile_Lev-1)*500+(agile_Lev/2)*800;
		return money;
	}
	
	private int getSTRENGTHNeedMoney(int strong_Lev) {
		// Worked costs: level 1 costs 100+0+180=280, and level 2 costs 100+100+360=560.
		int money=100+(strong_Lev-1)*100+(strong_Lev/1)*180;
		return money;
	}
	
	private int getWALLHPNeedMoney(int WallLev) {
		// Worked costs: level 1 costs 200+0+500=700, and level 2 costs 200+250+1000=1450.
		int money=200+(WallLev-1)*250+(WallLev/1)*500;
		return money;
	}
	
	
	
	@Override
	public boolean onPressBack() {
		// Both saves run before the transition so the new scene starts from stored data. Returning
		// true consumes the back press.
		saveOn();
		Main.SaveData();
		transitScene(SaveMenu.class);
		return true;
	}
	
}
