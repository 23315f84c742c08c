package com.mivorio.dev417767.app413408;

/**
 * Ad event hook that AdManager initialises with its other subsystems; no network in this build
 * reports events to it.
 */
final class AdEventHandler {
	/**
	 * Does nothing, so calling it more than once, or never, changes nothing.
	 */
	static void initialize() {
	}
}
