package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * This class implements the blinking animation used when loading
 * metadata
 */
final class BlinkRunnable52 implements Runnable 
{
	/**
	 * Set once at construction; the runnable reads and flips this player's blink flag, blinkOn.
	 */
	final Audio57231 player;


	BlinkRunnable52(Audio57231 audioPlayer)
	{
		player = audioPlayer;
	}

	@Override
	public final void run() 
	{
		// When there is no time view, the flag is left unchanged, so the blink phase does not
		// advance.
		if (player.timeCurrentView != null)
		{
			if (player.blinkOn)
			{
				player.timeCurrentView.setVisibility(View.VISIBLE);
			}
			else
			{
				player.timeCurrentView.setVisibility(View.INVISIBLE);
			}

			// Flipping the flag each run alternates visible and invisible, which makes the blink.
			player.blinkOn = !player.blinkOn;
		}
	}
}
