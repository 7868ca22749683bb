/*
 * Shows ads at a place id, repeating at an interval in milliseconds.
 */
package com.zenvetix.ads.lib.interfaces;

public interface IPercentageAd {
	public void showPercentAds(short adPlaceId, int intvlMS);
}
