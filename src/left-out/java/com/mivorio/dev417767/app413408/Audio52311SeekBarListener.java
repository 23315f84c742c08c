/*
 * Seeks Audio52311's playback service when the user drags its seek bar, and updates the time text
 * to the dragged position.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class Audio52311SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Audio52311 audio;

    Audio52311SeekBarListener(Audio52311 x0) {
        audio = x0;
    }

    /**
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(SeekBar, int, boolean)
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as those from the progress runnable, arrive with
        // fromUser false and are ignored, so they never trigger a seek.
        if (fromUser) {
            if (audio.audioService != null) {
                // The seek is skipped when the owner is not seekable, yet the time text still
                // follows the drag.
                if (audio.isSeekable()) {
                    audio.audioService.seekTo(progress);
                }
                String time = Audio52311.access$3000(progress);
                Audio52311.access$5600(audio, time);
            }
        }
    }

    /**
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(SeekBar)
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Nothing to do.
    }

    /**
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(SeekBar)
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Nothing to do.
    }
}
