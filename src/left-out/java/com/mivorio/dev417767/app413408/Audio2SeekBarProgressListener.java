/*
 * Relays user drags of Audio52142's seek bar to the audio service and refreshes the elapsed-time
 * text; the start and end of touch tracking need no handling.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class Audio2SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final Audio52142 activity;

    Audio2SeekBarProgressListener(Audio52142 audio52142) {
        this.activity = audio52142;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls report fromUser as false and are ignored here, so
        // periodic progress updates never feed back into seekTo.
        if (fromUser && this.activity.audioService != null) {
            if (this.activity.canSeek()) {
                this.activity.audioService.seekTo(progress);
            }
            // The time text follows the thumb even when canSeek() refuses the seek.
            Audio52142.access$5600(this.activity, Audio52142.access$3000(progress));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar arg0) {
    }
}
