// Stand-in for the billing service: every purchase is answered unpaid unless a test calls setPaidForTest(true).
package com.zenvetix.billing3;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenvetix.billing3.util.Purchase;

public class BillingManager {
	public static BillingManager Instance = new BillingManager();

	private static boolean sPaid;
	private ISceneGooglePayResult mListener;

	/** For tests only. */
	public static void setPaidForTest(boolean pPaid) {
		sPaid = pPaid;
	}

	public void init(Activity pActivity, boolean pDebug, String pBase64PublicKey) {
		((IGooglePay) pActivity).onBillingSupported(true);
	}

	public void unInit() {
		mListener = null;
	}

	public boolean handleActivityResult(int pRequestCode, int pResultCode, Intent pData) {
		return false;
	}

	public void SetPayListen(ISceneGooglePayResult pListener) {
		mListener = pListener;
	}

	public void makePurchase(final String pProductId) {
		final ISceneGooglePayResult listener = mListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (sPaid) {
					listener.onSceneResultSuccess(new Purchase());
				} else {
					listener.onSceneResultFaile(pProductId);
				}
			}
		});
	}
}
