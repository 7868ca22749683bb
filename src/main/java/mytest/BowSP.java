/*
 * Builds the player's bow from two sprites on the scene's layer36: a body sprite, bow_X, and a
 * line sprite that pivots on the body's centre. It can also attach effect overlays to the body.
 * Callers construct it, call initwhichbuffer(id) for each effect id they will use, and later call
 * starttargerEffect(id) to show that overlay. setAngle turns body and line together. logic() must
 * run each frame so that a started overlay hides itself once it reaches its last tile.
 */
package mytest;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ArrowDefense.Main;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 弓箭
 */
public class BowSP{
	public AnimatedSprite bow_X;
	public AnimatedSprite bow_line;
	private Main.ExampleScene sb;
	
	public BowSP(Main.ExampleScene sb){
		this.sb = sb;
		bow_X = new AnimatedSprite(0, 0, 
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bow_X"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		// x is fixed at 40 and y centres the bow within height S_H; for S_H 480 and a 120-high
		// bow, y is 180.
		bow_X.setPosition(40, (Main.ExampleScene.S_H-bow_X.getHeight())/2);
		
		
		bow_line = new AnimatedSprite(0, 0, 
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bow_line"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		// The line's left end sits on the body's centre x and its mid-height on the body's centre
		// y, so the rotation centre set in setAngle lands exactly on the body's centre.
		bow_line.setPosition(bow_X.getX()+ bow_X.getWidth()/2, 
				bow_X.getY()+bow_X.getHeight()/2 - bow_line.getHeight()/2);
		// The line is attached first, so the body is drawn over its start.
		sb.layer36.attachChild(bow_line);
		sb.layer36.attachChild(bow_X);
	}
	
	public void setAngle(float pf){
		bow_X.setRotation(pf);
		bow_line.setRotationCenter(0, bow_line.getHeight()/2);
		bow_line.setRotation(pf-3);
	}
	
	public float getX (){
		return bow_X.getX();
	}
	
	public float getY (){
		return bow_X.getY();
	}
	
	/**
	 *buffer类定义 
	 */
	public AnimatedSprite bufferpoison;
	/**
	 * Each overlay stays null until initwhichbuffer runs for its id; ids 2, 4 and 6 all share
	 * bufferwuli.
	 */
	public AnimatedSprite bufferwuli;
	public AnimatedSprite bufferice;
	public AnimatedSprite bufferfire;
	public AnimatedSprite bufferbigpoison;
	public AnimatedSprite bufferbigice;
	public AnimatedSprite bufferbigfire;
	
	/**
	 * Makes one hidden overlay, centred on bow_X and attached as its child so it moves and rotates
	 * with the body; ids outside 1 to 9 do nothing, and a second call for an id leaves the field
	 * pointing only at the newer sprite.
	 */
	public void initwhichbuffer(int which){
		switch (which) {
		case 2:
		case 4:
		case 6:
			 bufferwuli = new AnimatedSprite(0, 0, 
						WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "effectMultisbuffer"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			 // Centring uses bow_X's local coordinates: a 60-wide overlay on a 100-wide body sits
			 // at x 20.
			 bufferwuli.setPosition((bow_X.getWidth()-bufferwuli.getWidth())/2, 
					 (bow_X.getHeight()-bufferwuli.getHeight())/2);
			 bufferwuli.setVisible(false);
			 bow_X.attachChild(bufferwuli);
			break;
		case 1://m毒弹
			 bufferpoison = new AnimatedSprite(0, 0, 
						WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "effectPoisonbuffer"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			 bufferpoison.setPosition((bow_X.getWidth()-bufferpoison.getWidth())/2, 
					 (bow_X.getHeight()-bufferpoison.getHeight())/2);
			 bufferpoison.setVisible(false);
			 bow_X.attachChild(bufferpoison);
			break;
		case 3://m冰弹
			 bufferice = new AnimatedSprite(0, 0, 
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "effectIcebuffer"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			bufferice.setPosition((bow_X.getWidth()-bufferice.getWidth())/2, 
					(bow_X.getHeight()-bufferice.getHeight())/2);
			 bufferice.setVisible(false);
			 bow_X.attachChild(bufferice);
			break;
		case 5:
			bufferfire = new AnimatedSprite(0, 0, 
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "effectFirebuffer"), 
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			bufferfire.setPosition((bow_X.getWidth()-bufferfire.getWidth())/2, 
					(bow_X.getHeight()-bufferfire.getHeight())/2);
			bufferfire.setVisible(false);
			bow_X.attachChild(bufferfire);
			break;
		case 7:
			bufferbigpoison = new AnimatedSprite(0, 0, 
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "effectPoisonbuffer_x"), 
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			bufferbigpoison.setPosition((bow_X.getWidth()-bufferbigpoison.getWidth())/2, 
					(bow_X.getHeight()-bufferbigpoison.getHeight())/2);
			bufferbigpoison.setVisible(false);
			bow_X.attachChild(bufferbigpoison);
			break;
		case 8:
			bufferbigice = new AnimatedSprite(0, 0, 
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "effectIcebuffer_x"), 
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			bufferbigice.setPosition((bow_X.getWidth()-bufferbigice.getWidth())/2, 
					(bow_X.getHeight()-bufferbigice.getHeight())/2);
			bufferbigice.setVisible(false);
			bow_X.attachChild(bufferbigice);
			break;
		case 9:
			bufferbigfire = new AnimatedSprite(0, 0, 
					WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "effectFirebuffer_x"), 
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			bufferbigfire.setPosition((bow_X.getWidth()-bufferbigfire.getWidth())/2, 
					(bow_X.getHeight()-bufferbigfire.getHeight())/2);
			bufferbigfire.setVisible(false);
			bow_X.attachChild(bufferbigfire);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 启动箭身上的buffer动画
	 */
	public void starttargerEffect(int sb){
		// The int sb shadows the scene field and takes initwhichbuffer's ids; that call must come
		// first, or the field is null and this throws NullPointerException. Each case rewinds to
		// tile 0, animates at 100 ms a frame and shows the overlay.
		switch (sb) {
		case 2:
			case 4:
			case 6:
				bufferwuli.setCurrentTileIndex(0);
				bufferwuli.animate(100);	
				bufferwuli.setVisible(true);
			break;
		case 1://m--duchang
			bufferpoison.setCurrentTileIndex(0);
			bufferpoison.animate(100);
			bufferpoison.setVisible(true);
			break;
		case 3://m--bingdong
			bufferice.setCurrentTileIndex(0);
			bufferice.animate(100);
			bufferice.setVisible(true);
			break;
		case 5:
			bufferfire.setCurrentTileIndex(0);
			bufferfire.animate(100);
			bufferfire.setVisible(true);
			break;
		case 7:
			bufferbigpoison.setCurrentTileIndex(0);
			// Ids 7 to 9 pass a loop count of 1, where the others loop without end.
			bufferbigpoison.animate(100,1);
			bufferbigpoison.setVisible(true);
			break;
		case 8:
			bufferbigice.setCurrentTileIndex(0);
			bufferbigice.animate(100,1);
			bufferbigice.setVisible(true);
			break;
		case 9:
			bufferbigfire.setCurrentTileIndex(0);
			bufferbigfire.animate(100,1);
			bufferbigfire.setVisible(true);
			break;
		default:
			break;
		}
		
	}

	/**
	 * buffer动画停止
	 */
	public void singlelogic(AnimatedSprite sprite){
		// Hides a visible overlay once it shows its last tile, index 7 of 8; null fields are
		// skipped, so uninitialised ids are harmless.
		if(sprite!=null&&sprite.isVisible()){
			if(sprite.getCurrentTileIndex()>=sprite.getTileCount()-1)
			{sprite.setVisible(false);}
		}
	}

	public void logic() {
		singlelogic(bufferice);
		singlelogic(bufferfire);
		singlelogic(bufferpoison);
		singlelogic(bufferwuli);	
		singlelogic(bufferbigice);
		singlelogic(bufferbigfire);
		singlelogic(bufferbigpoison);
	}
}
