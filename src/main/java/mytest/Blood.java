/*
 * Draws a health bar from a background sprite bb and a fill sprite bf, with an optional flag
 * sprite fg that moves along it. Each constructor places the pair for a soldier, a config menu or
 * the main scene, and records the fill's full width and texture start. The ISOver overloads turn
 * HP/MaxHP into a pixel length, then resize and shift the fill. They return true only once HP
 * drops below zero. Scene bars anchor at oldSPX, while soldier bars follow the soldier's position.
 */
package mytest;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.ArrowDefense.ConfigMenu;
import com.zenvetix.en.gm.ArrowDefense.Main;

import formation.Soldier;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class Blood{
	
	public AnimatedSprite bf;
	private AnimatedSprite bb;
	private float oldX;
	private float oldSPX;
	private float hpSP_W;//总像素宽度
	private final int hpimg_W=229;
	private TextureRegion txr;
	
	private AnimatedSprite fg;
	/**
	 * ISFlag marks that fg exists; ISScene selects oldSPX rather than the soldier as the anchor.
	 */
	private boolean ISFlag=false;
	
	private boolean ISScene=false;
	private Soldier soldier;
	public Blood(Soldier soldier){
		bb = new AnimatedSprite(800, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(soldier.sb,"bb"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		bb.setWidth(70);bb.setHeight(10);
		soldier.getTargetScene().layer2.attachChild(bb);
		this.soldier=soldier;
		bf = new AnimatedSprite(800, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(soldier.sb,"bf"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		bf.setWidth(70);bf.setHeight(10);
		soldier.getTargetScene().layer2.attachChild(bf);
		
		txr = (TextureRegion) bf.getTiledTextureRegion().getTextureRegion(bf.getCurrentTileIndex()).deepCopy();
		oldX = txr.getTextureX();
		hpSP_W = bf.getWidth();
		// Soldier bars stay hidden until setVisible(true) is called.
		this.setVisible(false);
	}
	public Blood(ConfigMenu cm,float x,float y,Entity layer1){
		bb=new AnimatedSprite(x, y, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(cm,"bb"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		bb.setPosition(x, y);
		layer1.attachChild(bb);
		bf = new AnimatedSprite(x, y, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(cm,"bf"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		bf.setPosition(x, y);;
		layer1.attachChild(bf);
		txr = (TextureRegion) bf.getTiledTextureRegion().getTextureRegion(bf.getCurrentTileIndex()).deepCopy();
		oldX = txr.getTextureX();
		hpSP_W = bf.getWidth();
		// oldSPX stays 0 here, so ISOver anchors this bar at x 0 until setPosition(pX, pY, true)
		// is called.
		ISScene=true;
		}
	public Blood(Main.ExampleScene es){
		bb = new AnimatedSprite(132, 436, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(es,"bb"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		bb.setWidth(300);bb.setHeight(20);
		es.layer3.attachChild(bb);
		bf = new AnimatedSprite(132, 436, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(es,"bf"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		bf.setWidth(300);bf.setHeight(20);
		es.layer3.attachChild(bf);
		hpSP_W = bf.getWidth();
		txr = (TextureRegion) bf.getTiledTextureRegion().getTextureRegion(bf.getCurrentTileIndex()).deepCopy();
		oldX = txr.getTextureX();
		oldSPX = bf.getX();
		ISScene=true;
	}
	/**
	 * Created only by the flag constructor; ISOver(int, int, boolean) dereferences both it and fg.
	 */
	clipSP csp;
	public Blood(Main.ExampleScene es,boolean x){
		bb = new AnimatedSprite(445, 35, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(es,"bb2"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		es.layer4.attachChild(bb);
		
		bf = new AnimatedSprite(445, 35, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(es,"bf2"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()
				);
		es.layer4.attachChild(bf);
		hpSP_W = bf.getWidth();
		txr = (TextureRegion) bf.getTiledTextureRegion().getTextureRegion(bf.getCurrentTileIndex()).deepCopy();
		oldX = txr.getTextureX();
		oldSPX = bf.getX();
		ISScene=true;
		
		fg=new AnimatedSprite(445, 10, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(es,"flag"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		es.layer4.attachChild(fg);
		ISFlag=true;
		
		csp=new clipSP(bf);
	}
	
	private float tempx_f=0f;
	public boolean ISOver(float HP, float MaxHP){
		// Example: width 300, HP 50 and MaxHP 200 give x 75, so the fill's width is set to -75 at
		// anchor + 75 and txr gets texture x oldX + 75 and width 229 - 75. HP of exactly 0 still
		// returns false.
		float x = hpSP_W*HP/MaxHP;
		if(HP < 0f){
			x=0f;
			bf.setWidth(-x);
			if(ISScene){
				bf.setPosition(oldSPX + x, bf.getY());
			}
			else {
				bf.setPosition(soldier.getX() + x, soldier.getY());
			}
			txr.setTextureX(oldX + x);
			txr.setTextureWidth(hpimg_W - x);
			bf.setFlippedHorizontal(false);
			return true;
		}else{
			if(ISFlag){
				// The flag creeps 0.1 px per call toward the current fill length and is capped
				// there; it is drawn 30 px left of bb plus that offset.
				tempx_f+=0.1f;
				if(tempx_f>hpSP_W*HP/MaxHP){
					tempx_f = hpSP_W*HP/MaxHP;
				}
				
				fg.setPosition(bb.getX()-30+tempx_f, fg.getY());
				
			}
			
			bf.setWidth(-x);
			if(ISScene){
				bf.setPosition(oldSPX + x, bf.getY());
			}
			else {
				bf.setPosition(soldier.getX() + x, soldier.getY());
			}
			txr.setTextureX(oldX + x);
			txr.setTextureWidth(hpimg_W-x);
			bf.setFlippedHorizontal(false);
			
		}
		return false;
	}
	
	
	
	public boolean ISOver(int HP, int MaxHP,boolean IS){
		if(HP < 0){
			return true;
		}else{
			// HP*hpSP_W is float arithmetic, so integer HP does not truncate the ratio.
			float x = HP*hpSP_W/MaxHP;
		
			csp.cliprighttoleft(x, csp.initH);
			fg.setPosition(csp.initX-tempx_f, fg.getY());
			
		}
		return false;
	}
	
	public boolean ISOver(int HP, int MaxHP,int stage){
		if(HP < 0){
			return true;
		}else{
			int tempx=0;
			// The stage adds a fixed x offset to scene bars only: 0 gives 243, 1 gives -199, 2
			// gives 800, and any other stage gives 0.
			switch (stage) {
			case 0:
				tempx=243;
				break;
			case 1:
				tempx=-199;
				break;
			case 2:
				tempx=800;
				break;
			default:
				break;
			}
			
			float x = HP*hpSP_W/MaxHP;
			bf.setWidth(-x);
			if(ISScene){
				bf.setPosition(oldSPX + x + tempx, bf.getY());
			}
			txr.setTextureX(oldX + x);
			txr.setTextureWidth(hpimg_W -x);
			bf.setFlippedHorizontal(false);
			if(ISFlag){
				System.out.println("敌人精度条x="+x);
				// This adds x to the flag's current x, so its position accumulates over calls.
				fg.setPosition(fg.getX()+x, fg.getY());
			}
		}
		
		
		return false;
	}
	
	
	public void detachSelf(){
		EntityUtil.secheduleDetach(bf);
		EntityUtil.secheduleDetach(bb);
		// fg exists only when ISFlag is set, so it is detached only then.
		if(ISFlag)EntityUtil.secheduleDetach(fg);
	}
	
	public void setVisible(boolean ISdraw){
		bf.setVisible(ISdraw);
		bb.setVisible(ISdraw);
	}
	
	public void setPosition(float pX, float pY,boolean ISSetOldSPX){
		bf.setPosition(pX, pY);
		bb.setPosition(pX, pY);
		if(ISSetOldSPX){
			// Later ISOver calls place the fill relative to this new x.
			this.oldSPX = pX;
		}
	}
	
	public void setPosition(float pX, float pY){
		bf.setPosition(pX, pY);
		bb.setPosition(pX, pY);
	}
	
	public float getWidth(){
		return bf.getWidth();
	}
	
	public void setWidth(float width){
		// hpSP_W sets the scale for later ISOver calls.
		hpSP_W = width;
		bf.setWidth(width);
		bb.setWidth(width);
	}

}
