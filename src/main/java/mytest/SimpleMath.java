/*
 * Shared helpers behind one lazily made instance: a point-in-rectangle test, ranged random
 * integers with a percent check, and button tile switching.
 */
package mytest;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;

public class SimpleMath {
	private static SimpleMath instace;
	public static SimpleMath getSimpleMath(){
		if(instace==null) instace = new SimpleMath();
		return instace;
	}
	
	protected Random ran = new Random();
	/**
	 * Edges count as outside: for box (0,0)-(10,10), (5,5) is inside and (10,5) is not.
	 */
	public final boolean cdRectPoint(final float dx1, final float dy1,
			final float dx2, final float dy2, final float sx, final float sy) {
		if (dx2 <= sx || dx1 >= sx)
			return false;
		if (dy2 <= sy || dy1 >= sy)
			return false;
		return true;
	}

	public void resetRandomSeed(){
		ran.setSeed(System.currentTimeMillis());
	}
	public int getRandom(int min_num,int max_num){
		// abs folds the signed remainder into 0..range-1, so (1, 100) yields 1 to 100. A range of
		// 0 throws ArithmeticException.
		return Math.abs(ran.nextInt()%(max_num+1-min_num))+min_num;
	}
	public boolean isSuccess(int janlv){
		return (getRandom(1, 100)<=janlv);
	}
	
	public boolean ISTouch(final AnimatedSprite btn,final float x, final float y) {
		return cdRectPoint(btn.getX(), btn.getY(),
				btn.getX()+btn.getWidth(), btn.getY()+btn.getHeight(), x, y);
	}

	public void setBtnStage(AnimatedSprite btn) {
		btn.setCurrentTileIndex(1);
	}

	public void ResetBtnStage(AnimatedSprite btn) {
		btn.setCurrentTileIndex(0);
	}
}
