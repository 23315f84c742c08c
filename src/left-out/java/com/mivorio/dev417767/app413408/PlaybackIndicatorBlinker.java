package com.mivorio.dev417767.app413408;

/**
 * Each run flips the indicator once, so repeated posting makes it blink.
 */
final class PlaybackIndicatorBlinker implements Runnable {

	final Audio52079    screen;     // the audio screen which started the blinker

	/**
	 * Creates the PlaybackIndicatorBlinker which will manage visibility of
	 * the Live indicator graphic, and associates it with the given
	 * audio screen.
	 *
	 * @param	owner	the audio screen which owns the blinker
	 */
	PlaybackIndicatorBlinker(Audio52079 owner){ screen = owner; }

	/**
	 * Runnable method for the PlaybackIndicatorBlinker.
	 *
	 * The method shows or hides the "Live" indicator graphic depending on the current
	 * state of the blinker variable, and then flips the value to set up the next toggle.
	 */
	public final void run(){
		if (screen.indicator != null){
			if (screen.blinkOn){ screen.indicator.setVisibility(android.widget.ImageView.VISIBLE); }
			else { screen.indicator.setVisibility(android.widget.ImageView.INVISIBLE); }
			// The flag flips only while an indicator exists, so a missing view leaves the phase
			// where it was.
			screen.blinkOn = !screen.blinkOn;
		}
	}
}
