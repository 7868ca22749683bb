/*
 * Pools AndEngine animated sprites: a recycled sprite stops updating and is hidden, and an
 * obtained one is reset before reuse.
 */
package mytest;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.adt.pool.GenericPool;

public class AnimatedSpritePool extends GenericPool<AnimatedSprite>{

	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		return null;
	}
	
	@Override
	protected void onHandleRecycleItem(AnimatedSprite as){
		as.setIgnoreUpdate(true);
		as.setVisible(false);
	}
	
	@Override
	protected void onHandleObtainItem(AnimatedSprite as){
		as.reset();
	}

}
