/*
 * Removes dialog 3 and then shows a long toast saying track info could not be obtained, with the
 * player as context.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ErrorToastRunnableAlt implements Runnable
{
private final Audio57236 player;

ErrorToastRunnableAlt (final Audio57236 _player)
{
player = _player;

return;
}

public final void run ()
{
player.removeDialog (3);
Toast.makeText (player, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show ();

return;
}
}
