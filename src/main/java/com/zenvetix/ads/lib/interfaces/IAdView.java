/*
 * Every ad in the pool implements this contract: set-up, identity, place, fetch weighting,
 * fetching, showing and hiding.
 */
package com.zenvetix.ads.lib.interfaces;

public interface IAdView {
	public void init();

	public short getAdId();

	public void setAdViewplace(short pPlaceId);

	public short getAdViewplaceId();

	public void setFetchProbability(int pTimes);

	public int fetchProbability();

	public void fetch();

	public void show();

	public void hide();
}
