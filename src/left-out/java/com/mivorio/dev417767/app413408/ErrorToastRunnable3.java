/*
 * Removes dialog 3 and shows a long toast saying track info could not be obtained, with the audio
 * object as context.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ErrorToastRunnable3 implements Runnable
{
private final Audio57235 audio;

ErrorToastRunnable3 (final Audio57235 _audio)
{
audio = _audio;

return;
}

public final void run ()
{
audio.removeDialog (3);
Toast.makeText (audio, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show ();

return;
}
}
