package com.mivorio.dev417767.app413408;

/**
 * Picks the interstitial network to use, stepping to the next entry each time AdManager asks,
 * so a network that keeps failing hands over to the following one.
 */
final class NetworkSelector {
	private static final AdNetworkEntry[] entries = { new AdMobEntry(0, "AdMob") };
	private static int nextIndex = 0;

	static void initialize() {
		nextIndex = 0;
	}

	/**
	 * Returns a new helper for the next network in turn, or null when none is configured.
	 */
	static InterstitialHelperBase nextInterstitialHelper() {
		if (entries.length == 0) {
			return null;
		}
		// The modulo wraps the turn; with one entry every call gives AdMob.
		AdNetworkEntry entry = entries[nextIndex % entries.length];
		nextIndex++;
		// A new helper each call; nothing carries over from the one before.
		return entry.createHelper();
	}
}
