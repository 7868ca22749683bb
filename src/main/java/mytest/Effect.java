/*
 * Models one timed spell effect in the game scene, and Stage picks its kind. The constructor
 * builds and attaches a sprite for the simple kinds: ice, poison and fire circles, small fires,
 * the skull and the arrow ground mark. The three big skills (Ice_time, Poison_start, Fire_chibi)
 * build no sprite of their own. Instead, createHuanLogic queues circle descriptions, and logic()
 * later turns them into child Effects in sb.effectArray. Each logic() call advances the effect one
 * step using sb.mainTimer, changes enemies in sb.emenyArray and sets ISOver when done. Big skills
 * fill BufferArray once after bigSkillDelayTime; child circles start with an empty BufferArray and
 * attack 0.
 */
package mytest;

import Parse.SkillParse;

import android.graphics.Point;
import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ArrowDefense.Main;
import com.zenvetix.en.gm.ArrowDefense.PublicData;
import com.zenvetix.en.gm.ArrowDefense.R;

import formation.Soldier;

import java.util.ArrayList;

import myFun.Sound;

import org.andengine.entity.sprite.AnimatedSprite;

import setting.arrowSetting;

public class Effect {
	 /**
	  * Chooses the branch taken in both the constructor and logic(); it is one of the constants
	  * below.
	  */
	 public int Stage=0;
	 /**
	  * Set once the effect has finished. Sprite kinds detach their sprite first, and big skills
	  * call sb.rainStop() instead.
	  */
	 public boolean ISOver=false;
	 /**
	  * Added to enemy.currentHP on a hit, so a negative value lowers HP; it stays 0 unless set
	  * from outside.
	  */
	 public int attack=0; 
	 /**
	  * Targets for the skull sprites, stored by setMovekulou; a null target counts as already
	  * reached.
	  */
	 private Point movepoint1; 
	 private Point movepoint2; 
     /**
      * Scene time in seconds when the effect started; FTime and queued circle delays are measured
      * from it.
      */
     public float InitTime=0;	
     /**
      * Extra seconds an ice circle stays after FTime before it starts shrinking.
      */
     private int iceTimeMin=1;
     /**
      * Buffer templates. Every enemy hit gets its own copy, with currentCDTime reset to the
      * current time.
      */
     public ArrayList<Buffer> BufferArray = new ArrayList<Buffer>(20);  
     public AnimatedSprite currentAnimated;
     /**
      * Stage codes: 1-3 are circles, 9 is a small fire, 4-6 are big skills that spawn circles, 8
      * is the arrow ground mark and 10 is the skull.
      */
     public final static int Ice_circle=1;
     public final static int Poison_circle=2;
     public final static int Fire_circle=3;
     public final static int Fire_chibi=4;
     public final static int Ice_time=5; 
     public final static int Poison_start=6;
     public final static int Rain_kuo=8;
     public final static int Kongju=10;
     public final static int Fire_little=9;
     
	 public static int skill_Level_Firechibi=1;
     public static int skill_Level_Poisonstart=1; 
     public static int skill_Level_Icetime=1;
	 public final int MaxEffect=6;
	 /**
	  * Time of the last fire circle damage tick; together with fireCD it allows at most one attack
	  * tick per 0.5 s.
	  */
	 private float initfireTime;
	 /**
	  * Used as scale by the ice and poison circles and as alpha by the fire kinds; it ramps up
	  * toward finalScaleNum, then back down to 0.
	  */
	 private float currentScaleNum=0.01f;//逐渐变大直到值为1
	 private float finalScaleNum=1;
	 private float fireCD=0.5f;
	
	
	 /**
	  * Skull start centre, taken from the Width and Height arguments.
	  */
	 private float kongjuX=0;
	 private float kongjuY=0;
	 
	 private int bigSkillDelayTime=2;//大型技能的延迟效果（延迟刷效果，以及延迟持续时间）
	 /**
	  * Makes the big-skill buffer setup and the first hit run only once, on the first call after
	  * the delay.
	  */
	 private boolean DelayLock=false;
	 /**
	  * Raw constructor arguments; getCentreX and getCentreY use these, not the sprite size.
	  */
	 private float width,height;
	 /**
	  * Circle descriptions queued by createHuanLogic. logic() removes them one at a time once
	  * their delay has passed.
	  */
	 public ArrayList<effectsimpleData> romTempArray= new ArrayList<Effect.effectsimpleData>(10); 
	
