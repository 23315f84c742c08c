package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Seeks playback only for changes made by the user, so programmatic progress updates never feed
 * back into a seek.
 */
final class ProgressSeekListenerAlt implements SeekBar.OnSeekBarChangeListener {

    final Audio57223 activity;

    ProgressSeekListenerAlt(Audio57223 audio){
        super();
        activity = audio;
    }

    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser){
        if(fromUser && activity.audioService != null) {
            if(activity.canSeek()) {
                activity.audioService.seekTo(progress);
            }
            Audio57223.access$5600(activity, Audio57223.access$3000(progress));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar){
    }

    public final void onStopTrackingTouch(SeekBar seekbar){
    }
}
