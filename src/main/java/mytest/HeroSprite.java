/*
 * Builds hero 1 to 6 with a looping animation, a hidden glow attached to it, and lightning and
 * debuffer sprites, all on layer4. The stage argument picks the upper or lower placement and how
 * the lightning is tilted. startAttack shows the glow and lightning and plays a sound. logic(),
 * run each frame, pulses the glow until the lightning passes half its tiles or two pulses end,
 * then calls sb.bsp.starttargerEffect with the hero id. startKonghe shows kongHeSP for a timed
 * span.
 */
package mytest;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ArrowDefense.Main;
import com.zenvetix.en.gm.ArrowDefense.R;

import javax.microedition.khronos.opengles.GL10;

import myFun.Sound;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 英雄类
 */
public class HeroSprite {
	private Main.ExampleScene sb;
	public AnimatedSprite hero;
	public AnimatedSprite herolightning;	//雷电
	public AnimatedSprite bowEffect;
	
	/**
	 * Odd hero ids get Stage_wen and even ones Stage_wu.
	 */
	public static int Stage_wen = 1;
	public static int Stage_wu = 2;
	private boolean ISKonghe = false;
	private int pStage = 0;
	private float currentAP =0;
	public boolean ISStartEffect = false;
	public boolean HeroEffectLock = false;
	public int currentSPindex = 0;
	/**
	 * A which outside 1 to 6 returns before any sprite exists, leaving hero, effect and the others
	 * null.
	 */
	public HeroSprite(Main.ExampleScene sb , int which,int stage){
		this.sb = sb;
		currentSPindex = which;
		String pSTR = "";
		switch (which) {
		case 1:
			pSTR = "diaochan";
			pStage = Stage_wen;
			break;
		case 2:
			pSTR = "huangzhong";
			pStage = Stage_wu;
			break;
		case 3:
			pSTR = "sun";
			pStage = Stage_wen;
			break;
		case 4:
			pSTR = "lvbu";
			pStage = Stage_wu;
			break;
		case 5:
			pSTR = "zhouyu";
			pStage = Stage_wen;
			break;
		case 6:
			pSTR = "zhaoyun";
			pStage = Stage_wu;
			break;

		default:
			return;
		}
		
		herolightning = new AnimatedSprite(0, 0, 
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "herolightning"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		hero = new AnimatedSprite(0, 0, 
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, ""+pSTR),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		// Stage 1 puts the hero at (25, 0) with lightning 20 px right and 50 px below, tilted -15
		// degrees; any other stage uses (25, 300), with lightning 130 px above, flipped and tilted
		// +15. kongHeSP sits 20 px left, animating while hidden.
		if(stage==1){
			hero.setPosition(getHeroPositionX(1), getHeroPositionY(1));
			kongHeSP = new AnimatedSprite(0, 0, 
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "debuffer"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			kongHeSP.setPosition(getHeroPositionX(1)-20, getHeroPositionY(1));
			kongHeSP.animate(100);
			kongHeSP.setVisible(false);
			herolightning.setPosition(getHeroPositionX(1)+20, getHeroPositionY(1)+50);
			herolightning.setRotation(-15);
		}else{
			hero.setPosition(getHeroPositionX(2), getHeroPositionY(2));
			kongHeSP = new AnimatedSprite(0, 0, 
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "debuffer"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			kongHeSP.setPosition(getHeroPositionX(2)-20, getHeroPositionY(2));
			kongHeSP.animate(100);
			kongHeSP.setVisible(false);
			herolightning.setPosition(getHeroPositionX(2)+20,
					getHeroPositionY(2)-130);
			herolightning.setFlippedVertical(true);
			herolightning.setRotation(15);
			
		}
		hero.animate(100);
		// The texture name ends in the hero id, e.g. heroeffect3.
		effect = new AnimatedSprite(0, 0, 
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "heroeffect"+which),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		effect.setVisible(false);
		hero.attachChild(effect);
		
		herolightning.setVisible(false);
		sb.layer4.attachChild(hero);
		sb.layer4.attachChild(herolightning);
		sb.layer4.attachChild(kongHeSP);
	}
	
	/**英雄y设置
	 */
	private int getHeroPositionY(int stage) {
		// Upper stage sits at y 0, any other at 300; x is 25 for both.
		return stage == 1 ? 0 : 300;
	}

	private int getHeroPositionX(int stage) {
		return 25;
	}
	
	
	public void logic() {
		KongHeLogic();
		effectLogic();
	}
	
	public AnimatedSprite kongHeSP;
	public float initStopTime ;
	public float StopTimeW;
	public float StopTimeM;
	/**
	 * While active, it shows kongHeSP until StopTimeW has passed since startKonghe; started at
	 * 12.0 with 3.0, it hides on the first frame at 15.0 or later.
	 */
	public void KongHeLogic() {
		if(ISKonghe==true){
			if(sb.mainTimer.getTimeSecond()-initStopTime>=StopTimeW){
				ISKonghe=false;
				kongHeSP.setVisible(false);
			}else{
				kongHeSP.setVisible(true);
			}
		}
	}

	/**
	 * Calling again while active moves the start time and replaces the span.
	 */
	public void startKonghe(float StopTimeW){
		ISKonghe = true;
		initStopTime = sb.mainTimer.getTimeSecond();
		this.StopTimeW = StopTimeW;
	}

	
	/**
	 * changeL 1 makes the glow brighten first; the lightning plays once at 30 ms a frame. Odd ids
	 * play magic_bow, even ids physical_bow.
	 */
	public void startAttack(){
		effect.setVisible(true);
		herolightning.setVisible(true);
		ISStartEffect = true;
		HeroEffectLock = true;
		this.changeL=1;
		herolightning.animate(30,false);
		switch (currentSPindex) {
		case 1:
		case 3:
		case 5:
			Sound.getSound().PlayerSoundPool(R.raw.magic_bow);
			break;
		case 2:
		case 4:
		case 6:
			Sound.getSound().PlayerSoundPool(R.raw.physical_bow);
			break;
		default:
			break;
		}
	}
	
	/**
	 * effectLogic ends the visible effect but leaves ISStartEffect set; only this clears it.
	 */
	public void effctover(){
		ISStartEffect = false;
		HeroEffectLock = false;
	}
	
	private int changeL=-1;int tempsum = 0 ;
	public AnimatedSprite effect;
	private void effectLogic(){
		if(ISStartEffect){
			// currentAP bounces between 0 and 1 in 0.04 steps, 25 frames each way; each dip below
			// 0 adds one finished pulse to tempsum.
			currentAP+=changeL*0.04f;
			if(currentAP<0){
				tempsum++; changeL = 1;currentAP = 0;
			}else if(currentAP>1) {
				changeL = -1;currentAP = 1;
			}
			
			// Ends once the lightning reaches half its tiles, e.g. tile 5 of 10: hides and
			// rewinds, releases HeroEffectLock and starts the bow overlay for this hero id.
			if(herolightning.getCurrentTileIndex()>= herolightning.getTileCount()/2){
				effect.setVisible(false);
				currentAP=0 ; tempsum = 0;effect.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);effect.setAlpha(currentAP);
				herolightning.setCurrentTileIndex(0);herolightning.stopAnimation(); herolightning.setVisible(false);
				changeL = -1;HeroEffectLock = false;
				sb.bsp.starttargerEffect(currentSPindex);
			}else{
				effect.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	effect.setAlpha(currentAP);
				// Same cleanup after two full pulses, about 100 frames from a start at 0.
				if(tempsum>1) {
					tempsum = 0;
					effect.setVisible(false);
					currentAP=0;
					effect.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);effect.setAlpha(currentAP);
					herolightning.setCurrentTileIndex(0);herolightning.stopAnimation(); herolightning.setVisible(false);
					changeL = -1;HeroEffectLock = false;
					sb.bsp.starttargerEffect(currentSPindex);
				}
			}
		}
	}
	
	public int getStage() {
		return pStage;
	}

	public int getX() {
		return (int)hero.getX();
	}

	public int getY() {
		return (int)hero.getY();
	}
	
	/**
	 * This is the scale centre in the hero's own coordinates, not a layer position.
	 */
	public int getCenterX(){
		return (int)hero.getScaleCenterX();
	}
	public int getCenterY(){
		return (int)hero.getScaleCenterY();
	}
	
	
	
}
