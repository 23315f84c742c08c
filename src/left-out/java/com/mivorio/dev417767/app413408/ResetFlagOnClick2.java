/*
 * Dialog click listener that sets the audio object's showingTrackInfo flag to false, whichever
 * button was pressed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetFlagOnClick2 implements DialogInterface.OnClickListener
{
private final Audio57235 audio;

ResetFlagOnClick2 (final Audio57235 _audio)
{
audio = _audio;

return;
}

public final void onClick (final DialogInterface dialog, final int which)
{
audio.showingTrackInfo = false;

return;
}
}
