/*
 * Flips blinkOn on the owning Audio57205 and shows or hides its blinkView to match; it never
 * reposts itself, and a null blinkView leaves the flag unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable45 implements Runnable {

	final Audio57205 player;
	
	BlinkRunnable45(Audio57205 player) {
		this.player = player;
	}
	
	// toggles the view's visibility on each run
	@Override
	public void run() {
		if (player.blinkView != null) {
			if (player.blinkOn) {
				player.blinkView.setVisibility(View.VISIBLE);
			} else {
				player.blinkView.setVisibility(View.INVISIBLE);
			}
			player.blinkOn = !player.blinkOn;
		}
	}
	
}
