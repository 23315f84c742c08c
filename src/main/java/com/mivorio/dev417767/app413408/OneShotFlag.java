package com.mivorio.dev417767.app413408;

/**
 * A flag that can be set once and then queried
 */
public final class OneShotFlag implements Preparable {
	/**
	 * Starts false and only ever changes to true; nothing here clears it.
	 */
	private boolean done;
	
	/**
	 * Sets this flag to ready
	 */
	@Override
	public final void prepare() {
		// Calling this again has no further effect.
		done = true;
	}

	/**
	 * Indicates whether this flag has been set to ready yet 
	 * @return the ready status of this flag
	 */
	@Override
	public final boolean isReady() {
		return done;
	}
}
