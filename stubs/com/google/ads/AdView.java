// Stand-in for the ad network's SDK: a plain banner-sized view that answers every request with
// an ad received, posted on the main Looper; no network, no drawing.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private final AdSize mAdSize;
	private AdListener mAdListener;

	/**
	 * The ad unit id is dropped here; the SDK loads ads for it.
	 */
	public AdView(Activity pActivity, AdSize pAdSize, String pAdUnitId) {
		super(pActivity);
		mAdSize = pAdSize;
	}

	public void setAdListener(AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(AdRequest pRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mAdListener.onReceiveAd();
			}
		});
	}

	@Override
	protected void onMeasure(int pWidthSpec, int pHeightSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (mAdSize.getWidth() * density),
				(int) (mAdSize.getHeight() * density));
	}
}