	 /**
	  * Skull scale. It grows from 0 by 0.02 per call up to 1, then shrinks to 0.2 while the skull
	  * flies.
	  */
	 private float currentskullsize=0.00f;
	 /**
	  * Lifetime in seconds after InitTime. Sprite kinds fade or shrink after it, and big skills
	  * end at it.
	  */
	 public float FTime;
	 private Main.ExampleScene sb;
	 /**
	  * False while the skull drifts to the screen centre, grows and shakes; true once it flies to
	  * its move points.
	  */
	 private boolean ISMove=false;
	 private int shakeNum=0;
	 /**
	  * Rotation direction, -1 or 1, at 6 degrees per call; it flips each time the rotation passes
	  * -20 or 20.
	  */
	 private int speedRL=-1;
	 /**
	  * Second skull, created only when movepoint2 is set.
	  */
	 private AnimatedSprite otherkulou2;
	 
	 
	 /**
	  * Width and Height mean different things by Stage: the skull centre for Kongju, or the sprite
	  * size for circles, where -1 keeps the texture size. Sprites start at (800,0) until
	  * setPosition is called.
	  */
	 public Effect(Main.ExampleScene sb,int Stage,float Width,float Height)
	{
		this.sb=sb;
		this.Stage=Stage;
		this.InitTime=sb.mainTimer.getTimeSecond();
		width=Width;height=Height;
		switch(Stage)
		{
		case Kongju:
			kongjuX=Width;kongjuY=Height;
			currentAnimated = new AnimatedSprite(kongjuX,  kongjuY, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb,
					"effectskull"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			// Puts the sprite centre, not its corner, on the given point.
			currentAnimated.setPosition(kongjuX-currentAnimated.getWidth()/2, kongjuY-currentAnimated.getHeight()/2);
			// Scale starts at 0 so the skull grows out of nothing in logic().
			currentAnimated.setScale(currentskullsize);
			sb.layer3.attachChild(currentAnimated);
			
			break;
		case Fire_little:
			// A random value of 0 selects littleFire1; anything else selects littleFire2.
			int change=SimpleMath.getSimpleMath().getRandom(0, 1);
			if(change==0)
			{
				currentAnimated = new AnimatedSprite(800, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb,
						"littleFire1"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			}
			else
			{
				currentAnimated = new AnimatedSprite(800, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb,
						"littleFire2"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());

			}
			currentAnimated.animate(100);
			sb.layer3.attachChild(currentAnimated);
			break;
		case Ice_circle:
			currentAnimated = new AnimatedSprite(800, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb,
					"effecticenew"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			// -1 leaves that dimension at the texture size.
			if(Width!=-1)currentAnimated.setWidth(Width);
			if(Height!=-1)currentAnimated.setHeight(Height);
			sb.layer15.attachChild(currentAnimated);
			Sound.getSound().PlayerSoundPool(R.raw.effectice);
			break;
		case Ice_time:
			// Big skills restart the clock, queue one ice circle per scene effect point and end 5
			// s after starting.
			InitTime=sb.mainTimer.getTimeSecond();
			createHuanLogic(Ice_circle);
			FTime=5.0f;
			break;
		case Poison_circle:
			currentAnimated = new AnimatedSprite(800, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb,
					"effectPoison"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			currentAnimated.animate(100);
			if(Width!=-1)currentAnimated.setWidth(Width);
			if(Height!=-1)currentAnimated.setHeight(Height);
			sb.layer1.attachChild(currentAnimated);
			Sound.getSound().PlayerSoundPool(R.raw.effectpoisonbuffer_x);
			break;
		case Poison_start:
			InitTime=sb.mainTimer.getTimeSecond();
			createHuanLogic(Poison_circle);
			FTime=5.0f;
			break;
		case Fire_chibi:
			InitTime=sb.mainTimer.getTimeSecond();
			// Scatters a random count of 9 to 11 hidden small fires across the screen. The scene
			// runs them through effectArray.
			int littlefirenum=SimpleMath.getSimpleMath().getRandom(9, 11);
			for(int i=0;i<littlefirenum;i++)
			{
				Effect effectlitte=new Effect(this.sb,Fire_little,-1,-1);
				// x runs from 50 to S_W-100 and y from 100 to S_H-100, so the fires keep clear of
				// the screen edges.
				int x=SimpleMath.getSimpleMath().getRandom(50, Main.ExampleScene.S_W-100);
				int y=SimpleMath.getSimpleMath().getRandom(100, Main.ExampleScene.S_H-100);
				effectlitte.setPosition(x,y);
				// A random 250 gives a 2.5 s wait before this small fire shows and fades out.
				effectlitte.FTime=SimpleMath.getSimpleMath().getRandom(200, 400)/100.0f;
				// It stays hidden while its alpha ramps up; logic() only shows it once FTime has
				// passed.
				effectlitte.currentAnimated.setVisible(false);
				sb.effectArray.add(effectlitte);
			}
			createHuanLogic(Fire_circle);
			FTime=5.0f;
			break;
		case Fire_circle:
			currentAnimated = new AnimatedSprite(800, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb,
					"effectFire"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			currentAnimated.animate(100);
			// Unlike the ice and poison circles, the size is always applied, so -1 is not treated
			// as keep-size here.
			currentAnimated.setWidth(Width);
			currentAnimated.setHeight(Height);
			// Starts the damage cooldown at creation, so the first attack tick lands after fireCD.
			initfireTime=sb.mainTimer.getTimeSecond();
			sb.layer3.attachChild(currentAnimated);
			Sound.getSound().PlayerSoundPool(R.raw.effectfire_2);
			break;
			
		case Rain_kuo:
			currentAnimated = new AnimatedSprite(800, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb,
					"arrowCrossGround"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			currentAnimated.animate(100);
			sb.layer3.attachChild(currentAnimated);
			break;
		}
	}
	 /**
	  * Queues one circle description per entry of sb.effectPointArray at that entry's point; an empty
	  * effectPointArray queues nothing, so the big skill then only applies its buffers.
	  */
	 public void createHuanLogic(int which)
	 {
		 for(int i=0;i<sb.effectPointArray.size();i++)
		 {
			 int w,h,tempTime;float tempsize;float FTime;
			 // Fire: random box of 180-320 by 140-280 at full alpha. tempTime is the delay in
			 // hundredths of a second, and FTime is a lifetime of 1.00-2.00 s.
			 if(which==Fire_circle)
			 {
				 w=SimpleMath.getSimpleMath().getRandom(180, 320);
				 h=SimpleMath.getSimpleMath().getRandom(140, 280);
				 tempsize=1.0f;
				 tempTime=SimpleMath.getSimpleMath().getRandom(100, 200);
				 FTime=SimpleMath.getSimpleMath().getRandom(100, 200)/100.0f;
				 romTempArray.add(new effectsimpleData(which,(int)sb.effectPointArray.get(i).x,(int)sb.effectPointArray.get(i).y,w,h,tempsize,tempTime,FTime));
			 }
			 else if(which==Poison_circle)
			 {
				 // Poison: random final scale of 0.40-1.00 and the same delay and lifetime ranges
				 // as fire.
				 tempsize=SimpleMath.getSimpleMath().getRandom(40, 100)/100.0f;
				 tempTime=SimpleMath.getSimpleMath().getRandom(100, 200);
				 FTime=SimpleMath.getSimpleMath().getRandom(100, 200)/100.0f;
				 romTempArray.add(new effectsimpleData(which,(int)sb.effectPointArray.get(i).x,(int)sb.effectPointArray.get(i).y,tempsize,tempTime,FTime)); 
			
			 }
			 else if(which==Ice_circle)
			 { 
				 // Ice: delay up to 400 hundredths of a second, and the circle is placed 60 px
				 // above the point.
				 tempsize=SimpleMath.getSimpleMath().getRandom(40, 100)/100.0f;
				 tempTime=SimpleMath.getSimpleMath().getRandom(100, 400);
				 FTime=SimpleMath.getSimpleMath().getRandom(100, 200)/100.0f;
				 romTempArray.add(new effectsimpleData(which,(int)sb.effectPointArray.get(i).x,(int)sb.effectPointArray.get(i).y-60,tempsize,tempTime,FTime));
			 }	
		 }
	 }
	 /**
	  * Picks a random x in 50..S_W-100 that lies outside tempx±tempoffx, drawing again by
	  * recursion on a hit; the excluded band must not cover the whole range.
	  */
	 public int getINeedNum(int tempoffx,int tempx)
	 {
		 int result=SimpleMath.getSimpleMath().getRandom(50, Main.ExampleScene.S_W-100);
		 if(result<=tempx+tempoffx&&result>=tempx-tempoffx)result=getINeedNum(tempoffx,tempx);				
		 return result;
	 }
	/**
	 * Moves the sprite's top-left corner. Big-skill stages have no sprite, so this must not be
	 * called on them.
	 */
	public void setPosition(float x,float y)
	{
		currentAnimated.setPosition(x, y);
	}
	/**
	 * Advances the effect one step per call; scale, alpha and movement change per call, while
	 * lifetimes go by sb.mainTimer.
	 */
	public void logic()
	{
		 switch(Stage)
		{
		case Kongju:
			if(!ISMove)
			{
				// Works on the sprite centre, moving it 5 px per call on each axis toward the
				// screen centre and clamping. For example, with S_W/2 at 400, a centre x of 410
				// goes to 405, then to 400.
				float tempx=currentAnimated.getX()+currentAnimated.getWidth()/2;
				float tempy=currentAnimated.getY()+currentAnimated.getHeight()/2;
				if(tempx>Main.ExampleScene.S_W/2)
				{
					tempx-=5;
					if(tempx<Main.ExampleScene.S_W/2)tempx=Main.ExampleScene.S_W/2;
				}
				else if(tempx<Main.ExampleScene.S_W/2)
				{
					tempx+=5;
					if(tempx>Main.ExampleScene.S_W/2)tempx=Main.ExampleScene.S_W/2;
				}
				else 
				{
				tempx=Main.ExampleScene.S_W/2;
				}
				
				if(tempy>Main.ExampleScene.S_H/2)
				{
					tempy-=5;
					if(tempy<Main.ExampleScene.S_H/2)tempy=Main.ExampleScene.S_H/2;
				}
				else if(tempy<Main.ExampleScene.S_H/2)
				{
					tempy+=5;
					if(tempy>Main.ExampleScene.S_H/2)tempy=Main.ExampleScene.S_H/2;
				}
				else 
				{
				tempy=Main.ExampleScene.S_H/2;
				}
				currentAnimated.setPosition(tempx-currentAnimated.getWidth()/2, tempy-currentAnimated.getHeight()/2);
				if(currentskullsize<1.0f)
				{
					currentskullsize+=0.02;			
				}
				else
				{
					currentskullsize=1.0f;
					// Shakes until the rotation has reversed 4 times past ±20 degrees, then starts
					// flying.
					if(shakeNum<4)
					{	
					currentAnimated.setRotation(currentAnimated.getRotation()+speedRL*6);
					if(currentAnimated.getRotation()<-20)
						{
							speedRL=1;
							shakeNum++;//摇晃4次
						}
					if(currentAnimated.getRotation()>20)
						{
							speedRL=-1;
							shakeNum++;//摇晃4次
						}
					}
					else
					ISMove=true;
				}
				currentAnimated.setScale(currentskullsize);
			}
			else
			{
				if(currentskullsize>0.2)
				{
					currentskullsize-=0.02f;
					if(currentskullsize<0.2)currentskullsize=0.2f;
				}
				currentAnimated.setRotation(0);
				boolean movepoint1over=false;
				boolean  movepoint2over=false;
				// A missing first target counts as reached, so only the second skull needs to
				// arrive.
				if(movepoint1!=null)
				{
					currentAnimated.setScale(currentskullsize);
					if(aotomove(currentAnimated,movepoint1))
					{
						movepoint1over=true;
					}					
				}
				else
				{
					movepoint1over=true;
				}
				if(movepoint2!=null)
				{
					if(otherkulou2==null)
					{
					// The second skull starts at the first skull's current top-left corner.
					otherkulou2 = new AnimatedSprite(currentAnimated.getX(),  currentAnimated.getY(), WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb,
							"effectskull"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					otherkulou2.setScale(currentskullsize);
					sb.layer3.attachChild(otherkulou2);
					}
					otherkulou2.setScale(currentskullsize);
					if(aotomove(otherkulou2,movepoint2))
					{
						movepoint2over=true;
					}	
					
				}
				else
				{
					movepoint2over=true;
				}
				// The effect ends only when both skulls have arrived or have no target.
				if(movepoint2over&&movepoint1over)
				{
					if(otherkulou2!=null)otherkulou2.detachSelf();
					currentAnimated.detachSelf();
					ISOver=true;
				}
				
			}
			
			break;
		case Fire_little:
			// The alpha ramps up by 0.02 per call while hidden. After FTime the fire shows and
			// fades out, taking about 50 calls from alpha 1 to 0 before it detaches.
			if(sb.mainTimer.getTimeSecond()>InitTime+FTime)
			{
				currentAnimated.setVisible(true);
				if(currentScaleNum>0)
				{
					currentScaleNum-=0.02;
					currentAnimated.setBlendFunction( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
					if(currentScaleNum<0)
						{
							currentScaleNum=0;
							currentAnimated.setVisible(false);
						}
					currentAnimated.setAlpha(currentScaleNum);
				}
				else
				{ 
					currentAnimated.detachSelf();
					ISOver=true;
				}
			}
			else 
			{
				if(currentScaleNum<finalScaleNum){currentScaleNum+=0.02;if(currentScaleNum>1)currentScaleNum=1;}
				currentAnimated.setBlendFunction( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				currentAnimated.setAlpha(currentScaleNum);
			}		
			break;
		case Fire_chibi:
			// Once 5 s have passed, the big skill ends and stops the rain.
			if(sb.mainTimer.getTimeSecond()>InitTime+FTime)
			{
				ISOver=true;
				sb.rainStop();
			}
			else
			{
				if(sb.mainTimer.getTimeSecond()>InitTime+bigSkillDelayTime)
				{
					if(!DelayLock)
					{
						// After the 2 s delay, it builds a buffer 7 damage-over-time template and
						// a buffer 8 template from arrowSetting at the current levels. It then
						// applies attack and the templates to every non-bullet enemy that lacks
						// buffer 7.
						Buffer tempbuffer=new Buffer(new SkillParse(),sb.mainTimer.getTimeSecond());
						tempbuffer.sp.id=7;
						tempbuffer.sp.time=arrowSetting.FireTime[PublicData.Level_Fire_dot];
						tempbuffer.sp.cd=arrowSetting.FireCDTime[PublicData.Level_Fire_dot];
						tempbuffer.sp.skp=(int)(arrowSetting.FireDamage[PublicData.Level_Fire_dot]*arrowSetting.Firechibi_DamageP[PublicData.Level_Firechibi]);//火圈的伤害系数也算在这里		
						tempbuffer.sp.currentCDTime=sb.mainTimer.getTimeSecond();
						BufferArray.add(tempbuffer);
						
						Buffer tempbuffer1=new Buffer(new SkillParse(),sb.mainTimer.getTimeSecond());
						tempbuffer1.sp.id=8;
						tempbuffer1.sp.time=arrowSetting.FireTime[PublicData.Level_Fire_dot];
						tempbuffer1.sp.currentCDTime=sb.mainTimer.getTimeSecond();
						BufferArray.add(tempbuffer1);
						
						for(int i=0;i<sb.emenyArray.size();i++)
						{
							Soldier enemy=sb.emenyArray.get(i);
							if(!enemy.ISBullet)
							{
										enemy.currentHP+=attack;
										if(!enemy.ISHaveBuffer(7))
											{
													for(int j=0;j<BufferArray.size();j++)
													{
														Buffer tempbuffer2=new Buffer(BufferArray.get(j));
														tempbuffer2.sp.currentCDTime=sb.mainTimer.getTimeSecond();
														enemy.addBuffer(tempbuffer2);
													}
											}
										// Any enemy whose HP drops below 0 is switched to the
										// death animation.
										if(enemy.currentHP<0)enemy.setAnimate(Soldier.death);			
							}
						}
					}
					DelayLock=true;
				}
				// At most one queued circle is handled per call. The break after remove also
				// avoids skipping the entry that shifts into index i.
				for(int i=0;i<romTempArray.size();i++)
				{
					effectsimpleData temp=romTempArray.get(i);
					// time is an int, so time/100 truncates to whole seconds; for example, 150
					// becomes 1 s and 199 still becomes 1 s.
					if(sb.mainTimer.getTimeSecond()>InitTime+temp.time/100)
					{
						// Entries that fail isSuccess(70) are dropped without spawning a circle.
						if(SimpleMath.getSimpleMath().isSuccess(70))
						{
							Effect effect=new Effect (sb, temp.stage,temp.width,temp.height);
							effect.setPosition(temp.x, temp.y);
							effect.FTime=temp.FTime;
							effect.finalScaleNum=temp.finalScaleNum;
							sb.effectArray.add(effect);
						}
						romTempArray.remove(i);
						break;
					}
				}
			}
			
			break;
		case Fire_circle:
			// After FTime, the alpha drops by 0.02 per call, and the circle detaches once it
			// reaches 0.
			if(sb.mainTimer.getTimeSecond()>InitTime+FTime)
			{
				if(currentScaleNum>0)
				{
					currentScaleNum-=0.02;
					currentAnimated.setBlendFunction( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
					if(currentScaleNum<0)
						{
							currentScaleNum=0;
							currentAnimated.setVisible(false);
						}
					currentAnimated.setAlpha(currentScaleNum);
				}
				else
				{ 
					currentAnimated.detachSelf();
					ISOver=true;
				}
			}
			else 
			{
				if(currentScaleNum<finalScaleNum){currentScaleNum+=0.02;if(currentScaleNum>1)currentScaleNum=1;}
				currentAnimated.setBlendFunction( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				currentAnimated.setAlpha(currentScaleNum);
				boolean ISfireCD=false;
				for(int i=0;i<sb.emenyArray.size();i++)
				{
					Soldier enemy=sb.emenyArray.get(i);
					if(!enemy.ISBullet)
					{
						// The first non-bullet enemy in a call whose cooldown has passed sets
						// ISfireCD for the rest of that loop, so every enemy inside the circle
						// takes attack on that tick. With no such enemies, the cooldown is not
						// reset.
						if(sb.mainTimer.getTimeSecond()>initfireTime+fireCD)
						{
							ISfireCD=true;
							initfireTime=sb.mainTimer.getTimeSecond();

						}		
						// Hits are tested by the enemy centre point against the sprite's bounding
						// rectangle.
						if(SimpleMath.getSimpleMath().cdRectPoint(currentAnimated.getX(), currentAnimated.getY(), currentAnimated.getX()+currentAnimated.getWidth(), currentAnimated.getY()+currentAnimated.getHeight(),enemy.getCentreX() ,enemy.getCentreY()))
						{
								if(ISfireCD)enemy.currentHP+=attack;
								// Buffers are only added to enemies that don't already carry
								// buffer 7, so repeated hits don't stack them.
								if(!enemy.ISHaveBuffer(7))
									{
											for(int j=0;j<BufferArray.size();j++)
											{
												Buffer tempbuffer=new Buffer(BufferArray.get(j));
												tempbuffer.sp.currentCDTime=sb.mainTimer.getTimeSecond();					
												enemy.addBuffer(tempbuffer);
											}
									}
								if(enemy.currentHP<0)enemy.setAnimate(Soldier.death);			
						}
					}
				}
			}		
			break;
			
		case Ice_circle:
			// Ice circles last FTime plus iceTimeMin, then shrink by 0.1 per call before they
			// detach.
			if(sb.mainTimer.getTimeSecond()>InitTime+FTime+iceTimeMin)
			{
				if(currentScaleNum>0)
				{
					currentScaleNum-=0.1;
					currentAnimated.setScale(currentScaleNum);
				}
				else
				{ 
					currentAnimated.detachSelf();
					ISOver=true;
				}
			}
			else
			{
				// Grows in steps of 0.1 from 0.01, so it stops at the first step at or above
				// finalScaleNum; for example, 0.45 ends at 0.51.
				if(currentScaleNum<finalScaleNum)currentScaleNum+=0.1;
				// Scales around the sprite centre so the circle grows in place.
				currentAnimated.setScaleCenter(currentAnimated.getWidth()/2, currentAnimated.getHeight()/2);
				currentAnimated.setScale(currentScaleNum);
				for(int i=0;i<sb.emenyArray.size();i++)
				{
					Soldier enemy=sb.emenyArray.get(i);
					if(!enemy.ISBullet)
					{
						if(SimpleMath.getSimpleMath().cdRectPoint(currentAnimated.getX(), currentAnimated.getY(), currentAnimated.getX()+currentAnimated.getWidth(), currentAnimated.getY()+currentAnimated.getHeight(),enemy.getCentreX() ,enemy.getCentreY()))
						{
							// Only living enemies without buffer 5 are hit, so each enemy is hit
							// once for as long as that buffer lasts.
							if(enemy.currentHP>=0&&!enemy.ISHaveTargetBuffer(5))
							{
							enemy.currentHP+=attack;
							enemy.blood.setVisible(true);
							
							for(int j=0;j<BufferArray.size();j++)
							{
								Buffer tempbuffer=new Buffer(BufferArray.get(j));
								tempbuffer.sp.currentCDTime=sb.mainTimer.getTimeSecond();					
								enemy.addBuffer(tempbuffer);
							}
							if(enemy.currentHP<0)enemy.setAnimate(Soldier.death);	
							}
	
						}
					}
				}
			}		
			break;

		case Ice_time:
			if(sb.mainTimer.getTimeSecond()>InitTime+FTime)
			{
				ISOver=true;
				sb.rainStop();
			}
			else
			{
				if(sb.mainTimer.getTimeSecond()>InitTime+bigSkillDelayTime)
				{
					if(!DelayLock)
					{
						// After the delay, a buffer 5 template lasting IceTime at the current
						// level is copied onto every non-bullet enemy, with no check for existing
						// buffers.
						Buffer tempbuffer=new Buffer(new SkillParse(),sb.mainTimer.getTimeSecond());
						tempbuffer.sp.id=5;
						tempbuffer.sp.time=arrowSetting.IceTime[PublicData.Level_Ice_time];
						BufferArray.add(tempbuffer);	
						
						for(int i=0;i<sb.emenyArray.size();i++)
						{
							Soldier enemy=sb.emenyArray.get(i);
							if(!enemy.ISBullet)
							{
				
										enemy.currentHP+=attack;
										for(int j=0;j<BufferArray.size();j++)
										{
											Buffer tempbuffer1=new Buffer(BufferArray.get(j));
											tempbuffer1.sp.currentCDTime=sb.mainTimer.getTimeSecond();					
											enemy.addBuffer(tempbuffer1);
										}
										if(enemy.currentHP<=0)enemy.setAnimate(Soldier.death);		
							}
						}
					}
					DelayLock=true;
					
				}
				//根据时间刷圈圈
				for(int i=0;i<romTempArray.size();i++)
				{
					effectsimpleData temp=romTempArray.get(i);
					if(sb.mainTimer.getTimeSecond()>InitTime+temp.time/100)
					{
						Effect effect=new Effect (sb, temp.stage,-1,-1);
						effect.setPosition(temp.x, temp.y);
						effect.FTime=temp.FTime;
						effect.finalScaleNum=temp.finalScaleNum;
						// The parent's currentScaleNum is never changed on this path and stays
						// 0.01, so the child starts at the same tiny scale it would ramp from
						// anyway.
						effect.setScale(currentScaleNum);
						sb.effectArray.add(effect);
						romTempArray.remove(i);
						break;
					}
				}
			}
			
			break;
		case Poison_circle:
			// After FTime, the poison circle shrinks by 0.02 per call before it detaches; while
			// active, it adds buffers only and does no direct damage.
			if(sb.mainTimer.getTimeSecond()>InitTime+FTime)
			{
				if(currentScaleNum>0)
				{
					currentScaleNum-=0.02;
					currentAnimated.setScale(currentScaleNum);
				}
				else
				{ 
					currentAnimated.detachSelf();
					ISOver=true;
				}
			}
			else
			{
				if(currentScaleNum<finalScaleNum)currentScaleNum+=0.02;
				currentAnimated.setScaleCenter(currentAnimated.getWidth()/2, currentAnimated.getHeight()/2);
				currentAnimated.setScale(currentScaleNum);
				for(int i=0;i<sb.emenyArray.size();i++)
				{
					Soldier enemy=sb.emenyArray.get(i);
					if(!enemy.ISBullet)
					{
						if(SimpleMath.getSimpleMath().cdRectPoint(currentAnimated.getX(), currentAnimated.getY(), currentAnimated.getX()+currentAnimated.getWidth(), currentAnimated.getY()+currentAnimated.getHeight(),enemy.getCentreX() ,enemy.getCentreY()))
						{
							if(!enemy.ISHaveBuffer(7))
							{
								for(int j=0;j<BufferArray.size();j++)
								{
									Buffer tempbuffer=new Buffer(BufferArray.get(j));
									tempbuffer.sp.currentCDTime=sb.mainTimer.getTimeSecond();
									enemy.addBuffer(tempbuffer);
								}
							}
							if(enemy.currentHP<0)enemy.setAnimate(Soldier.death);		
						}
					}
				}
			}
			break;
		case Rain_kuo:
				// The arrow ground mark ends once its animation shows its last tile.
				if(currentAnimated.getCurrentTileIndex()==currentAnimated.getTileCount()-1)
				{
					currentAnimated.detachSelf();
					ISOver=true;
				}
			break;
		case Poison_start:
			if(sb.mainTimer.getTimeSecond()>InitTime+FTime)
			{	
				ISOver=true;
				sb.rainStop();
			}
			else
			{
				// After the delay, it builds a poison slow template and a damage-over-time
				// template, then copies them to non-bullet enemies lacking buffer 7 without
				// applying attack.
				if(sb.mainTimer.getTimeSecond()>InitTime+bigSkillDelayTime)
				{
					if(!DelayLock)
					{
						Buffer tempbuffer=new Buffer(new SkillParse(),sb.mainTimer.getTimeSecond());
						tempbuffer.sp.id=6;//基础buff 中毒效果
						tempbuffer.sp.time=9;
						tempbuffer.sp.skp=arrowSetting.PoisonSpeed[PublicData.Level_Poison_Speed];		
						BufferArray.add(tempbuffer);
						
						Buffer tempbuffer1=new Buffer(new SkillParse(),sb.mainTimer.getTimeSecond());//圈圈的增加
						tempbuffer1.sp.id=7;
						tempbuffer1.sp.time=arrowSetting.PoisonTime[PublicData.Level_Poison_damage];
						tempbuffer1.sp.cd=arrowSetting.PoisonCDTime[PublicData.Level_Poison_damage];
						tempbuffer1.sp.skp=(int)(arrowSetting.PoisonDamage[PublicData.Level_Poison_damage]*arrowSetting.Poisonstart_DamageP[PublicData.Level_Poisonstart]);//圈圈的命中要给玩家加系数
						tempbuffer1.sp.currentCDTime=sb.mainTimer.getTimeSecond();
						BufferArray.add(tempbuffer1);
						
						for(int i=0;i<sb.emenyArray.size();i++)
						{
							Soldier enemy=sb.emenyArray.get(i);
							if(!enemy.ISBullet)
							{
										if(!enemy.ISHaveBuffer(7))
											{
													for(int j=0;j<BufferArray.size();j++)
													{
														Buffer tempbuffer2=new Buffer(BufferArray.get(j));
														tempbuffer2.sp.currentCDTime=sb.mainTimer.getTimeSecond();
														enemy.addBuffer(tempbuffer2);
													}
											}
										if(enemy.currentHP<0)enemy.setAnimate(Soldier.death);		
							}
						}
					}
					DelayLock=true;
				}
				// Unlike Fire_chibi, every queued poison circle spawns when its delay has passed.
				for(int i=0;i<romTempArray.size();i++)
				{
					effectsimpleData temp=romTempArray.get(i);
					if(sb.mainTimer.getTimeSecond()>InitTime+temp.time/100)
					{					
							Effect effect=new Effect (sb, temp.stage,-1,-1);
							effect.setPosition(temp.x, temp.y);
							effect.FTime=temp.FTime;
							effect.finalScaleNum=temp.finalScaleNum;
							effect.setScale(currentScaleNum);
							sb.effectArray.add(effect);
						romTempArray.remove(i);
						break;
					}
				}
			}			
			break;
		default:
			break;
		}
	}
	/**
	 * Queued description of one child circle: stage, top-left point, box size (set only for fire),
	 * delay in hundredths of a second, lifetime and target scale or alpha.
	 */
	private class effectsimpleData
	{
		int stage;
		int x;
		int y;
		int width,height;
		int time;
		float FTime;
		float finalScaleNum;
		/**
		 * Leaves width and height at 0; only the Fire_chibi path passes them to the child
		 * constructor.
		 */
		public effectsimpleData(int stage,int x,int y,float finalScaleNum,int time,float FTime)
		{
			this.stage=stage;
			this.x=x;
			this.y=y;
			this.time=time;
			this.FTime=FTime;
			this.finalScaleNum=finalScaleNum;
		}
		public effectsimpleData(int stage,int x,int y,int w,int h,float finalScaleNum,int time,float FTime)
		{
			this.stage=stage;
			this.x=x;
			this.y=y;
			this.width=w;
			this.height=h;
			this.time=time;
			this.FTime=FTime;
			this.finalScaleNum=finalScaleNum;
		}
	}
	//获取两点之间的角度
	public double getAngle(float PX, float PY, float PX2, float PY2) {
		// The x difference comes first, so the angle is measured from the y axis; aotomove uses
		// its sine for x and its cosine for y. For example, a target 10 px to the right gives π/2,
		// which makes the step (10,0).
		return Math.atan2((double) (PX - PX2), (double) (PY - PY2));
	}
	public void setMovekulou(Point p1,Point p2)
	{
		// If only p2 is given, it becomes the first target, so the main skull flies there and no
		// second skull is created; otherwise both points are stored as given.
		if(p1==null&&p2!=null)movepoint1=p2;
		else
		{
		movepoint1=p1;
		movepoint2=p2;
		
		}
	}
	// 向目标点移动一步，精灵中心离目标点不到一步时视为已到达
	private boolean aotomove(AnimatedSprite currentAnimated, Point p) {
		float tempx = currentAnimated.getX()+currentAnimated.getWidth()/2;
		float tempy = currentAnimated.getY()+currentAnimated.getHeight()/2;

		// Moves 10 px per call. The arrival check comes before the move, so the sprite stops up to
		// 10 px short without snapping; for example, 25 px away goes to 15, then 5, which counts
		// as arrived.
		int speed = 10;
		double angle = getAngle(p.x, p.y, tempx, tempy);
		float speedx = (float) Math.sin(angle) * speed;
		float speedy = (float) Math.cos(angle) * speed;
		boolean ISinToP = false;
		{
			if (Math.hypot(p.x - tempx, p.y - tempy) <= speed) {
				ISinToP = true;
			} else {
				currentAnimated.setPosition(currentAnimated.getX() + speedx,
						currentAnimated.getY() + speedy);
			}

		}
		return ISinToP;
	}
	
	public void setScale(float Scale)
	{
		currentAnimated.setScale(Scale);		
	}
	public float getWidth()
	{
		return currentAnimated.getWidth();
	}
	public float getHeight()
	{
		return currentAnimated.getHeight();
	}
	public float getCentreX()
	{
		// Offsets by the stored constructor width, not the sprite width, so the result depends on
		// what that argument meant for this Stage.
		return currentAnimated.getX()+(width)/2;
	}
	public float getCentreY()
	{
		return currentAnimated.getY()+(height)/2;
	}
}
