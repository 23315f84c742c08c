package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Restores the track info dialog's scroll position after layout.
 */
final class ScrollRunnable15 implements Runnable 
{
	final Audio57231 player;
	
	final ScrollView scrollView;


	ScrollRunnable15(Audio57231 audioPlayer, ScrollView view)
	{
		player = audioPlayer;
		scrollView = view;
	}

	/**
	 * Scrolls the view to the player's stored track info scroll position.
	 */
	@Override
	public final void run() 
	{
		// Only the vertical offset is kept; x is always 0.
		scrollView.scrollTo(0, player.trackInfoScrollY);
	}
}
