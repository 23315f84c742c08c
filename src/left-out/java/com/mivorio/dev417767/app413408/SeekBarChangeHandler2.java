package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * {@link SeekBar.OnSeekBarChangeListener} implementation that handles user
 * requests to change the playback position by moving the seek bar.
 */
final class SeekBarChangeHandler2 implements SeekBar.OnSeekBarChangeListener {
    /** Reference to the parent activity */
    final Audio57218 activity;

    /**
     * Creates a new {@link SeekBarChangeHandler2} instance
     * @param activity Reference to the parent activity
     */
    SeekBarChangeHandler2(final Audio57218 activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onProgressChanged(
        final SeekBar seekBar, int progress, boolean fromUser
    ) {
        // Only changes made by the user are handled. The setProgress calls from the progress
        // updater also arrive here with fromUser false and are ignored.
        if(fromUser && activity.audioService != null) {
            // When seeking is not allowed the label still shows the dragged time, even though
            // playback does not move.
            if(activity.canSeek()) { activity.audioService.seekTo(progress); }
            final String sTime = Audio57218.access$3000(progress);
            Audio57218.access$5600(activity, sTime);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
