package com.mivorio.dev417767.app413408;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob interstitial for one ad unit: requests an ad, shows it when loaded and runs the pending
 * launch when it is dismissed.
 */
final class InterstitialAdHolder extends InterstitialHelperBase {
	private final String adUnitId;
	InterstitialAd interstitialAd;
	private boolean loading = false;
	private Runnable pendingLaunch;

	InterstitialAdHolder(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	@Override
	final boolean initializeInterstitial(Activity activity) {
		// Created once per holder and kept until onDestroy; the listener is attached only here.
		if (interstitialAd == null) {
			interstitialAd = new InterstitialAd(activity);
			interstitialAd.setAdUnitId(adUnitId);
			interstitialAd.setAdListener(new InterstitialAdListener(this));
		}
		// The loading flag keeps a second request from starting while one is in flight.
		if (!loading && !interstitialAd.isLoaded()) {
			loading = true;
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
		// Always true: this network is usable whenever it is asked.
		return true;
	}

	@Override
	final boolean isReady() {
		return interstitialAd != null && interstitialAd.isLoaded();
	}

	@Override
	final boolean showInterstitial(Activity activity, Runnable onDone) {
		// With nothing loaded, onDone still runs at once, so the caller's launch is never lost.
		if (!isReady()) {
			if (onDone != null) {
				onDone.run();
			}
			return false;
		}
		pendingLaunch = onDone;
		adContext = activity;
		interstitialAd.show();
		return true;
	}

	@Override
	final void onDestroy(Activity activity) {
		interstitialAd = null;
		loading = false;
	}

	final void onLoadFinished() {
		loading = false;
	}

	/**
	 * The failed ad is already dropped; the next initializeInterstitial requests a new one.
	 */
	final void onLoadFailed() {
	}

	final void onAdDismissed() {
		// Cleared before running, so a launch runs at most once per show.
		Runnable launch = pendingLaunch;
		pendingLaunch = null;
		if (launch != null) {
			launch.run();
		}
	}
}
