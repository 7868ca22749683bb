package com.zenvetix.andengine.texture.packer;

import android.graphics.Rect;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * An area of the packer's tree: free, split in two parts, or filled by one region's node.
 */
public class Node {

	protected final Rect mRect = new Rect();

	private Node mLeft;
	private Node mRight;
	private Node mContent;

	public void setRect(int left, int top, int width, int height) {
		mRect.set(left, top, left + width, top + height);
	}

	/**
	 * Places child in this area with padding on its right and bottom, moving child's mRect
	 * there; false when it does not fit.
	 */
	public boolean insert(Node child, int padding) {
		// A split node tries its first part, then its second.
		if (mLeft != null) {
			return mLeft.insert(child, padding) || mRight.insert(child, padding);
		}
		// The padding counts toward the space needed, so neighbouring regions keep a PADDING gap.
		int width = child.mRect.width() + padding;
		int height = child.mRect.height() + padding;
		if (mContent != null || width > mRect.width() || height > mRect.height()) {
			return false;
		}
		// Exact fit: the child fills this leaf at its own size, without the padding.
		if (width == mRect.width() && height == mRect.height()) {
			child.setRect(mRect.left, mRect.top, child.mRect.width(), child.mRect.height());
			mContent = child;
			return true;
		}
		// split off a part that fits the child exactly on the side with more room left
		mLeft = new Node();
		mRight = new Node();
		// Example: 9x19 plus padding is 10x20; in a 64x32 leaf, 54 left over wide beats 12 high,
		// so the split is 10x32 and 54x32.
		if (mRect.width() - width > mRect.height() - height) {
			mLeft.setRect(mRect.left, mRect.top, width, mRect.height());
			mRight.setRect(mRect.left + width, mRect.top, mRect.width() - width, mRect.height());
		} else {
			mLeft.setRect(mRect.left, mRect.top, mRect.width(), height);
			mRight.setRect(mRect.left, mRect.top + height, mRect.width(), mRect.height() - height);
		}
		// The first part matches the child on one side, so at most one more split gives an exact
		// fit.
		return mLeft.insert(child, padding);
	}

	/**
	 * Visits filled leaves in tree order; an inner node has only its two parts.
	 */
	public void apply(BitmapTextureAtlas texture, TexturePackerListener listener) {
		if (mContent != null) {
			mContent.apply(texture, listener);
		}
		if (mLeft != null) {
			mLeft.apply(texture, listener);
			mRight.apply(texture, listener);
		}
	}

	public void release() {
		if (mContent != null) {
			mContent.release();
			mContent = null;
		}
		if (mLeft != null) {
			mLeft.release();
			mRight.release();
			mLeft = null;
			mRight = null;
		}
	}
}
