package com.zenvetix.ads.lib.interfaces;

/**
 * Sets the static ad settings before the pool is built.
 */
public interface IAdConfig {
	/**
	 * The ad views read these static settings later, in their own init.
	 */
	public void configure();
}
