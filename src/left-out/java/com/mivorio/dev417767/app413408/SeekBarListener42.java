package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * SeekBar {@link android.widget.SeekBar.OnSeekBarChangeListener}.
 */
final class SeekBarListener42 implements SeekBar.OnSeekBarChangeListener {
    /**
     * Save the refrence to the hosting activity.
     */
    final Audio52093 activity;

    /**
     * Return a new instance.
     *
     * @param host Hosting activity reference.
     */
    SeekBarListener42(final Audio52093 host) {
        /*
         * Save the reference to the hosting activity.
         */
        this.activity = host;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar
     * , int, boolean)
     */
    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress,
                                        final boolean fromUser) {
        // Programmatic updates from the progress runnable also land here, and must not trigger a
        // seek back into the service.
        if (fromUser) {
            // Without a service there is nothing to seek and the time label is left unchanged.
            if (this.activity.audioService != null) {
                /*
                 * Seek to the requested point.
                 */
                if (this.activity.isPlaylistActive()) {
                    // A seek is sent only when the shown playlist is the one playing, so browsing
                    // another list cannot move playback.
                    this.activity.audioService.seekTo(progress);
                }

                /*
                 * Show the new progress time.
                 */
                Audio52093.setCurrentTimeText(this.activity, Audio52093.formatTime(progress));
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
     */
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    /*
     * (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
     */
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
