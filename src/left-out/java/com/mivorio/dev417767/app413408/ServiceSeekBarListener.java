/*
 * Sends seek bar drags to the playback service and updates the time label. Changes made by code
 * rather than the user are ignored, as are all changes while no service is attached.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ServiceSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final Audio52102 player;
	ServiceSeekBarListener(Audio52102 player)
	{
	    this.player = player;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (fromUser && player.service != null)
		{
		    // The time label still follows the drag when the player reports it cannot seek.
		    if (player.isSeekable())
		        player.service.seekTo(progress);

			Audio52102.setTimeLabel(player, Audio52102.formatTime(progress));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
