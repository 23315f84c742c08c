/*
 * Moves the given ScrollView to the Audio57205's infoScrollY at the moment the runnable executes.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionPlayer implements Runnable {

	final Audio57205 player;
	final ScrollView scrollView;
	
	ScrollToPositionPlayer(Audio57205 player, ScrollView scrollView) {
		this.player = player;
		this.scrollView = scrollView;
	}
	
	@Override
	public void run() {
		scrollView.scrollTo(0, player.infoScrollY);
	}
	
}
