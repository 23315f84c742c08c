/*
 * When run, scrolls the given scroll view to the player's saved scrollPosition vertically, with
 * the horizontal offset held at zero.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ServiceScrollToPositionTask implements Runnable
{
    final Audio52102 player;
	final ScrollView scrollView;
	ServiceScrollToPositionTask(Audio52102 player, ScrollView scrollView)
	{
	    this.player = player;
		this.scrollView = scrollView;
	}
	
	@Override
	public final void run()
	{
		scrollView.scrollTo(0, player.scrollPosition);
	}
}
