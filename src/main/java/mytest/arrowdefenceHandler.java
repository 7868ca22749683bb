/*
 * Pool handler that builds bowSprite arrows for the scene, one pool per arrow kind; each pool type
 * constant is passed straight through as the bowSprite stage.
 */
package mytest;

import com.zenvetix.andengine.util.pool.GenericMultiPoolHandlerBase;
import com.zenvetix.en.gm.ArrowDefense.Main;

public class arrowdefenceHandler extends GenericMultiPoolHandlerBase<bowSprite> {
	
	/**
	 * Values 0 to 6 equal the stage numbers bowSprite's constructor switches on.
	 */
	public static final int POOLTYPE_BOWSPRITE_normal = 0;
	public static final int POOLTYPE_BOWSPRITE_Arrow_Poison = 1;
	public static final int POOLTYPE_BOWSPRITE_Arrow_Multi = 2;
	public static final int POOLTYPE_BOWSPRITE_Arrow_Ice  = 3;
	public static final int POOLTYPE_BOWSPRITE_Arrow_Penetrated = 4;
	public static final int POOLTYPE_BOWSPRITE_Arrow_Fire = 5;
	public static final int POOLTYPE_BOWSPRITE_Arrow_Power = 6;
	
	/**
	 * Scene handed to every new sprite for texture lookup.
	 */
	private Main.ExampleScene sb;
	
	public arrowdefenceHandler(Main.ExampleScene sb){
		this.sb = sb;
	}

	@Override
	public bowSprite allocateItem(int pPoolType) {
		bowSprite sprite = null;
		switch (pPoolType) {
		case POOLTYPE_BOWSPRITE_normal:
			sprite = new bowSprite(sb,0);
			break;
		case POOLTYPE_BOWSPRITE_Arrow_Poison:
			sprite = new bowSprite(sb,1);
			break;
		case POOLTYPE_BOWSPRITE_Arrow_Multi:
			sprite = new bowSprite(sb,2);
			break;
		case POOLTYPE_BOWSPRITE_Arrow_Ice:
			sprite = new bowSprite(sb,3);
			break;
		case POOLTYPE_BOWSPRITE_Arrow_Penetrated:
			sprite = new bowSprite(sb,4);
			break;
		case POOLTYPE_BOWSPRITE_Arrow_Fire:
			sprite = new bowSprite(sb,5);
			break;
		case POOLTYPE_BOWSPRITE_Arrow_Power:
			sprite = new bowSprite(sb,6);
			break;
		default:
			break;
		}
		return sprite;
	}

}
