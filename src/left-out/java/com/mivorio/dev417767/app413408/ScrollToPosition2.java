/*
 * Scrolls the given ScrollView vertically to the owner's infoScrollY, read when run rather than
 * when built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPosition2 implements Runnable {

	final Audio57204 player;
	final ScrollView scrollView;
	
	ScrollToPosition2(Audio57204 player, ScrollView scrollView) {
		this.player = player;
		this.scrollView = scrollView;
	}
	
	@Override
	public void run() {
		scrollView.scrollTo(0, player.infoScrollY);
	}
	
}
