/*
 * When run, updates the holder's activity by refreshing its seek bar and then its buttons.
 */
package com.mivorio.dev417767.app413408;

final class DelayedRefreshRunnable implements Runnable
{
	final PlayerHolder2 holder;
	
	DelayedRefreshRunnable(PlayerHolder2 holder)
	{
		this.holder = holder;
	}
	
	@Override
	public final void run()
	{
		holder.activity.updateSeekBar();
		holder.activity.updateButtons();
	}
}
