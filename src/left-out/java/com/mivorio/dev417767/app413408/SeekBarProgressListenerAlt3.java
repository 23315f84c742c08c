/*
 * Seeks the player when the user drags the seek bar, and updates the time label to the dragged
 * position.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarProgressListenerAlt3 implements SeekBar.OnSeekBarChangeListener {
    final Audio52332 owner;

    SeekBarProgressListenerAlt3(Audio52332 audio52332) {
        super();
        owner = audio52332;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean fromUser) {
        // fromUser filters out changes made by code, such as the ticker's setProgress, so those
        // never trigger a seek.
        if(fromUser && owner.audioService != null) {
            // When canSeek is false, the label still moves but the playback position does not.
            if(owner.canSeek())
                owner.audioService.seekTo(i);
            Audio52332.access$5600(owner, Audio52332.access$3000(i));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
