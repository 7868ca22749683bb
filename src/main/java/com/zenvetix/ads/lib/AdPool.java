/*
 * Manages a fixed table of up to ten ad views and up to ten screen places, and chooses which view
 * fetches into which place by priority, sequence, random pick or weighted percentage. The
 * constructor checks the activity's container, builds the tables, calls configure to register
 * views and places, then calls initAdViews. Each show method tags every registered view with the
 * target place and then fetches one view. The views report back through onReceiveAd or
 * onFailToReceiveAd. A failure falls back to the next higher-priority view, and a success may
 * schedule repeat fetches through AdPlacer. The interval, fetch mode and place id for repeat
 * fetches are static, so every instance shares them.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;
import com.zenvetix.ads.lib.interfaces.IPercentageAd;
import com.zenvetix.ads.lib.interfaces.IPriorityAd;
import com.zenvetix.ads.lib.keywords.StaticStringKeywordSetBase;
import com.zenvetix.ads.lib.util.AdUtils;
import com.zenvetix.ads.lib.util.AdvancedPercentageRandom;

import java.util.Random;

public class AdPool implements IPriorityAd, IAdPoolControl, IPercentageAd {
	protected boolean _enabled = true;
	public static final int MAX_AD_INTEGRATED = 10;
	public static final int MAX_AD_PLACEHOLDERS = 10;

	public static final short ADPLACEHOLDER_NONE = 0x0000;
	public static final short ADPLACEHOLDER_BOTTOM_ADS = 0x0001;
	public static final short ADPLACEHOLDER_BOTTOMLEFT_ADS = 0x0002;
	public static final short ADPLACEHOLDER_BOTTOMRIGHT_ADS = 0x0003;
	public static final short ADPLACEHOLDER_TOP_ADS = 0x0004;
	public static final short ADPLACEHOLDER_TOPLEFT_ADS = 0x0005;
	public static final short ADPLACEHOLDER_TOPRIGHT_ADS = 0x0006;
	public static final short ADPLACEHOLDER_MIDDLE_ADS = 0x0007;

	public static final int NON_CONSECUTIVE_REQ = 0;
	public static final int PERCENTAGE_CONSECUTIVE_REQ = 1;
	public static final int RANDOM_CONSECUTIVE_REQ = 2;
	public static final int SEQUENCE_CONSECUTIVE_REQ = 3;
	public static final int NORMAL_CONSECUTIVE_REQ = 4;

	protected Activity _context;

	private IAdView[] _adViews;
	/**
	 * Slot index is the priority, where 0 is highest, and the value is a view id; -10 marks an
	 * empty slot, and getAdView(-10) returns null.
	 */
	private short[] _adViewsPriorities;
	/**
	 * Count of filled priority slots; the sequential and random pickers also use it as the number
	 * of view ids to choose from.
	 */
	private short _nextAdPriorityCur;
	/**
	 * Position in the priority table for the fallback chain; -1 means no chain is in progress.
	 */
	private short _currentPriority;
	/**
	 * -8 is a sentinel meaning no sequential pick has been made yet.
	 */
	private short _currentViewAdId = -8;
	private AdPlacer[] _adPlacers;
	private AdvancedPercentageRandom _percentRandom;
	public Handler handler;
	public ReceiveAdPostAction postRunnable;

	/**
	 * Repeat-fetch settings shared by all instances: an interval of 2000 ms or more turns on
	 * scheduling, and hideAllAds and destoryAllAds reset it to 0.
	 */
	public static int sReqsInterval = 0;
	public static int sConsecutiveFetchMode = NON_CONSECUTIVE_REQ;
	public static short sConsecutiveAdPlaceId = 0;

	public AdPool(final int relativeAdContainerId, final Activity act, final boolean enabled) {
		AdPlacer.context = act;
		AdPlacer.relativeAdBarContainer = (RelativeLayout) act
				.findViewById(relativeAdContainerId);
		// If the activity has no view with that id, the method returns early and leaves the tables
		// null.
		if (AdPlacer.context == null || AdPlacer.relativeAdBarContainer == null) {
			Log.e("Ads", "context is null or container is null!");
			return;
		}
		_adPlacers = new AdPlacer[MAX_AD_PLACEHOLDERS];
		_adViews = new IAdView[MAX_AD_INTEGRATED];
		_adViewsPriorities = new short[MAX_AD_INTEGRATED];
		for (int i = 0; i < MAX_AD_INTEGRATED; i++) {
			_adViewsPriorities[i] = -10;
		}
		_nextAdPriorityCur = 0;
		// -1 is the idle value; getHigherPriorityAdId decrements it before reading a slot.
		_currentPriority = -1;

		_context = act;
		_enabled = enabled;

		_percentRandom = new AdvancedPercentageRandom();

		handler = new Handler();
		postRunnable = new ReceiveAdPostAction(this);

		configure(relativeAdContainerId);
		destoryAllAds();
	}

	public Activity context() {
		return _context;
	}

	/**
	 * Re-runs the last repeating show call with the stored place and interval; NON_CONSECUTIVE_REQ
	 * and NORMAL_CONSECUTIVE_REQ do nothing.
	 */
	private static class ReceiveAdPostAction implements Runnable {
		private AdPool _adPoolInstance;

		public ReceiveAdPostAction(AdPool adPoolInstance) {
			_adPoolInstance = adPoolInstance;
		}

		public void run() {
			switch (sConsecutiveFetchMode) {
			case RANDOM_CONSECUTIVE_REQ:
				_adPoolInstance.showRandAds(sConsecutiveAdPlaceId,
						sReqsInterval);
				break;
			case SEQUENCE_CONSECUTIVE_REQ:
				_adPoolInstance.showSeqAds(sConsecutiveAdPlaceId, sReqsInterval);
				break;
			case PERCENTAGE_CONSECUTIVE_REQ:
				_adPoolInstance.showPercentAds(sConsecutiveAdPlaceId,
						sReqsInterval);
				break;
			case NORMAL_CONSECUTIVE_REQ:
			default:
				break;
			}
		}
	}

	// //////// configurations

	public void configure(int pAdBarId) {
		if (_enabled) {
			// Keywords are a "#"-separated string; the slot-0 view is registered only if keywords
			// are supplied and Admob.PRIORITY is not negative.
			IKeyword thekeys = new StaticStringKeywordSetBase("#") {
				@Override
				public String getString() {
					return "galaxy#free#cheap#travel#chinese+history#china#great+wall#english#chinese+girls#dating#express#hero#warrior#game";
				}
			};

			if (null != thekeys && thekeys.isKeywordSupplied()
					&& Admob.PRIORITY >= 0) {
				addAdView((short) 0, new Admob(this, thekeys, _context, false),
						Admob.PRIORITY);
				// The same value is later read by initAdViews as this view's weight in the
				// percentage picker.
				getAdView((short) 0).setFetchProbability(Admob.FETCHTIMES);
			}

			// Places are registered before initAdViews runs, so the view tables are complete
			// before percentages are added.
			addAdPlace(ADPLACEHOLDER_BOTTOM_ADS);
			addAdPlace(ADPLACEHOLDER_BOTTOMLEFT_ADS);
			addAdPlace(ADPLACEHOLDER_BOTTOMRIGHT_ADS);
			addAdPlace(ADPLACEHOLDER_TOP_ADS);
			addAdPlace(ADPLACEHOLDER_TOPLEFT_ADS);
			addAdPlace(ADPLACEHOLDER_TOPRIGHT_ADS);
			addAdPlace(ADPLACEHOLDER_MIDDLE_ADS);
			initAdViews();
		}
	}

	/*
	 * ads configuration
	 */
	public void addAdPlace(short pAdPlaceId) {
		if (_enabled && pAdPlaceId >= ADPLACEHOLDER_BOTTOM_ADS
				&& pAdPlaceId <= ADPLACEHOLDER_MIDDLE_ADS) {
			// The place id is also the array index, so index 0 (ADPLACEHOLDER_NONE) and indices 8
			// and 9 stay null.
			_adPlacers[pAdPlaceId] = new AdPlacer(pAdPlaceId, this);
		}
	}

	public AdPlacer getAdPlace(short pAdViewPlaceId) {
		return (pAdViewPlaceId >= 0 && pAdViewPlaceId < MAX_AD_PLACEHOLDERS) ? _adPlacers[pAdViewPlaceId]
				: null;
	}

	/*
	 * interface IAdPoolControl implementation
	 */
	public void addAdView(final short pViewId, final IAdView pAdView) {
		if (!_enabled || pViewId < 0 || pViewId >= MAX_AD_INTEGRATED)
			return;

		_adViews[pViewId] = pAdView;

		// Appends the view id to the next free priority slot; once all ten slots are used, the
		// view is stored but gets no priority.
		if (_nextAdPriorityCur < MAX_AD_INTEGRATED) {
			_adViewsPriorities[_nextAdPriorityCur] = pViewId;
			_nextAdPriorityCur++;
		}

	}

	public void addAdView(final short pViewId, final IAdView pAdView,
			final short pPriority) {
		if (!_enabled || pViewId < 0 || pViewId >= MAX_AD_INTEGRATED)
			return;

		_adViews[pViewId] = pAdView;

		if (pPriority >= MAX_AD_INTEGRATED) // 不设优先级
			return;

		// Puts the view at the given priority slot and advances the counter even though the slot
		// may not be the next one in order.
		_adViewsPriorities[pPriority] = pViewId;
		_nextAdPriorityCur++;

		Log.i("Ads", "Add Ad:" + pViewId + " is ok."
				+ " Priority Counter = " + _nextAdPriorityCur);
	}

	public void initAdViews() {
		if (_enabled) {
			// Walks the slots in priority order and registers each view's fetch probability under
			// its own ad id for percentage picks; empty slots are skipped.
			for (short i = 0; i < MAX_AD_INTEGRATED; i++) {
				if (getAdView(_adViewsPriorities[i]) != null) {
					_adViews[_adViewsPriorities[i]].init();
					_percentRandom.addPercent(
							_adViews[_adViewsPriorities[i]].getAdId(),
							_adViews[_adViewsPriorities[i]].fetchProbability());
				}
			}
		}
	}

	public IAdView getAdView(short pViewId) {
		return (pViewId >= 0 && pViewId < MAX_AD_INTEGRATED) ? _adViews[pViewId]
				: null;
	}

	public void showHighestPriorityAds(short adPlaceId) {
		// Slot 0 holds -10 when no priority was set, and getAdView returns null for it, so nothing
		// is shown.
		if (_enabled && getAdView(getHighestPriorityAdId()) != null) {
			showAds(getHighestPriorityAdId(), adPlaceId);
		}
	}

	public void showPriorityAds(short adPlaceId) {
		if (_enabled) {
			short priorityAdId = getHigherPriorityAdId();
			if (getAdView(priorityAdId) != null) {
				showAds(priorityAdId, adPlaceId);
			}
		}
	}

	public void showPercentAds(short adPlaceId, int intvlMS) {
		if (!_enabled)
			return;

		AdPlacer adPlacer = getAdPlace(adPlaceId);
		Log.d("Ads", "get ad placer: " + adPlacer);
		if (adPlacer != null) {
			AdPool.sReqsInterval = intvlMS;
			short adId = _percentRandom.getRandomId();
			Log.d("Ads", "start to show ad: " + adId + " at place ["
					+ AdPlacer.getPlaceId(adPlaceId) + "]");
			showAds(adId, adPlaceId);
			// Intervals below 2000 ms store the interval but leave the repeat mode and place
			// unchanged.
			if (AdPool.sReqsInterval >= 2000) {
				AdPool.sConsecutiveFetchMode = PERCENTAGE_CONSECUTIVE_REQ;
				Log.d("Ads", "ad place id is set to: "
						+ AdPool.sConsecutiveAdPlaceId);
				AdPool.sConsecutiveAdPlaceId = adPlaceId;
			}
		}
	}

	public void showSeqAds(short adPlaceId, int intvlMS) {
		if (!_enabled)
			return;

		AdPlacer adPlacer = getAdPlace(adPlaceId);
		if (adPlacer != null) {
			AdPool.sReqsInterval = intvlMS;
			short seqAdId = getNextSequentialAdId();
			showAds(seqAdId, adPlaceId);
			if (AdPool.sReqsInterval >= 2000) {
				AdPool.sConsecutiveFetchMode = SEQUENCE_CONSECUTIVE_REQ;
				AdPool.sConsecutiveAdPlaceId = adPlaceId;
			}
		}
	}

	public void showRandAds(short adPlaceId, int intvlMS) {
		if (!_enabled)
			return;

		AdPlacer adPlacer = getAdPlace(adPlaceId);
		if (adPlacer != null) {
			AdPool.sReqsInterval = intvlMS;
			short randAdId = getRandomAdId(System.currentTimeMillis());
			showAds(randAdId, adPlaceId);
			if (AdPool.sReqsInterval >= 2000) {
				AdPool.sConsecutiveFetchMode = RANDOM_CONSECUTIVE_REQ;
				AdPool.sConsecutiveAdPlaceId = adPlaceId;
			}
		}
	}

	public void showAds(short pAdId, short adPlaceId) {
		if (!_enabled || getAdView(pAdId) == null)
			return;

		// Points every registered view, looked up by its own ad id, at the target place before the
		// chosen view fetches; the place is later read in onReceiveAd.
		for (int i = 0; i < MAX_AD_INTEGRATED; i++) {
			if (_adViews[i] != null
					&& getAdView(_adViews[i].getAdId()) != null) {
				
				getAdView(_adViews[i].getAdId()).setAdViewplace(adPlaceId);
			}
		}

		getAdView(pAdId).fetch();
	}

	public void hideAllAds() {
		if (_enabled) {
			for (short i = 0; i < MAX_AD_INTEGRATED; i++) {
				if (getAdView(_adViewsPriorities[i]) != null) {
					getAdView(_adViewsPriorities[i]).hide();
				}
			}
			AdPool.sReqsInterval = 0;
			AdPool.sConsecutiveFetchMode = NON_CONSECUTIVE_REQ;

			AdPlacer.unsheculeRecursiveAds();
			Log.i("Ads", "Hided all ads!");
		}
	}

	/**
	 * Stops repeat fetching the same way hideAllAds does, but leaves the views visible.
	 */
	public void destoryAllAds() {
		if (_enabled) {
			AdPool.sReqsInterval = 0;
			AdPool.sConsecutiveFetchMode = NON_CONSECUTIVE_REQ;

			AdPlacer.unsheculeRecursiveAds();
			Log.i("Ads", "Destoryed all ads!");
		}
	}

	/**
	 * Returns view ids from 0 up to the filled-slot count and then wraps around; with three views
	 * the calls return 0, 1, 2, 0, 1. onReceiveAd also sets the position, so the sequence resumes
	 * after the view that last succeeded.
	 */
	private short getNextSequentialAdId() {
		if (-8 == _currentViewAdId) {
			_currentViewAdId = 0;
			return _currentViewAdId;
		}

		++_currentViewAdId;
		if (_currentViewAdId < _nextAdPriorityCur)
			return _currentViewAdId;

		_currentViewAdId = 0;
		return _currentViewAdId;
	}

	private short getRandomAdId(long pSeed) {
		// Seeds a new Random with the current time on each call; if no slot is filled, nextInt(0)
		// throws IllegalArgumentException.
		return (short) new Random(pSeed).nextInt(_nextAdPriorityCur);
	}

	/**
	 * Moves one slot toward priority 0; example: a view at slot 2 gives slot 1's view id, and a
	 * view at slot 0 gives -1, which returns -10.
	 */
	public short getHigherPriorityAdId() {
		--_currentPriority;
		return _currentPriority >= 0 ? _adViewsPriorities[_currentPriority]
				: -10;
	}

	/**
	 * Only searches the filled slots and returns -10 when the view has no priority; the fallback
	 * chain then returns -10.
	 */
	public short getThisAdsPriorityCode(short pThisAdId) {
		short i = 0;
		for (i = 0; i < _nextAdPriorityCur; i++) {
			if (pThisAdId == _adViewsPriorities[i])
				return i;
		}
		return -10;
	}

	public short getHighestPriorityAdId() {
		return _adViewsPriorities[0];
	}

	public void onClickAd(short adId) {
		Log.d("Ads", "onClickAd: " + adId);
	}

	public void onFailToReceiveAd(short adId) {
		// When the device is offline, no fallback is tried.
		if (!AdUtils.isOnline(AdPlacer.context)) {
			Log.i("Ads", "onFailToReceiveAd: No network... QUIT");
			return;
		}

		// Starts the chain at the failed view's slot, so the next call returns the view one slot
		// above it.
		_currentPriority = getThisAdsPriorityCode(adId);
		short nextAdToShow = getHigherPriorityAdId();
		if (-10 == nextAdToShow) {
			Log.d("Ads", "onFailToReceiveAd:" + adId
					+ " no next priority ad to show, sConsecutiveAdPlaceId="
					+ sConsecutiveAdPlaceId + "!");
			// The fallback chain is used up, so repeat fetching stops. Then, if an interval is
			// still stored, a new percentage pick is made at the last repeat place.
			AdPlacer.unsheculeRecursiveAds();

			_adViews[adId].hide();
			if (AdPool.sReqsInterval != 0) {
				showPercentAds(AdPool.sConsecutiveAdPlaceId, AdPool.sReqsInterval);
			}
		} else {
			Log.d("Ads", "onFailToReceiveAd:" + adId
					+ ", get next priority ad id = " + nextAdToShow
					+ ". sConsecutiveAdPlaceId=" + sConsecutiveAdPlaceId + "!");
			_adViews[adId].hide();
			_adViews[nextAdToShow].fetch();
		}
	}

	public void onNoAvailableNetwork(short adId) {
		Log.d("Ads", "onNoAvailableNetwork: " + adId);
		onFailToReceiveAd(adId);
	}

	public void onReceiveAd(short adId) {
		// Records the successful view for the sequence picker and ends any fallback chain.
		_currentViewAdId = adId;
		_currentPriority = -1;

		Log.i("Ads", "Ad [" + adId
				+ "] onReceiveAd called... AdPlacer.sConsecutiveAdPlaceId="
				+ AdPool.sConsecutiveAdPlaceId + ", AdPlacer.sReqsInterval="
				+ AdPool.sReqsInterval);

		// A view with no place (0) or an interval of 1 ms or less means the received ad is not
		// shown and nothing is scheduled.
		if (0 == getAdView(adId).getAdViewplaceId() || AdPool.sReqsInterval <= 1)
			return;

		getAdView(adId).show();

		AdPlacer adPlacer = getAdPlace(getAdView(adId).getAdViewplaceId());
		if (adPlacer != null) {
			if (AdPool.sReqsInterval < 2000) {
				Log.e("Ads", "fetching ads in given interval is disabled!");
			} else {
				// Only runs when the view's place is registered and the interval is at least 2000
				// ms.
				AdPlacer.scheduleRecursiveAds();
			}
		}
	}

	public void admob_onInternalError() {
		Log.d("Ads", "admob_onInternalError");
		// Refetches the view in slot 0.
		getAdView((short) 0).fetch(); // fetch another ad immediately
	}

	public void admob_onInvalidRequest() {
		Log.d("Ads", "admob_onInvalidRequest");
		getAdView((short) 0).fetch();
	}

	public void admob_onLeaveApplication() {
		Log.d("Ads", "admob_onLeaveApplication");
	}

	public void admob_onPresentScreen() {
		Log.d("Ads", "admob_onPresentScreen");
	}

	public void MM_adCachingCompleted() {
		Log.d("Ads", "MM_adCachingCompleted");
	}

	public void MM_adClickedToOverlay() {
		Log.d("Ads", "MM_adClickedToOverlay");
	}

	public void MM_adOverlayLaunched() {
		Log.d("Ads", "MM_adOverlayLaunched");
	}

	public void MM_adRequestIsCaching() {
		Log.d("Ads", "MM_adRequestIsCaching");
	}

	public void mobclix_onCustomAdTouchThrough() {
		Log.d("Ads", "mobclix_onCustomAdTouchThrough");
	}

	public boolean mobclix_onOpenAllocationLoad() {
		Log.d("Ads", "mobclix_onOpenAllocationLoad");
		return false;
	}

	public void inmobi_onDismissAdScreen() {
		Log.d("Ads", "inmobi_onDismissAdScreen");
	}

	public void inmobi_onInternalError() {
		Log.d("Ads", "inmobi_onInternalError");
	}

	public void inmobi_onInvalidRequest() {
		Log.d("Ads", "inmobi_onInvalidRequest");
	}

	public void inmobi_onShowAdScreen() {
		Log.d("Ads", "inmobi_onShowAdScreen");
	}

}
