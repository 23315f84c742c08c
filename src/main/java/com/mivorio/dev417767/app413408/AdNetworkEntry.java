/*
 * An abstract entry that pairs an index and a name with a factory for that network's interstitial
 * helper.
 */
package com.mivorio.dev417767.app413408;

abstract class AdNetworkEntry {
	final int index;
	final String name;
	
	public AdNetworkEntry(int index, String name) {
		this.index = index;
		this.name = name;
	}

	abstract InterstitialHelperBase createHelper();
}
