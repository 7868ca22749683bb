/*
 * Orders sprites by bottom edge, y plus height, smallest first; items must be AnimatedSprite, or
 * the cast throws.
 */
package mytest;

import java.util.Comparator;

import org.andengine.entity.sprite.AnimatedSprite;

public class SoldierComparator<T> implements Comparator<T> {
	@Override
	public int compare(T sd, T sd1) {
		float score = ((AnimatedSprite)sd).getY()+((AnimatedSprite)sd ).getHeight();
		float score1 = ((AnimatedSprite)sd1).getY()+((AnimatedSprite)sd1).getHeight();
		return score < score1 ? -1 : ((score == score1) ? 0 : 1);
	}
}
