/*
 * Forwards user drags on the seek bar to the audio service and updates the time label. Progress
 * set from code arrives with fromUser false and is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener33 implements SeekBar.OnSeekBarChangeListener {
    final Audio57210 activity;
    
    SeekBarListener33(Audio57210 activity) {
        this.activity = activity;
    }
    
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser && activity.audioService != null) {
            // The label follows the drag even when canSeek is false, so it can then show a time
            // that playback never moved to.
            if(activity.canSeek()) {
                activity.audioService.seekTo(progress);
            }
            Audio57210.access$5600(activity, Audio57210.access$3000(progress));
        }
    }
    
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
