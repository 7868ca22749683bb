package com.zenvetix.ads.lib.keywords;

import com.zenvetix.ads.lib.interfaces.IKeyword;

/**
 * Keywords given as one string, split at the separator passed to the constructor.
 */
public abstract class StaticStringKeywordSetBase implements IKeyword {
	private final String _separator;

	public StaticStringKeywordSetBase(String pSeparator) {
		_separator = pSeparator;
	}

	public abstract String getString();

	public boolean isKeywordSupplied() {
		return getString() != null && getString().length() > 0;
	}

	public String[] getKeywords() {
		// Quoting makes the separator literal, so "." or "|" is not read as a regex; trailing
		// empty entries are dropped, so "a,b," gives a and b.
		return getString().split(java.util.regex.Pattern.quote(_separator));
	}
}
