package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Listener for changes in the progress for the main progress bar.
 */
final class Audio52163SeekListener implements SeekBar.OnSeekBarChangeListener {
    private final Audio52163 activity;
    Audio52163SeekListener(Audio52163 activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
        // Only changes made by the user seek; updates set from code, such as by the progress
        // updater, are ignored, so they do not feed back into seekTo.
        if (fromuser && activity.audioService != null) {
            // Seek only when the activity allows it
            if (activity.canSeek()) {
                activity.audioService.seekTo(progress);
            }

            // Update the time display
            Audio52163.access$5600(activity, Audio52163.access$3000(progress));
        }
    }
}
