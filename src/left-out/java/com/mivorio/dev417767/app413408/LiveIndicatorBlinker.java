package com.mivorio.dev417767.app413408;

/**
 * Each run flips the indicator once, so repeated posting makes it blink.
 */
final class LiveIndicatorBlinker implements Runnable {

	final Audio52078    screen;     // the audio screen which started the blinker

	/**
	 * Creates the LiveIndicatorBlinker which will manage visibility of
	 * the Live indicator graphic, and associates it with the given
	 * audio screen.
	 *
	 * @param	owner	the audio screen which owns the blinker
	 */
	LiveIndicatorBlinker(Audio52078 owner){ screen = owner; }

	/**
	 * Runnable method for the LiveIndicatorBlinker.
	 *
	 * The method shows or hides the "Live" indicator graphic depending on the current
	 * state of the blinker variable, and then flips the value to set up the next toggle.
	 */
	public final void run(){
		if (screen.indicator != null){
			if (screen.blinkOn){ screen.indicator.setVisibility(android.widget.ImageView.VISIBLE); }
			else { screen.indicator.setVisibility(android.widget.ImageView.INVISIBLE); }
			// The flag flips only while an indicator exists.
			screen.blinkOn = !screen.blinkOn;
		}
	}
}
