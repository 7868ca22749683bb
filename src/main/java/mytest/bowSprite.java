package mytest;

import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ArrowDefense.Main;

import org.andengine.entity.sprite.AnimatedSprite;

import setting.arrowSetting;

/**
 * One arrow: the bow sprite, plus an optional overlay child chosen by stage. The overlay moves and
 * rotates with the bow because it is attached as a child.
 */
public class bowSprite extends arrowSetting{
	public int ArrowStage = 0;
	public boolean ISfantan = false;//the arrow has fantan ?
	public int PenetratedNum = 1;
	public int currentAP = 255;
	public AnimatedSprite bow;
	public AnimatedSprite additionSP;
	
	float angle;
	float XSpeed;
	float YSpeed;
	
	/**
	 * @param stage choose the style of the bowSprite
	 */
	public bowSprite(Main.ExampleScene sb,int stage){
		this.ArrowStage = stage;
		bow = new AnimatedSprite(0, 240,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bow"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		// Starts at x 40, vertically centred on the scene height S_H.
		bow.setPosition(40, (Main.ExampleScene.S_H-bow.getHeight())/2);
		switch (stage) {
		case 0:
			break;
		case 1:
			//additionPoison
			additionSP = new AnimatedSprite(0, 0,
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "additionpoison"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			// Centres the overlay inside the bow. Because it is a child, these coordinates are
			// relative to the bow.
			additionSP.setPosition((bow.getWidth()-additionSP.getWidth())/2, (bow.getHeight()-additionSP.getHeight())/2);
			additionSP.animate(100);
			bow.attachChild(additionSP);
			break;
		case 2:
			//TODO addition multi
			break;
		case 3:
			//additonICE
			additionSP = new AnimatedSprite(0, 0,
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "additionice"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			additionSP.setPosition((bow.getWidth()-additionSP.getWidth())/2, (bow.getHeight()-additionSP.getHeight())/2);
			additionSP.animate(100);
			bow.attachChild(additionSP);
			break;
		case 4:
			//addition penetrated
			additionSP = new AnimatedSprite(0, 0,
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "additionPenetrated"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			additionSP.setPosition((bow.getWidth()-additionSP.getWidth())/2, (bow.getHeight()-additionSP.getHeight())/2);
			// The penetrated overlay is not animated, unlike the poison, ice and fire overlays.
			bow.attachChild(additionSP);
			break;
		case 5:
			//fire
			additionSP = new AnimatedSprite(0, 0,
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "additionfire"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			additionSP.setPosition((bow.getWidth()-additionSP.getWidth())/2, (bow.getHeight()-additionSP.getHeight())/2);
			additionSP.animate(100);
			bow.attachChild(additionSP);
			break;
		case 6:
			//power
			additionSP = new AnimatedSprite(0, 0,
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "additionlvbu"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			additionSP.setPosition((bow.getWidth()-additionSP.getWidth())/2, (bow.getHeight()-additionSP.getHeight())/2);
			bow.attachChild(additionSP);
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * restore and reset the bow to the origin 
	 */
	public void poolReset(){
		ISfantan = false;
		bow.setPosition(40, (Main.ExampleScene.S_H-bow.getHeight())/2);
		if(additionSP!=null){
			additionSP.setPosition((bow.getWidth()-additionSP.getWidth())/2, (bow.getHeight()-additionSP.getHeight())/2);	
			additionSP.setVisible(true);
			}
	}
	
	/**
	 * this calculate the angle with the direction to shot
	 * @param initX
	 * @param initY
	 */
	public void setAngleSpeed(float initX,float initY){
		// atan2(dx, dy) measures the angle from the +Y axis. For that reason sin gives the X speed
		// and cos gives the Y speed, and the rotation is set to 90 - degrees.
		angle = (float)getAngle(initX, initY);
		bow.setRotation((float) (90.0-angle*180/3.141592653589793));
		XSpeed = (float)Math.sin(angle)*bowFlySpeed;
		YSpeed = (float)Math.cos(angle)*bowFlySpeed;
	}
	
	
	public void setAngleSpeed(int angle){
		// The angle arrives in degrees from the +Y axis and is stored in radians; as in the other
		// overload, the rotation is set to 90 - degrees.
		this.angle =  (float)(angle*3.141592653589793/180);
		bow.setRotation(90-angle);
		XSpeed = (float)Math.sin(this.angle)*bowFlySpeed;
		YSpeed = (float)Math.cos(this.angle)*bowFlySpeed;
	}
	
	/**
	 * obtain the shot angle
	 * @param PX
	 * @param PY
	 */
	public double getAngle(float PX,float PY){
		
		float px = bow.getX();
		float py = bow.getY();
		float temp_x = PX-px;
		float temp_y = PY-py;
		return Math.atan2(temp_x,temp_y);
	}
	
	/**
	 * update the bow's move logic
	 */
	public void move(){
		// Moves by one step of the precomputed speed on each call, so speed is per update and not
		// scaled by elapsed time.
		bow.setPosition(bow.getX()+XSpeed, bow.getY()+YSpeed);
	}
	
	/**
	 * setting the arrow style of the bowsprite
	 * @param ArrowStage
	 */
	public void setStage(int ArrowStage){
		this.ArrowStage=ArrowStage;
	}
	
	public boolean ISStage(int ArrowStage){
		return this.ArrowStage == ArrowStage;
	}
	
	/**
	 * discard the bow
	 */
	public void detachSelf(){
		bow.detachSelf();
	}
	
	public void setPosition(float pX,float pY){
		bow.setPosition(pX, pY);
	}
	
	public void setVisible(boolean flag){
		bow.setVisible(flag);
		if(additionSP!=null){
			additionSP.setVisible(flag);
		}
	}
	
	public boolean isVisible(){
		return bow.isVisible();
	}
	
	/**
	 * set this Sprite's Apha
	 * @param ap 0~255 , 0 transparent , 255 opaque
	 */
	public  void setAP(int ap){
		this.currentAP = ap;
		if(currentAP<0)
		{
			currentAP = 0;
		}
		bow.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		bow.setAlpha(currentAP/255f);
		
		if(additionSP!=null){
			additionSP.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			additionSP.setAlpha(currentAP/255f);
		}
	}

}
