package com.zenvetix.plugins.share;

import android.app.Activity;

/**
 * Gives ShareUtil the activity to share from and the string and drawable to share.
 */
public interface ShareListener {
	public Activity getActivity();

	public int getTextId();

	public int getImageId();
}
