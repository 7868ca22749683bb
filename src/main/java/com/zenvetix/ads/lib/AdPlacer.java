/*
 * Places ad views inside one shared RelativeLayout by place id, and drives the pool's repeating ad
 * requests through the pool's handler. The activity and the container are static and shared by
 * every placer, and the container must be set before place is called. Each constructed placer
 * overwrites sPool, so the schedule methods use the pool passed to the latest constructor.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * One banner position inside the ad container; the place id is one of AdPool's ADPLACEHOLDER_*.
 */
public class AdPlacer {
	static Activity context;
	static RelativeLayout relativeAdBarContainer;
	private static AdPool sPool;

	/**
	 * Indexed by place id, in step with RULES. Index 0 has no layout rules, and index 7 centres
	 * the view in its parent.
	 */
	private static final String[] NAMES = { "none", "bottom", "bottom left",
			"bottom right", "top", "top left", "top right", "middle" };
	private static final int[][] RULES = {
			{},
			{ RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL },
			{ RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT },
			{ RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT },
			{ RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL },
			{ RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT },
			{ RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT },
			{ RelativeLayout.CENTER_IN_PARENT } };

	private final short _placeId;

	AdPlacer(short pPlaceId, AdPool pPool) {
		_placeId = pPlaceId;
		sPool = pPool;
	}

	/**
	 * Returns the display name for a place id. An id outside 0..7 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static String getPlaceId(short pPlaceId) {
		return NAMES[pPlaceId];
	}

	/**
	 * Adds the view to the container at this place, or moves it here.
	 */
	public void place(android.view.View pView) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each rule in the place's row is added without an anchor. Place 0 adds no rules, so the
		// view falls back to the container's top-left corner.
		for (int rule : RULES[_placeId]) {
			params.addRule(rule);
		}
		// Removing the view first lets one already in this container move to the new place,
		// because addView throws IllegalStateException on a view that still has a parent.
		relativeAdBarContainer.removeView(pView);
		relativeAdBarContainer.addView(pView, params);
	}

	static void scheduleRecursiveAds() {
		// Clears any pending run first, so repeated calls leave at most one queued postRunnable,
		// due sReqsInterval ms after the latest call.
		unsheculeRecursiveAds();
		sPool.handler.postDelayed(sPool.postRunnable, AdPool.sReqsInterval);
	}

	static void unsheculeRecursiveAds() {
		// Skips the step when no placer has been constructed yet.
		if (sPool != null) {
			sPool.handler.removeCallbacks(sPool.postRunnable);
		}
	}
}
