// Stand-in for the ad network's SDK: an ad request; nothing is sent anywhere, so its settings are
// not kept.
package com.google.ads;

public class AdRequest {
	public void addKeyword(String pKeyword) {
	}

	public void setTesting(boolean pTesting) {
	}
}
