package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

/**
 * One network's full-screen ad as AdManager drives it. The statics record the audio paused while
 * an ad covers the screen, so InterstitialAdListener can resume it when the ad closes.
 */
abstract class InterstitialHelperBase {
	/**
	 * When true, AdManager forwards activity starts to onStart; no network in this build needs it.
	 */
	static boolean lifecycleEnabled = false;
	/**
	 * Statics, shared by every helper; only one ad covers the screen at a time.
	 */
	static Context adContext;
	static boolean pausedAudio;
	static Parcelable pausedItem;

	/**
	 * Prepares (requests) an ad; false when this network cannot be used.
	 */
	abstract boolean initializeInterstitial(Activity activity);

	abstract boolean isReady();

	/**
	 * Shows the ad and runs onDone once it is closed, or runs onDone at once when nothing shows.
	 */
	abstract boolean showInterstitial(Activity activity, Runnable onDone);

	void onDestroy(Activity activity) {
	}

	static void onStart(Activity activity) {
	}

	static void onPause(Activity activity) {
	}

	/**
	 * The ad is gone: audio no longer counts as paused for it.
	 */
	static void resumeAudio(Context context) {
		// Only the flag is cleared; adContext and pausedItem keep their values.
		pausedAudio = false;
	}
}
