/*
 * Dialog cancel listener whose only effect is setting the audio object's showingTrackInfo flag
 * back to false.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetFlagOnCancel2 implements DialogInterface.OnCancelListener
{
private final Audio57235 audio;

ResetFlagOnCancel2 (final Audio57235 _audio)
{
audio = _audio;

return;
}

public final void onCancel (final DialogInterface dialog)
{
audio.showingTrackInfo = false;

return;
}
}
