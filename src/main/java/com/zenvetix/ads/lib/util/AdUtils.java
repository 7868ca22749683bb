/*
 * Reports whether the device has an active network that is connected. Returns false when no
 * network is active.
 */
package com.zenvetix.ads.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdUtils {
	public static boolean isOnline(Context pContext) {
		NetworkInfo info = ((ConnectivityManager) pContext
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
