/*
 * Crops a sprite by shrinking its size and shifting its texture region together, so a bar or
 * cooldown overlay appears to empty. All clips measure from the position, size and texture origin
 * recorded at construction; reset restores position and texture origin, and the next clip sets
 * size.
 */
package mytest;

import com.zenvetix.andengine.config.entity.ButtonConfig;

import org.andengine.entity.sprite.Sprite;

public class clipSP {
	private Sprite ap;
	public boolean ISclipFlag;
	/**
	 * Seconds clipB takes to empty the full height; it divides initH.
	 */
	public float cd;
	/**
	 * the sum seconds of whole cd or duration time
	 */
	private float sumSeconds;
	public float initX;
	private float initY;
	/**
	 * Baseline width and height; setinitWH replaces them for later clips.
	 */
	public float initW;
	public float initH;

	private float initWenliX;
	private float initWenliY;
	
	/**
	 * reads the initial position, size and texture offsets from the clipped sprite
	 * @param bc
	 */
	public clipSP(ButtonConfig bc){

		this.ISclipFlag = false; 
		initX = ap.getX();
		initY = ap.getY();

		initW = ap.getWidth();
		initH = ap.getHeight();

		initWenliX = ap.getTextureRegion().getTextureX();
		initWenliY = ap.getTextureRegion().getTextureY();
	}
	
	public clipSP(Sprite ap){
		this.ap = ap;
		this.ISclipFlag = false; 
		initX = ap.getX();
		initY = ap.getY();

		initW = ap.getWidth();
		initH = ap.getHeight();
		
		initWenliX = ap.getTextureRegion().getTextureX();
		initWenliY = ap.getTextureRegion().getTextureY();
	}
	
	public void setinitWH(float initW,float initH){
		this.initW = initW;
		this.initH = initH;
	}
	
	public void tclip(float updateSecondsElapsed){
		sumSeconds += updateSecondsElapsed;
		// Empties at initH/4 per second: with initH 40, after one second the sprite has moved down
		// 10, is 30 tall and its texture starts 10 lower; at four seconds the timer restarts and
		// only the position returns.
		float diff_H = (initH/4)*updateSecondsElapsed;
		if((initH-(initH/4)*sumSeconds)<=0){
			sumSeconds = 0;
			ap.setPosition(initX, initY);
		}else{
			ap.setPosition(ap.getX(), ap.getY()+diff_H);
			ap.setHeight(initH-(initH/4)*sumSeconds);

			ap.getTextureRegion().setTextureY(initWenliY+(initH/4)*sumSeconds);
			ap.getTextureRegion().setTextureHeight(initH-(initH/4)*sumSeconds);
			ap.setFlippedHorizontal(false);	
		}
	}
	public void tclipB(float updateSecondsElapsed){
		sumSeconds += updateSecondsElapsed;
		float diff_H = (initH/4)*updateSecondsElapsed;
		if((initH-(initH/4)*sumSeconds)<=0){
			sumSeconds = 0;
			reset();
		}else{
			ap.setPosition(ap.getX(), ap.getY()+diff_H);
			ap.setHeight(initH-(initH/4)*sumSeconds);
			// Unlike tclip, the texture Y moves by this frame's step rather than from initWenliY,
			// so it relies on reset at each cycle end.
			ap.getTextureRegion().setTextureY(ap.getTextureRegion().getTextureY()+diff_H);
			ap.getTextureRegion().setTextureHeight(initH-(initH/4)*sumSeconds);
			ap.setFlippedHorizontal(false);	
		}
	}
	/**
	 * shrinks the sprite's height over cd seconds while ISclipFlag is set,
	 * hiding it once it is fully clipped
	 * @param updateSecondsElapsed the detal time that update to use
	 */
	public void clipB(float updateSecondsElapsed){
		// Clearing ISclipFlag between frames returns the sprite to its starting position and
		// texture origin and restarts the timer.
		if(!ISclipFlag){	
			sumSeconds = 0;
			reset();		
		}else{	
			sumSeconds += updateSecondsElapsed;	
			float diff_H = initH/cd*updateSecondsElapsed;
			
			ap.setPosition(ap.getX(), ap.getY()+diff_H);
			ap.setHeight(initH-(initH/cd)*sumSeconds);

			ap.getTextureRegion().setTextureY(ap.getTextureRegion().getTextureY()+diff_H);
			ap.getTextureRegion().setTextureHeight(initH-(initH/cd)*sumSeconds);
			ap.setFlippedHorizontal(false);
			if((initH-(initH/cd)*sumSeconds)<=0){
				ISclipFlag = false;
				ap.setVisible(false);
			}else{
				ap.setVisible(true);
			}
		}
	}

	public void cliprighttoleft(float w,float h){
		if(!ISclipFlag){
			sumSeconds = 0;
			reset();
		}
		// Shifts the left edge right by w and the texture X by the same amount, so the right part
		// stays visible and aligned; initW 200 with w 50 shows the rightmost 150 px at initX+50.
		ap.setPosition(initX+w,initY+h);
		ap.setWidth(initW-w);
		ap.setHeight(initH-h);
		
		ap.getTextureRegion().setTextureX(initWenliX+w);
		ap.getTextureRegion().setTextureY(initWenliY+h);
		ap.getTextureRegion().setTextureWidth(initW-w);	
		ap.getTextureRegion().setTextureHeight(initH-h);
		ap.setFlippedHorizontal(false);
	}
	
	public void test(float w,float h){
		if(!ISclipFlag){
			sumSeconds = 0;
			reset();
		}
		ap.setWidth(w);
		ap.setHeight(h);
		
		ap.getTextureRegion().setTextureWidth(w);	
		ap.getTextureRegion().setTextureHeight(h);
		ap.setFlippedHorizontal(false);
	}
	
	
	/**
	 * //像素从左到右依次减少
	 * @param w 移动的距离宽度
	 * @param h 移动的距离高度
	 */
	public void cliplefttoright(float w,float h){
		// With ISclipFlag false each call resets first, so w is measured from the original width
		// rather than accumulated.
		if(!ISclipFlag){
			sumSeconds = 0;
			reset();
		}
		ap.setWidth(initW-w);
		ap.setHeight(initH-h);
		
		ap.getTextureRegion().setTextureWidth(initW-w);	
		ap.getTextureRegion().setTextureHeight(initH-h);
		ap.setFlippedHorizontal(false);
	}
	
	/**
	 * Width and height are left as they are; callers set them right after.
	 */
	public void reset(){
		ap.setPosition(initX, initY);

		
		ap.getTextureRegion().setTextureX(initWenliX);
		ap.getTextureRegion().setTextureY(initWenliY);
	}

}
