/*
 * When the dialog is cancelled with a track-info loader running, cancels the loader, clears the
 * gathered info, releases the loader and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancel5 implements DialogInterface.OnCancelListener
{
private final Audio57235 audio;

CancelTaskOnCancel5 (final Audio57235 _audio)
{
audio = _audio;

return;
}

public final void onCancel (final DialogInterface dialog)
{
if (audio.trackInfoLoader != null)
	{
	audio.trackInfoLoader.cancel (true);
	audio.clearTrackInfo ();
	audio.releaseTrackInfoLoader ();
	audio.removeDialog (3);
	}

return;
}
}
