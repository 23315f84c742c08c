package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class MainSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Audio52299 activity;

    MainSeekBarListener(Audio52299 instance) {
        activity = instance;
    }

    /**
     * Will seek the current track, based on how far the user pulled the seek bar handle.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, so progress updates from the progress runnable do not loop back
        // into seekTo.
        if (fromUser && activity.audioService != null) {
            if (activity.canSeek()) {
                activity.audioService.seekTo(progress);
            }
            // The elapsed text follows the drag even when the track cannot be seeked.
            activity.setElapsedText(Audio52299.formatTime(progress));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
