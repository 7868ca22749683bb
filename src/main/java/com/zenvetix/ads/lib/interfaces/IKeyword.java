/*
 * Supplies ad-request keywords and says whether any are configured.
 */
package com.zenvetix.ads.lib.interfaces;

public interface IKeyword {
	public boolean isKeywordSupplied();

	public String[] getKeywords();
}
