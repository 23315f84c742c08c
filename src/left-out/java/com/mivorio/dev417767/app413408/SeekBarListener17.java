/*
 * Handles seek-bar changes for Audio52316. Changes not made by the user, and changes while no
 * player is bound, are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener17 implements android.widget.SeekBar.OnSeekBarChangeListener {

    final Audio52316 activity;

    SeekBarListener17(Audio52316 audio52316) {
        activity = audio52316;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // A seek happens only if canSeek() returns true, yet the label is always updated to
        // formatTime of the new value, even when seeking is refused.
        if(!flag || activity.playerService == null) {
            
        } else {
            if(activity.canSeek())
                activity.playerService.seekTo(i);
            Audio52316.updateTimeLabel(activity, Audio52316.formatTime(i));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
