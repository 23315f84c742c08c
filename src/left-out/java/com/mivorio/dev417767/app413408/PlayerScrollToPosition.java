/*
 * Scrolls the given ScrollView to the player's stored vertical offset scrollY, with the horizontal
 * offset kept at zero.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class PlayerScrollToPosition implements Runnable {
	final Audio52315 player;
	final ScrollView scrollView;

	PlayerScrollToPosition(Audio52315 player, ScrollView sv) {
		this.player = player;
		this.scrollView = sv;
	}

	@Override
	public final void run() {
		this.scrollView.scrollTo(0, player.scrollY);
	}
}
