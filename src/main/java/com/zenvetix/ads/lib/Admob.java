/*
 * Wraps an AdMob AdView as one ad view of the pool. init builds the view, plus one request that
 * every fetch reuses, from the static settings and the keyword source. show hands the view to the
 * placer for its stored place. The AdListener callbacks report success or failure back to the pool
 * under ADID. The static fields must be set before init, and init must run before fetch or show.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;

/**
 * The AdMob banner as ad view 0 of the pool.
 */
public class Admob implements IAdView, AdListener {
	public static final short ADID = 0;

	/**
	 * These settings are read when init runs. Changing them later does not reach a view that is
	 * already built.
	 */
	public static short PRIORITY;
	public static String UNITID;
	public static AdSize TYPE;
	public static boolean ISDEBUGMODE;
	public static int FETCHTIMES;

	private final IAdPoolControl _pool;
	private final IKeyword _keywords;
	private final Activity _activity;
	private final boolean _testing;
	private AdView _adView;
	private AdRequest _request;
	private short _placeId;
	private int _fetchProbability;

	public Admob(IAdPoolControl pPool, IKeyword pKeywords, Activity pActivity,
			boolean pTesting) {
		_pool = pPool;
		_keywords = pKeywords;
		_activity = pActivity;
		_testing = pTesting;
	}

	public void init() {
		_adView = new AdView(_activity, TYPE, UNITID);
		_adView.setAdListener(this);
		_request = new AdRequest();
		// Test mode is on when either the constructor flag or ISDEBUGMODE is set.
		_request.setTesting(_testing || ISDEBUGMODE);
		// Each keyword goes into the single request that every later fetch reuses.
		for (String keyword : _keywords.getKeywords()) {
			_request.addKeyword(keyword);
		}
	}

	public short getAdId() {
		return ADID;
	}

	public void setAdViewplace(short pPlaceId) {
		_placeId = pPlaceId;
	}

	public short getAdViewplaceId() {
		return _placeId;
	}

	public void setFetchProbability(int pTimes) {
		_fetchProbability = pTimes;
	}

	public int fetchProbability() {
		return _fetchProbability;
	}

	public void fetch() {
		_adView.loadAd(_request);
	}

	public void show() {
		// The place id is 0 until setAdViewplace is called.
		_pool.getAdPlace(_placeId).place(_adView);
	}

	public void hide() {
		// The game hides ads from its update thread; views change on the UI thread.
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdPlacer.relativeAdBarContainer.removeView(_adView);
			}
		});
	}

	public void onReceiveAd() {
		_pool.onReceiveAd(ADID);
	}

	public void onFailedToReceiveAd() {
		_pool.onFailToReceiveAd(ADID);
	}
}
