// Stand-in for the ad network's SDK: what a banner view tells about its requests.
package com.google.ads;

public interface AdListener {
	void onReceiveAd();

	void onFailedToReceiveAd();
}
