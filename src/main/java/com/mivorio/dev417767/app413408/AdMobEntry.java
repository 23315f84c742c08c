/*
 * An entry whose createHelper builds a new InterstitialAdHolder, with a fixed ad unit id, on every
 * call.
 */
package com.mivorio.dev417767.app413408;

final class AdMobEntry extends AdNetworkEntry {
	AdMobEntry(int index, String name) {
		super(index, name);
	}

	@Override
	final InterstitialHelperBase createHelper() {
		return new InterstitialAdHolder("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	}
}
