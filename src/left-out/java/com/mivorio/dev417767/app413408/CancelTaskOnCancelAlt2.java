/*
 * On dialog cancel, if the player has a track-info loader, it cancels that loader, clears the
 * track info, releases the loader and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancelAlt2 implements DialogInterface.OnCancelListener
{
private final Audio57236 player;

CancelTaskOnCancelAlt2 (final Audio57236 _player)
{
player = _player;

return;
}

public final void onCancel (final DialogInterface dialog)
{
if (player.trackInfoLoader != null)
	{
	player.trackInfoLoader.cancel (true);
	player.clearTrackInfo ();
	player.releaseTrackInfoLoader ();
	player.removeDialog (3);
	}

return;
}
}
