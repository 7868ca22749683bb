/*
 * Shows one upgrade notice and advances it one step per logic() call until that call returns true.
 * For ids 1 to 4, a caption is centred on a background that slides in from the left, pauses, fades
 * its caption and slides back off. For id 5, the caption alone sits at a fixed point and fades in,
 * then out. The caller constructs it, calls logic() each frame until it returns true, then calls
 * detachSelf().
 */
package mytest;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ArrowDefense.Main;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.sprite.AnimatedSprite;

public class DisplayUp {

	/**
	 * 显示升级相关字样
	 */
	private AnimatedSprite displaySP;
	private AnimatedSprite temp;
	private int stage;
	public static final int upagile = 1;
	public static final int upstrong = 2;
	public static final int upwallup = 3;
	public static final int upgold = 4;
	public static final int uptoken = 5;
	
	/**
	 * Set to 1 only for the token notice; it switches logic() to the fade-only path.
	 */
	private int displayToken = 0;
	private singleColor RR = new singleColor(0, 255, 1, 10);
	
	/**
	 * which must be one of the five constants; any other value leaves temp null, and reading its
	 * size then throws NullPointerException.
	 */
	public DisplayUp(Main.ExampleScene sb , int which){
		
		switch (which) {
		case upagile:
			temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().
					getTiledTextureRegion(sb, "AgilityLVUP"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());	
			break;
		case upstrong:
			temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().
					getTiledTextureRegion(sb, "StrengthLVup"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			break;
		case upwallup:
			temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().
					getTiledTextureRegion(sb, "HPlevelUp"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			break;
		case upgold:
			temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().
					getTiledTextureRegion(sb, "GoldUP50"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			break;
		case uptoken:
			temp = new AnimatedSprite(648, 422, WSWAndEngineActivity.getResourceManager().
				getTiledTextureRegion(sb, "TokenUp5"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			sb.layer36.attachChild(temp);
			temp.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// The token caption starts transparent and goes straight onto the layer, returning
			// before a background is made, so displaySP stays null.
			temp.setAlpha(0);
			displayToken = 1;
			return;
		default:
			break;
		}
		displaySP = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().
										getTiledTextureRegion(sb, "Up_blue_bg"),
									WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		temp.setPosition((displaySP.getWidth()-temp.getWidth())/2, (displaySP.getHeight()-temp.getHeight())/2);
		displaySP.attachChild(temp);
		// Starts one full width left of x 0, out of view.
		displaySP.setPosition(-displaySP.getWidth(), (Main.ExampleScene.S_H-displaySP.getHeight())/2);
		sb.layer36.attachChild(displaySP);
		stage = 0;
	}
	
	
	private int tempcount = 0;
	public boolean logic(){
		// Token path: RR rises by 10 per call to 245 or more, then falls by 10 to 0 or less, which
		// returns true; alpha is RR/255, so 130 gives about 0.51.
		if(displayToken==1){
			
			switch (stage) {
			case 0:
				RR.current+=10;
				if(RR.current>=245){
					temp.setAlpha(1);
					stage = 1;
				}
				temp.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				temp.setAlpha(RR.current/255.f);
				break;
			case 1:
				RR.current-=10;
				if(RR.current<=0){
					temp.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					temp.setAlpha(0);
					return true;
				}
				temp.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				temp.setAlpha(RR.current/255.f);
				break;
			default:
				break;
			}
			// the token display has no sliding background
			return false;
		}
		
		// Banner stages run 0, 3, 1, 2: slide in, hold, fade caption, slide out.
		switch (stage) {
		case 0:
			if(displaySP.getX()<0){
				// 4 px per call; a 400-wide background needs 100 calls to reach x 0.
				displaySP.setPosition(displaySP.getX()+4, displaySP.getY());
			}else{
				stage = 3;
			}
			break;
		case 3:
			// The hold counts 80 calls, plus one more that resets the counter.
			if(tempcount<80) {
				tempcount++;
			}else{
				tempcount = 0;
				stage = 1;
			}
			break;
		case 1:
			// RR counts up from 0, so the caption fades out before the background slides away.
			RR.current+=10;
			if(RR.current>=245){
				temp.setAlpha(0);
				stage = 2;
			}else{
				// At RR 100 the caption alpha is 1 - 100/255, about 0.61.
				temp.setAlpha(1-RR.current/255.f);
			}
			break;
		case 2:
			if(displaySP.getX()+displaySP.getWidth()>0){
				displaySP.setPosition(displaySP.getX()-4, displaySP.getY());
			}else{
				return true;
			}
			break;
		default:
			break;
		}
		
		return false;
	}
	
	/**
	 * Detaching the background also removes temp, its child; only the token notice detaches temp
	 * alone.
	 */
	public void detachSelf() {
		if(displaySP!=null){
			displaySP.detachSelf();
		}else if(temp!=null){
			temp.detachSelf();
		}
	}
	
}
