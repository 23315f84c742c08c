/*
 * Dialog click listener that sets the player's showingTrackInfo flag to false, whatever button
 * index it receives.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetFlagOnClickAlt implements DialogInterface.OnClickListener
{
private final Audio57236 player;

ResetFlagOnClickAlt (final Audio57236 _player)
{
player = _player;

return;
}

public final void onClick (final DialogInterface dialog, final int which)
{
player.showingTrackInfo = false;

return;
}
}
