/*
 * Supplies the activity and the text and image resource ids to share.
 */
package com.zenvetix.plugins.share;

import android.app.Activity;

public interface ShareListener {
	public Activity getActivity();

	public int getTextId();

	public int getImageId();
}
