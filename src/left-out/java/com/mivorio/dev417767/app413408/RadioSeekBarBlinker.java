package com.mivorio.dev417767.app413408;

import android.view.View;

// Toggles the visibility of the blinking view on each run.
final class RadioSeekBarBlinker implements Runnable {
	final Audio52316 player;

	RadioSeekBarBlinker(Audio52316 player) {
		this.player = player;
	}

	@Override
	public final void run() {
		// Does nothing until a blink view exists.
		if (player.blinkView != null) {
			if (player.blinkVisible)
				player.blinkView.setVisibility(View.VISIBLE);
			else
				player.blinkView.setVisibility(View.INVISIBLE);
			// Flipped after each run, so repeated posts make the view blink.
			player.blinkVisible = !player.blinkVisible;
		}
	}
}
