package com.zenvetix.andengine;

import android.provider.Settings.Secure;
import android.util.Log;

/**
 * Holds settings for crediting currency; all state is static and set once per process by init.
 */
public class SponsorPayLib {
	
	public static interface ISponsorPayCurrencyExchangeListener {
		/**
		 * notify # of coins transferred from SponsorPay
		 * */
		public void currencyReceived(double numberOfCoins);
		/**
		 * communication between Android device and SponsorPay server failed for some reason
		 * lets user try again later
		 * */
		public void currencyServerError(String message);
	}
	
	private static ISponsorPayCurrencyExchangeListener mListener;
	private static boolean mInited = false;
	private static String mSecurityToken;
	private static String mOverridingAppId;
	
	private static String mUserId;
	public static String mCurrencyName;
	
	/**
	 * Only the first call takes effect; later calls keep the first token, app id, currency name
	 * and listener.
	 */
	public static void init(String sptoken,String appId,String currencyName,ISponsorPayCurrencyExchangeListener listener) {
		if (!mInited) {
			
			// Needs the activity instance, so call this only after WSWAndEngineActivity.init has
			// run.
			mUserId = Secure.getString(WSWAndEngineActivity.getInstance().getContentResolver(), Secure.ANDROID_ID);
			Log.d("SP", "SP User id:" + mUserId);
			
			mSecurityToken = sptoken;
			mOverridingAppId = appId;
			mListener = listener;
			mCurrencyName = currencyName;
			
			mInited = true;
		}
	}
}
