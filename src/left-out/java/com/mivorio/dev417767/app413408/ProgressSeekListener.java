/*
 * Seeks the playback service as the user drags the seek bar. The position text is updated even
 * when the track can't be seeked.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final Audio52116 audioActivity;

    ProgressSeekListener(Audio52116 activity) {
        audioActivity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as setProgress from the progress updaters, are ignored, so
        // they never trigger a seek.
        if(fromUser && audioActivity.audioService != null) {
            if(audioActivity.isSeekable()) {
                audioActivity.audioService.seekTo(progress);
            }
            Audio52116.access$5600(audioActivity, Audio52116.access$3000(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
