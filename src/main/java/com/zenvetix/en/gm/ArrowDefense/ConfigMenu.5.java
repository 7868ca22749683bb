package com.zenvetix.en.gm.ArrowDefense;
import com.zenvetix.andengine.scene.SceneBase;

import myFun.Sound;

import mytest.Blood;
import mytest.SimpleMath;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

import setting.BottleSettings;
import setting.CodeLanguage;
import setting.arrowSetting;

/**
 * Holds the touch dispatch for this screen. TopLeftstage picks which controls respond: 1 is the
 * attribute and elixir tab, 2 is the hero unlock dialog, and any other value is the hero, arrow
 * and skill view.
 */
public class ConfigMenu extends SceneBase {
	
	/**
	 * Each arrow toggle sets this, along with moveLocation, on every open or close.
	 */
	private boolean ISMove=false;
	/**
	 * Horizontal offset added to the X of every hit test except the unlock dialog buttons. Those
	 * are tested at their own coordinates, so sliding the view does not move them.
	 */
	private int currentX=0;
    private int moveLocation=0;
    
    
    /**
     * Hero slot 1..6 the unlock dialog acts on. Set to -1 when the dialog is cancelled.
     */
    private int currentSelectHero;
    private int currentCount;
    /**
     * Attribute button held down: 1..6 in the order agility, agility_Diminished, strength,
     * strength_Diminished, hp, hp_Diminished. 0 means none. It goes back to 0 only on ACTION_UP
     * over one of those buttons, so a release elsewhere leaves it set.
     */
    private int currentwhichkeylogic;
    /**
     * Arrow panel (1..6) whose open state the bloodbtn buttons apply to through setProperty.
     */
    private int currentSprite;

	private int TopLeftstage;
	
	/**
	 * Static, so unlock state is shared across instances of this scene and can be read without
	 * one.
	 */
	public static boolean ISHero1open=false;
	public static boolean ISHero2open=false;
	public static boolean ISHero3open=false;
	public static boolean ISHero4open=false;
	public static boolean ISHero5open=false;
	public static boolean ISHero6open=false;
	
	
	private Text Token;
	private Text Gold;
	private Text etcxuepingmoney;
	private Text etcxuepinnum;
	private Text BigSkillNeedToken;
	private Blood BigSkillBlood;
	
	private AnimatedSprite PoisonArrow;
	private AnimatedSprite MultipleArrow;
	private AnimatedSprite IceArrow;
	private AnimatedSprite ArmorArrow;
	private AnimatedSprite FireArrow;
	private AnimatedSprite HeavyArrow;
	
	private AnimatedSprite BigSkill1;
	private AnimatedSprite BigSkill2;
	private AnimatedSprite BigSkill3;
	
	private AnimatedSprite bg_skill;
	private AnimatedSprite bg_skill_5;
	private AnimatedSprite bg_skill_6;
	
	private AnimatedSprite bloodbtn1;
	private AnimatedSprite bloodbtn2;
	private AnimatedSprite bloodbtn3;
	private AnimatedSprite bloodbtn4;
	
	private AnimatedSprite btnagility;
	private AnimatedSprite btnagility_Diminished;
	private AnimatedSprite btnstrength;
	private AnimatedSprite btnstrength_Diminished;
	private AnimatedSprite btnhp;
	private AnimatedSprite btnhp_Diminished;
	private AnimatedSprite btnelixir;
	
	private AnimatedSprite characterbtn;
	private AnimatedSprite etcbtn;
	
	private AnimatedSprite hero1lock;
	private AnimatedSprite hero1notSelect;
	private AnimatedSprite hero2lock;
	private AnimatedSprite hero2notSelect;
	private AnimatedSprite hero3lock;
	private AnimatedSprite hero3notSelect;
	private AnimatedSprite hero4lock;
	private AnimatedSprite hero4notSelect;
	private AnimatedSprite hero5lock;
	private AnimatedSprite hero5notSelect;
	private AnimatedSprite hero6lock;
	private AnimatedSprite hero6notSelect;
	
    public Entity layer5;

    
    private AnimatedSprite title_2Column_1Row_yes_btn;
    private AnimatedSprite title_2Column_1Row_no_btn;
    /**
     * Token price for the hero unlock dialog. Cases 1..5 use the value already stored here. Case 6
     * recomputes it before checking.
     */
    private int needMoney;


