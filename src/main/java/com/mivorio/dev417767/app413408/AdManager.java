/*
 * Keeps process-wide static ad state. Banners go through the network that AdNetworkManager
 * selects, and interstitials go through a helper chosen by NetworkSelector. Lifecycle callbacks
 * track one current activity and prepare the interstitial for it. showInterstitialAd shows one
 * only after an expiry stored in SharedPreferences has passed and the helper reports ready. Each
 * such attempt pushes the expiry five minutes ahead and stores a random event count. Repeated
 * not-ready results or a failed initialization move on to the next network.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Random;

public final class AdManager {
	private static final String PREFERENCES_NAME = "com.mivorio.dev417767.app413408.interstitial";
	private static final String EXPIRATION_KEY = "interstitialAdExpiration";
	private static final String EVENT_COUNT_KEY = "interstitialAdEventCount";

	/**
	 * True only after the current helper's initializeInterstitial succeeded; switching networks or
	 * reinitializing clears it first.
	 */
	private static boolean interstitialReady;
	/**
	 * The activity the interstitial was last prepared for. Pause, destroy and start handling of
	 * the helper applies only to it, and it is set to null when that activity is destroyed.
	 */
	private static Activity activity;
	/**
	 * Counts not-ready results on show attempts made after the expiry; it is reset to 0 whenever a
	 * network is selected.
	 */
	private static int notReadyCount;
	private static InterstitialHelperBase interstitialHelper;
	
	private static AdNetworkManager adRegistry = new AdNetworkManager();
	private static ActivityTracker activityTracker = new ActivityTracker();
	private static NetworkSelector networkSelector = new NetworkSelector();
	private static AdEventHandler adEventHandler = new AdEventHandler();

	static void initSubsystems() {
		NetworkSelector.initialize();
		AdEventHandler.initialize();
		AdNetworkManager.resetState();
		ActivityTracker.initialize();

	}

	/**
	 * Returns false when no banner network is selected, otherwise the banner's own show result.
	 */
	public static boolean showAd(Activity activity) {
		AbstractBanner banner = getBannerNetwork();
		return  banner != null ? banner.show(activity) : false;
	}

	public static boolean showBannerAd(final Activity activity, final ViewGroup container) {
		AdNetworkManager.resetState();
		final ScrollDirection direction = ScrollDirection.NONE;
		AdNetworkManager.resetState();

		AbstractBanner banner = getBannerNetwork();
		return banner != null ? banner.showAnimated(activity, container, direction) : false;
	}

	private static AbstractBanner getBannerNetwork() {
		final AbstractBanner result = adRegistry.selectAdNetwork();
		return result;
	}

	/**
	 * Returns whether an interstitial was displayed. Without a ready helper, it first calls
	 * initializeInterstitial, which may also switch networks. A ready helper that still reports
	 * not ready adds to notReadyCount, and the fourth such result in a row (count 4 > 3) switches
	 * networks.
	 */
	public static boolean showInterstitialAd(final Activity activity, Runnable successRunnable) {
		boolean displayed = false;

		if (interstitialHelper == null || interstitialReady == false) {
			Log.w("AdManager", "showInterstitialAd called without any ad network selected, calling initializeInterstitial() to select one and initialize it...");
			initializeInterstitial(activity);
		}

		if (interstitialHelper != null && interstitialReady == true) {
			// Before the stored expiry passes, no show is attempted and notReadyCount is left
			// alone.
			boolean enoughTime = hasEnoughTimePassed(activity);
			if (enoughTime) {
				if (interstitialHelper.isReady()) {
					// It's ready to show
					updateTimestamp(activity);

					resetEventCount(activity);

					// The expiry and event count are already written, so they stand even if this
					// returns false. In that case successRunnable is still not run here, because
					// it was handed to the helper.
					displayed = interstitialHelper.showInterstitial(activity, successRunnable);
					// the helper is now responsible for running the callback
					successRunnable = null;
				} else {
					notReadyCount++;
					if (notReadyCount > 3) {
						Log.w("AdManager", "Too many not readies in a row, switching to another ad network.");
						selectNextInterstitialNetwork();
					}
				}
			}
		}

		if (!displayed && successRunnable != null) {
			successRunnable.run();
		}

		return displayed;
	}

	/**
	 * Clears the count and readiness, then takes the next helper without initializing it. A null
	 * result leaves interstitials unavailable until a later call selects again.
	 */
	static void selectNextInterstitialNetwork() {
		notReadyCount = 0;
		interstitialReady = false;
		interstitialHelper = NetworkSelector.nextInterstitialHelper();
		if (interstitialHelper != null) {
			// no further setup for the selected helper here
		}
	}

	static void onActivityCreated(final Activity theActivity) {
		activity = theActivity;
		initializeInterstitial(theActivity);
	}

	/**
	 * Reinitializes when a different activity starts or nothing is ready. The helper's onStart is
	 * forwarded only when lifecycle forwarding is enabled.
	 */
	static void onActivityStarted(final Activity theActivity) {
		ActivityTracker.onStart();
		AdNetworkManager.checkNetworks();

		if (theActivity != activity || interstitialReady == false) {
			activity = theActivity;
			initializeInterstitial(activity);
		}

		if (theActivity != activity && interstitialReady == false) {
			activity = theActivity;
			initializeInterstitial(activity);
		}

		if (activity == theActivity) {
			if (interstitialHelper != null) {
				if (InterstitialHelperBase.lifecycleEnabled) {
					InterstitialHelperBase.onStart(theActivity);
				}
			}
		}
	}

	static boolean isAdsEnabled() {
		// Quick way to turn ads off
		return true;
	}

	/**
	 * Pause reaches the helper only for the tracked activity and only when a helper exists.
	 */
	static void onActivityPaused(final Activity theActivity) {
		ActivityTracker.onPause();
		AdNetworkManager.checkNetworksAgain();

		boolean shouldHandle = (theActivity == activity);

		if (shouldHandle) {
			if (interstitialHelper != null) {
				InterstitialHelperBase.onPause(theActivity);
			}

		}
	}

	static void onActivityResumed(final Activity theActivity) {
		ActivityTracker.onResume(theActivity);
		AdNetworkManager.onResume(theActivity);

		boolean shouldHandle = (theActivity == activity);
		if (shouldHandle) {
			if (interstitialHelper != null) {
				// no interstitial work for this event
			}
		}
	}

	static void onActivityStopped(final Activity theActivity) {
		ActivityTracker.onStop(theActivity);
		AdNetworkManager.onStop(theActivity);

		boolean shouldHandle = (theActivity == activity);

		if (shouldHandle) {
			if (interstitialHelper != null) {
				// no interstitial work for this event
			}
		}
	}

	/**
	 * Only destroying the tracked activity clears it, after passing onDestroy to the helper.
	 */
	static void onActivityDestroyed(final Activity theActivity) {
		ActivityTracker.onDestroy(theActivity);
		AdNetworkManager.onDestroy(theActivity);

		if (theActivity == activity) {
			if (interstitialHelper != null) {
				interstitialHelper.onDestroy(theActivity);
			}
			activity = null;

		}
	}

	static void onActivityFocusChanged(final Activity theActivity) {
		if (theActivity == activity) {
			if (interstitialHelper != null) {
				// no interstitial work for this event
			}
		}
	}

	/**
	 * A missing expiry reads as -1, so the first call always counts as enough time. Example:
	 * expiry 1000 and now 1001 give true, while equal times give false.
	 */
	private static boolean hasEnoughTimePassed(final Activity activity) {
		final long now = System.currentTimeMillis();
		final long storedExpirationTime = activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getLong(EXPIRATION_KEY, -1);
		final boolean enoughTime = now > storedExpirationTime;
		return enoughTime;
	}

	private static void updateTimestamp(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		final long expirationTime = System.currentTimeMillis() + 5 * 60 * 1000;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(EXPIRATION_KEY, expirationTime);
		editor.apply();
	}

	private static int resetEventCount(Activity activity) {
		// nextInt(3) yields 0 to 2, so the stored count is 2, 3 or 4.
		int eventCount = new Random().nextInt(3) + 2;
		SharedPreferences prefs = activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(EVENT_COUNT_KEY, eventCount);
		editor.apply();
		return eventCount;
	}

	/**
	 * Always clears readiness first and selects a network if none is set. It initializes only when
	 * the stored expiry is less than five minutes away or already past. One failure switches
	 * networks and retries once, and readiness takes that result; outside the window readiness
	 * stays false.
	 */
	private static void initializeInterstitial(final Activity theActivity) {
		interstitialReady = false;

		if (interstitialHelper == null) {
			Log.w("AdManager", "initializeInterstitial called without any ad network selected, calling selectNextInterstitialNetwork()...");
			selectNextInterstitialNetwork();
		}

		if (interstitialHelper != null) {
			final boolean isTimeToInitialize;
			final long now = System.currentTimeMillis();
			final SharedPreferences sharedPreferences = theActivity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
			final long nextInterstitialExpiration = sharedPreferences.getLong(EXPIRATION_KEY, -1);
			final long refreshInterval = 300000L;
			final long timeToExpiration = nextInterstitialExpiration - now;
			// Example: an expiry 200000 ms away gives 200000 < 300000, so initialization runs; a
			// missing expiry of -1 gives a negative gap and also runs.
			if (timeToExpiration < refreshInterval) {
				isTimeToInitialize = true;
			} else {
				isTimeToInitialize = false;
			}
			if (isTimeToInitialize) {
				// It's time to initialize
				boolean success = interstitialHelper.initializeInterstitial(theActivity);
				if (!success) {
					Log.w("AdManager", "Initialize failed, calling selectNextInterstitialNetwork");
					selectNextInterstitialNetwork();
					if (interstitialHelper != null) {
						success = interstitialHelper.initializeInterstitial(theActivity);
					}

				}

				if (success) {
					interstitialReady = true;
				} else {
					interstitialReady = false;
				}
			}
		}
	}

}
