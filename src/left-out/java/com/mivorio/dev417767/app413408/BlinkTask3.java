/*
 * Each run applies the current blinkVisible flag to the player's blink view, then flips the flag,
 * so repeated runs alternate visible and invisible.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkTask3 implements Runnable
{
    final Audio52102 player;
	BlinkTask3(Audio52102 player)
	{
	    this.player = player;
	}
	
	@Override
	public final void run()
	{
		if (player.blinkView != null)
		{
			if (player.blinkVisible)
				player.blinkView.setVisibility(View.VISIBLE);
			else
				player.blinkView.setVisibility(View.INVISIBLE);
			player.blinkVisible = !player.blinkVisible;
		}
	}
}
