/*
 * Handles seek bar moves for Audio52125. A user move seeks the service when canSeek allows, and
 * the position text is updated either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarProgressListenerAlt
implements SeekBar.OnSeekBarChangeListener
{
SeekBarProgressListenerAlt(Audio52125 paramArg)
{
super();
activity = paramArg;
}

@Override
public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
{
// fromUser filters out setProgress calls such as the progress updater's, so they never trigger a
// seek.
if ((paramBoolean) && (activity.audioService != null))
{
if (activity.canSeek()) {
activity.audioService.seekTo(paramInt);
}
Audio52125.access$5600(activity, Audio52125.access$3000(paramInt));
}
}

@Override
public final void onStartTrackingTouch(SeekBar paramSeekBar) {}

@Override
public final void onStopTrackingTouch(SeekBar paramSeekBar) {}
    final Audio52125 activity;
}
