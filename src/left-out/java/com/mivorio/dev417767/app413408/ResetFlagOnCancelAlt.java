/*
 * Dialog cancel listener that sets the player's showingTrackInfo to false, undoing the true the
 * track-info callbacks set before showDialog (2).
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetFlagOnCancelAlt implements DialogInterface.OnCancelListener
{
private final Audio57236 player;

ResetFlagOnCancelAlt (final Audio57236 _player)
{
player = _player;

return;
}

public final void onCancel (final DialogInterface dialog)
{
player.showingTrackInfo = false;

return;
}
}
