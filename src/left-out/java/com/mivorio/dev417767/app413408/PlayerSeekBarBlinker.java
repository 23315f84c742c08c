package com.mivorio.dev417767.app413408;

import android.view.View;

// Toggles the visibility of the blinking view on each run.
final class PlayerSeekBarBlinker implements Runnable {
	final Audio52315 player;

	PlayerSeekBarBlinker(Audio52315 player) {
		this.player = player;
	}

	@Override
	public final void run() {
		// No-op until a blink view exists.
		if (player.blinkView != null) {
			if (player.blinkVisible)
				player.blinkView.setVisibility(View.VISIBLE);
			else
				player.blinkView.setVisibility(View.INVISIBLE);
			// The flag flips after each run, so repeated posts alternate the view between visible
			// and invisible.
			player.blinkVisible = !player.blinkVisible;
		}
	}
}