	/**
	 * Hit-tests the touch against the screen's buttons (attributes, elixir, hero unlock dialog,
	 * heroes, arrow toggles, skill upgrades, tabs) and dispatches to the matching action.
	 */
	@Override
	public boolean onSceneTouchEvent (final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Every path ends in super.onSceneTouchEvent, so the base scene still sees each event
		// whatever this screen does with it.
		switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				if(TopLeftstage==1){
				// Buttons are tested in order and the first hit wins, so overlapping rectangles
				// resolve to the earlier test.
				if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnagility.getX(), btnagility.getY(), currentX+btnagility.getX()+btnagility.getWidth(), btnagility.getY()+btnagility.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					// Every attribute button records the same count of 30 and its own key number.
					// This branch spends nothing itself.
					currentCount=30;
					currentwhichkeylogic=1;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnagility_Diminished.getX(), btnagility_Diminished.getY(), currentX+btnagility_Diminished.getX()+btnagility_Diminished.getWidth(),  btnagility_Diminished.getY()+btnagility_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					currentCount=30;
					currentwhichkeylogic=2;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnstrength.getX(), btnstrength.getY(), currentX+btnstrength.getX()+btnstrength.getWidth(), btnstrength.getY()+btnstrength.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					currentCount=30;
					currentwhichkeylogic=3;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnstrength_Diminished.getX(), btnstrength_Diminished.getY(), currentX+btnstrength_Diminished.getX()+btnstrength_Diminished.getWidth(), btnstrength_Diminished.getY()+btnstrength_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					currentCount=30;
					currentwhichkeylogic=4;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnhp.getX(), btnhp.getY(), currentX+btnhp.getX()+btnhp.getWidth(), btnhp.getY()+btnhp.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					currentCount=30;
					currentwhichkeylogic=5;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnhp_Diminished.getX(), btnhp_Diminished.getY(), currentX+btnhp_Diminished.getX()+btnhp_Diminished.getWidth(), btnhp_Diminished.getY()+btnhp_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					currentCount=30;
					currentwhichkeylogic=6;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnelixir.getX(), btnelixir.getY(), currentX+btnelixir.getX()+btnelixir.getWidth(), btnelixir.getY()+btnelixir.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					// This local shadows the needMoney field, so buying an elixir never changes
					// the price stored for the unlock dialog.
					int needMoney=BottleSettings.getGoldNeeded(500, 0.1f, PublicData.ElixirNum);
					etcxuepingmoney.setText(needMoney+"");
					int maxxuepinNum=BottleSettings.getUsableBottleNo(PublicData.stage, PublicData.substage);
					// At or above the cap for the current stage and substage, the purchase is
					// refused and the cap is shown instead.
					if(PublicData.ElixirNum>=maxxuepinNum){
						displayX(CodeLanguage.maxxuepingLevel+maxxuepinNum);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else{
						// The price is computed from ElixirNum before the increment. The label
						// keeps showing the price just paid, not the price of the next elixir.
						if(PublicData.money>=needMoney){
							PublicData.money-=needMoney;
							Gold.setText(PublicData.money+"");
							PublicData.ElixirNum++;
							// ETCBloodGroup runs after ElixirNum is incremented, so it sees the
							// new count.
							ETCBloodGroup();
							etcxuepinnum.setText(PublicData.ElixirNum+"");
							etcxuepingmoney.setText(needMoney+"");
							
						}else{
							displayX(CodeLanguage.noMoney+needMoney);
						}
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
					
				}
				}else if(TopLeftstage==2){
					// In stage 2 every touch returns from inside this block. Tabs, heroes and
					// arrows cannot be touched while the dialog is up.
					if(SimpleMath.getSimpleMath().cdRectPoint(title_2Column_1Row_yes_btn.getX(), title_2Column_1Row_yes_btn.getY(), title_2Column_1Row_yes_btn.getX()+title_2Column_1Row_yes_btn.getWidth(), title_2Column_1Row_yes_btn.getY()+title_2Column_1Row_yes_btn.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						 
						// On success, each case spends tokens, unlocks the hero, hides its lock
						// and notSelect sprites, closes the dialog and returns to stage 0. The
						// state is then saved through both saveOn and Main.SaveData. On failure
						// the dialog stays open with the shortfall message.
						switch(currentSelectHero){
						case 1:
							if(PublicData.token>=needMoney){
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero1open=true;
								hero1lock.setVisible(false);
								hero1notSelect.setVisible(false);
								openSkillIcon(1);
								
								layer5.setVisible(false);
								TopLeftstage=0;
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						case 2:
							if(PublicData.token>=needMoney){
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero2open=true;
								hero2lock.setVisible(false);
								hero2notSelect.setVisible(false);
								layer5.setVisible(false);
								openSkillIcon(2);
								
								TopLeftstage=0;
								
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						case 3:
							if(PublicData.token>=needMoney){
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero3open=true;
								hero3lock.setVisible(false);
								hero3notSelect.setVisible(false);
								
								layer5.setVisible(false);
								openSkillIcon(3);
								TopLeftstage=0;
								
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						case 4:
							if(PublicData.token>=needMoney){
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero4open=true;
								hero4lock.setVisible(false);
								
								hero4notSelect.setVisible(false);
								layer5.setVisible(false);
								openSkillIcon(4);
								TopLeftstage=0;
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						case 5:
							if(PublicData.token>=needMoney){
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero5open=true;
								hero5lock.setVisible(false);
								hero5notSelect.setVisible(false);
								layer5.setVisible(false);
								openSkillIcon(5);
								TopLeftstage=0;
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						case 6:
							// Hero 6 prices itself from the index 1 entries of three arrowSetting
							// tables rather than from the stored field.
							this.needMoney=arrowSetting.PowerFinalLevelMoney[1]+arrowSetting.PowerFinalPNumMoney[1]+arrowSetting.PowerFinalPMoney[1];
							if(PublicData.token>=needMoney){
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero6open=true;
								hero6lock.setVisible(false);
								hero6notSelect.setVisible(false);
								layer5.setVisible(false);
								openSkillIcon(6);
								TopLeftstage=0;
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						}
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(title_2Column_1Row_no_btn.getX(), title_2Column_1Row_no_btn.getY(), title_2Column_1Row_no_btn.getX()+title_2Column_1Row_no_btn.getWidth(), title_2Column_1Row_no_btn.getY()+title_2Column_1Row_no_btn.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						layer5.setVisible(false);
						TopLeftstage=0;
						// Cleared so a later Yes cannot act on a hero chosen before the cancel.
						currentSelectHero=-1;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else{
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
					
				}else{//---------------------------------------------处理英雄
					// The hero hit areas use the lock sprites' bounds, so unlocked heroes are
					// still hit through their hidden lock sprites.
					if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero1lock.getX(), hero1lock.getY(), currentX+hero1lock.getX()+hero1lock.getWidth(), hero1lock.getY()+hero1lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(1);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero2lock.getX(), hero2lock.getY(), currentX+hero2lock.getX()+hero2lock.getWidth(), hero2lock.getY()+hero2lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(2);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero3lock.getX(), hero3lock.getY(), currentX+hero3lock.getX()+hero3lock.getWidth(), hero3lock.getY()+hero3lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(3);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero4lock.getX(), hero4lock.getY(), currentX+hero4lock.getX()+hero4lock.getWidth(), hero4lock.getY()+hero4lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(4);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero5lock.getX(), hero5lock.getY(), currentX+hero5lock.getX()+hero5lock.getWidth(), hero5lock.getY()+hero5lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(5);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero6lock.getX(), hero6lock.getY(), currentX+hero6lock.getX()+hero6lock.getWidth(), hero6lock.getY()+hero6lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(6);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
					
					
					
					// Tile index 1 means the arrow panel is closed and 0 means open. Opening sets
					// currentSprite, and that choice directs the bloodbtn upgrades. Closing leaves
					// currentSprite at its last value.
					if(SimpleMath.getSimpleMath().cdRectPoint(currentX+PoisonArrow.getX(), PoisonArrow.getY(), currentX+PoisonArrow.getX()+PoisonArrow.getWidth(), PoisonArrow.getY()+PoisonArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						if(PoisonArrow.getCurrentTileIndex()==1){
							changeopen();
							PoisonArrow.setCurrentTileIndex(0);
							ISMove=true;
							// moveLocation differs per arrow: 2 for poison, armor and fire, 1 for
							// multiple, ice and heavy, and 0 on every close.
							moveLocation=2;
							currentSprite=1;
							openSkill(1);
							setBloodGroup(1);
							fontLogic(1);
							resetNeedMoney(1);
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
						}else if( PoisonArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							PoisonArrow.setCurrentTileIndex(1);

							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+MultipleArrow.getX(), MultipleArrow.getY(), currentX+MultipleArrow.getX()+MultipleArrow.getWidth(), MultipleArrow.getY()+MultipleArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){

						if(MultipleArrow.getCurrentTileIndex()==1){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							changeopen();

							MultipleArrow.setCurrentTileIndex(0);
							ISMove=true;
							moveLocation=1;
							currentSprite=2;
							openSkill(2);
							setBloodGroup(2);
							fontLogic(2);
							resetNeedMoney(2);
						}else if(MultipleArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							MultipleArrow.setCurrentTileIndex(1);
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						
						
						
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+IceArrow.getX(), IceArrow.getY(), currentX+IceArrow.getX()+IceArrow.getWidth(), IceArrow.getY()+IceArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){

						if(IceArrow.getCurrentTileIndex()==1){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							changeopen();
							IceArrow.setCurrentTileIndex(0);
							ISMove=true;
							moveLocation=1;
							currentSprite=3;
							openSkill(3);
							setBloodGroup(3);
							fontLogic(3);
							resetNeedMoney(3);
						}else if(IceArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							IceArrow.setCurrentTileIndex(1);
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+ArmorArrow.getX(), ArmorArrow.getY(), currentX+ArmorArrow.getX()+ArmorArrow.getWidth(), ArmorArrow.getY()+ArmorArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){

						if(ArmorArrow.getCurrentTileIndex()==1){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							changeopen();
							ArmorArrow.setCurrentTileIndex(0);
							ISMove=true;
							moveLocation=2;
							currentSprite=4;
							openSkill(4);
							setBloodGroup(4);
							fontLogic(4);
							resetNeedMoney(4);
						}else if(ArmorArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							ArmorArrow.setCurrentTileIndex(1);
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+FireArrow.getX(), FireArrow.getY(), currentX+FireArrow.getX()+FireArrow.getWidth(), FireArrow.getY()+FireArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){

						if(FireArrow.getCurrentTileIndex()==1){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							changeopen();

							FireArrow.setCurrentTileIndex(0);
							ISMove=true;
							moveLocation=2;
							currentSprite=5;
							openSkill(5);
							setBloodGroup(5);
							fontLogic(5);
							resetNeedMoney(5);
						}else if(FireArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							FireArrow.setCurrentTileIndex(1);
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+HeavyArrow.getX(), HeavyArrow.getY(), currentX+HeavyArrow.getX()+HeavyArrow.getWidth(), HeavyArrow.getY()+HeavyArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){

						if(HeavyArrow.getCurrentTileIndex()==1){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							changeopen();

							HeavyArrow.setCurrentTileIndex(0);
							ISMove=true;
							moveLocation=1;
							currentSprite=6;
							openSkill(6);
							setBloodGroup(6);
							fontLogic(6);
							resetNeedMoney(6);
						}else if(HeavyArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							HeavyArrow.setCurrentTileIndex(1);
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+BigSkill1.getX(), BigSkill1.getY(), currentX+BigSkill1.getX()+BigSkill1.getWidth(), BigSkill1.getY()+BigSkill1.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						// The cost stays 0 when the skill is at its top level or no BigSkill
						// sprite is visible. The token check then passes, and the inner level
						// guards block any change.
						int needTokenSkill=0;
						if(BigSkill1.isVisible()){
							// The price is read at level+1, which is the level being bought. For
							// example, at level 0 with a 4-entry table the cost is
							// Firechibi_Money[1]. After the upgrade the level is 1 and the next
							// price shown is Firechibi_Money[2]. At level 3 the label is hidden.
							if(PublicData.Level_Firechibi<arrowSetting.Firechibi_Money.length-1){
								needTokenSkill=arrowSetting.Firechibi_Money[PublicData.Level_Firechibi+1];
							}
						}else if(BigSkill2.isVisible()){
							if(PublicData.Level_IceTime<arrowSetting.IceTime_Money.length-1){
								needTokenSkill=arrowSetting.IceTime_Money[PublicData.Level_IceTime+1];
							}
						}else if(BigSkill3.isVisible()){
							if(PublicData.Level_Poisonstart<arrowSetting.Poisonstart_Money.length-1){
								needTokenSkill=arrowSetting.Poisonstart_Money[PublicData.Level_Poisonstart+1];
							}
						}
						if(PublicData.token>=needTokenSkill){
							if(BigSkill1.isVisible()){
								if(PublicData.Level_Firechibi<arrowSetting.Firechibi_Money.length-1){
									// The level is incremented before subtracting, so Money[new
									// level] charges the same amount that was checked above.
									PublicData.Level_Firechibi++;
									Sound.getSound().PlayerSoundPool(R.raw.general_button);
									PublicData.token-=arrowSetting.Firechibi_Money[PublicData.Level_Firechibi];
									Token.setText(PublicData.token+"");
									// The bar's top is taken from the DamageP table length for
									// Firechibi and IceTime but from the Money table length for
									// Poisonstart. Both tables must stay the same length if the
									// bar is to fill on the last purchase.
									BigSkillBlood.ISOver(PublicData.Level_Firechibi,arrowSetting.Firechibi_DamageP.length-1);
									Main.SaveData();
									
									// The cost label is hidden once the last entry is bought and
									// refilled with the next price otherwise.
									if(PublicData.Level_Firechibi>=(arrowSetting.Firechibi_Money.length-1)){
										BigSkillNeedToken.setVisible(false);
									}else{
										needTokenSkill=arrowSetting.Firechibi_Money[PublicData.Level_Firechibi+1];
										BigSkillNeedToken.setText(needTokenSkill+"");
										BigSkillNeedToken.setVisible(true);
									}
								}
							}else if(BigSkill2.isVisible()){
								if(PublicData.Level_IceTime<arrowSetting.IceTime_Money.length-1){
									PublicData.Level_IceTime++;
									Sound.getSound().PlayerSoundPool(R.raw.general_button);
									PublicData.token-=arrowSetting.IceTime_Money[PublicData.Level_IceTime];
									Token.setText(PublicData.token+"");
									BigSkillBlood.ISOver(PublicData.Level_IceTime,arrowSetting.IceTime_DamageP.length-1);
									Main.SaveData();
									
									if(PublicData.Level_IceTime>=(arrowSetting.IceTime_Money.length-1)){
										BigSkillNeedToken.setVisible(false);
									}else{
										needTokenSkill=arrowSetting.IceTime_Money[PublicData.Level_IceTime+1];
										BigSkillNeedToken.setText(needTokenSkill+"");
										BigSkillNeedToken.setVisible(true);
									}
								}
							}else if(BigSkill3.isVisible()){
								if(PublicData.Level_Poisonstart<arrowSetting.Poisonstart_Money.length-1){
									PublicData.Level_Poisonstart++;
									Sound.getSound().PlayerSoundPool(R.raw.general_button);
									PublicData.token-=arrowSetting.Poisonstart_Money[PublicData.Level_Poisonstart];
									Token.setText(PublicData.token+"");
									BigSkillBlood.ISOver(PublicData.Level_Poisonstart,arrowSetting.Poisonstart_Money.length-1);
									Main.SaveData();
									
									if(PublicData.Level_Poisonstart>=(arrowSetting.Poisonstart_Money.length-1)){
										BigSkillNeedToken.setVisible(false);
									}else{
										needTokenSkill=arrowSetting.Poisonstart_Money[PublicData.Level_Poisonstart+1];
										BigSkillNeedToken.setText(needTokenSkill+"");
										BigSkillNeedToken.setVisible(true);
									}
								}
							}
							
						}else{
							displayX(CodeLanguage.noLingpai+needTokenSkill);
						}
						
						
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bloodbtn1.getX(), bloodbtn1.getY(), currentX+bloodbtn1.getX()+bloodbtn1.getWidth(), bloodbtn1.getY()+bloodbtn1.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						// Upgrades go to the arrow in currentSprite, whichever panel is shown now.
						setProperty(currentSprite,1);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bloodbtn2.getX(), bloodbtn2.getY(), currentX+bloodbtn2.getX()+bloodbtn2.getWidth(), bloodbtn2.getY()+bloodbtn2.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						setProperty(currentSprite,2);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bloodbtn3.getX(), bloodbtn3.getY(), currentX+bloodbtn3.getX()+bloodbtn3.getWidth(), bloodbtn3.getY()+bloodbtn3.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						setProperty(currentSprite,3);	
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bloodbtn4.getX(), bloodbtn4.getY(), currentX+bloodbtn4.getX()+bloodbtn4.getWidth(), bloodbtn4.getY()+bloodbtn4.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						setProperty(currentSprite,4);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
				}
				// The tab buttons are reached in stages 0 and 1 only, because stage 2 returns
				// earlier. They are also reached only when nothing above handled the touch.
				if(SimpleMath.getSimpleMath().cdRectPoint(currentX+characterbtn.getX(), characterbtn.getY(), currentX+characterbtn.getX()+characterbtn.getWidth(), characterbtn.getY()+characterbtn.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					TopLeftLogic(0);
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+etcbtn.getX(), etcbtn.getY(), currentX+etcbtn.getX()+etcbtn.getWidth(), etcbtn.getY()+etcbtn.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					TopLeftLogic(1);
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else{
					// Touches that hit a skill panel background are consumed with no effect, so
					// the panels stay open. Any other miss in stage 0 closes all arrow panels.
					if(TopLeftstage==0){
						if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bg_skill.getX(), bg_skill.getY(), currentX+bg_skill.getX()+bg_skill.getWidth(), bg_skill.getY()+bg_skill.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
							
							return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
						}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bg_skill_6.getX(), bg_skill_6.getY(), currentX+bg_skill_6.getX()+bg_skill_5.getWidth(), bg_skill_6.getY()+bg_skill_6.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
							
							return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
						}else{
							// Touch outside the skill panels: close every open arrow panel
							bloodgroupClose();
							// Only open panels (tile 0) are flipped, so the closed ones keep their
							// tiles.
							if(PoisonArrow.getCurrentTileIndex()==0){
								PoisonArrow.setCurrentTileIndex(1);
							}
							if(MultipleArrow.getCurrentTileIndex()==0){
								MultipleArrow.setCurrentTileIndex(1);
							}
							if(IceArrow.getCurrentTileIndex()==0){
								IceArrow.setCurrentTileIndex(1);
							}
							if(ArmorArrow.getCurrentTileIndex()==0){
								ArmorArrow.setCurrentTileIndex(1);	
							}
							if(FireArrow.getCurrentTileIndex()==0){
								FireArrow.setCurrentTileIndex(1);	
							}
							if(HeavyArrow.getCurrentTileIndex()==0){
								HeavyArrow.setCurrentTileIndex(1);	
							}
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
							
						}
					}
				}
				
				break;
			case TouchEvent.ACTION_MOVE:
				break;
			case TouchEvent.ACTION_UP:
				// Releasing over the same attribute button clears the held key. Releasing anywhere
				// else leaves currentwhichkeylogic and currentCount as the press set them.
				if(TopLeftstage==1){//属性升级逻辑
					if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnagility.getX(), btnagility.getY(), currentX+btnagility.getX()+btnagility.getWidth(), btnagility.getY()+btnagility.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnagility_Diminished.getX(), btnagility_Diminished.getY(), currentX+btnagility_Diminished.getX()+btnagility_Diminished.getWidth(),  btnagility_Diminished.getY()+btnagility_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnstrength.getX(), btnstrength.getY(), currentX+btnstrength.getX()+btnstrength.getWidth(), btnstrength.getY()+btnstrength.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnstrength_Diminished.getX(), btnstrength_Diminished.getY(), currentX+btnstrength_Diminished.getX()+btnstrength_Diminished.getWidth(), btnstrength_Diminished.getY()+btnstrength_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnhp.getX(), btnhp.getY(), currentX+btnhp.getX()+btnhp.getWidth(), btnhp.getY()+btnhp.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnhp_Diminished.getX(), btnhp_Diminished.getY(), currentX+btnhp_Diminished.getX()+btnhp_Diminished.getWidth(), btnhp_Diminished.getY()+btnhp_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
				}
				
				break;
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

}
