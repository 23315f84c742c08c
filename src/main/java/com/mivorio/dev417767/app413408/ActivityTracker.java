package com.mivorio.dev417767.app413408;

import android.app.Activity;

/**
 * Lifecycle hooks AdManager forwards for the ad networks' activity tracking; no network in this
 * build tracks activities, so they do nothing.
 */
final class ActivityTracker {
	/**
	 * Every hook returns at once, so callers may call them in any order and any number of times.
	 */
	static void initialize() {
	}

	static void onStart() {
	}

	static void onPause() {
	}

	static void onResume(Activity activity) {
	}

	static void onStop(Activity activity) {
	}

	static void onDestroy(Activity activity) {
	}
}
