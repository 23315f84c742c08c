package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * Drives playback from the seek bar; only changes the user makes by hand reach the service, so
 * progress set by the periodic updater does not seek back into itself.
 */
final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final Audio52289 activity;
    
    PlaybackSeekListener(final Audio52289 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // The time text follows the thumb even when seeking is refused, so the label tracks the
        // drag.
        if (fromUser && this.activity.audioService != null) {
            if (this.activity.canSeek()) {
                this.activity.audioService.seekTo(progress);
            }
            this.activity.updateTimeText(Audio52289.access$3000(progress));
        }
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
