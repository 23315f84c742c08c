package com.mivorio.dev417767.app413408;

/**
 * An interface queried by the ShareActionProvider
 */
public interface ShareVisibilityCallback {
	
	/**
	 * Called by the ShareActionProvider to query this callback
	 * @return The current ready state reported to the ShareActionProvider
	 */
	public boolean isReady();
}
