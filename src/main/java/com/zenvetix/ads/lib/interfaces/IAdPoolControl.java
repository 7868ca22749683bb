package com.zenvetix.ads.lib.interfaces;

import com.zenvetix.ads.lib.AdPlacer;

/**
 * What an ad view asks of its pool and reports back to it.
 */
public interface IAdPoolControl {
	/**
	 * Admob.show calls place on the result without a null check.
	 */
	public AdPlacer getAdPlace(short pAdViewPlaceId);

	public void onReceiveAd(short adId);

	public void onFailToReceiveAd(short adId);
}
