// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private final ITiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long mFrameDurationNanos;
	private int mLoopCount;
	private long mAnimationProgressNanos;

	public AnimatedSprite(float x, float y, ITiledTextureRegion tiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiledTextureRegion, vertexBufferObjectManager);
		mTiledTextureRegion = tiledTextureRegion;
	}

	public ITiledTextureRegion getTiledTextureRegion() {
		return mTiledTextureRegion;
	}

	public int getTileCount() {
		return mTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int index) {
		mCurrentTileIndex = index;
	}

	public void animate(long frameDurationEach) {
		animate(frameDurationEach, LOOP_CONTINUOUS);
	}

	public void animate(long frameDurationEach, boolean loop) {
		animate(frameDurationEach, loop ? LOOP_CONTINUOUS : 0);
	}

	/** Plays the tiles once plus loopCount repeats (-1: for ever). */
	public void animate(long frameDurationEach, int loopCount) {
		mFrameDurationNanos = frameDurationEach * 1000000L;
		mLoopCount = loopCount;
		mAnimationProgressNanos = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = 0;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (mAnimationRunning) {
			mAnimationProgressNanos += (long) (secondsElapsed * 1000000000L);
			long frame = mAnimationProgressNanos / mFrameDurationNanos;
			int tiles = getTileCount();
			if (mLoopCount != LOOP_CONTINUOUS && frame >= (long) tiles * (mLoopCount + 1)) {
				mAnimationRunning = false;
				mCurrentTileIndex = tiles - 1;
			} else {
				mCurrentTileIndex = (int) (frame % tiles);
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		mAnimationRunning = false;
	}
}
