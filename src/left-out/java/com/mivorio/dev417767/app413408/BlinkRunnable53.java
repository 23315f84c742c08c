/*
 * Each run shows or hides the player's blink view according to blinkVisible and then flips that
 * flag, so the flag names the next state; nothing happens without a blink view.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable53 implements Runnable
{
private final Audio57236 player;

BlinkRunnable53 (final Audio57236 _player)
{
player = _player;

return;
}

public final void run ()
{
if (player.blinkView != null)
	{
	if (player.blinkVisible)
		{player.blinkView.setVisibility (View.VISIBLE);}
	else
		{player.blinkView.setVisibility (View.INVISIBLE);}

	player.blinkVisible = !player.blinkVisible;
	}

return;
}
}
