/*
 * Looks up ad ids by priority and gives an ad's priority code.
 */
package com.zenvetix.ads.lib.interfaces;

public interface IPriorityAd {
	public short getHighestPriorityAdId();

	public short getHigherPriorityAdId();

	public short getThisAdsPriorityCode(short pThisAdId);
}
