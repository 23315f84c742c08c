/*
 * Forwards user drags on the seek bar to the playback service and keeps the elapsed-time label in
 * step; the touch start and stop callbacks do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class Audio52294SeekListener implements SeekBar.OnSeekBarChangeListener {
    final Audio52294 audio;
    Audio52294SeekListener(Audio52294 activity) { audio = activity; }

    public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
        // Changes made by code, not the user, are ignored.
        if(fromUser && audio.service != null) {
            if(audio.canSeek()) audio.service.seekTo(value);
            // The label follows the drag even when canSeek refuses the seek.
            audio.setElapsedTimeText(Audio52294.formatTime(value));
        }
    }

    public void onStartTrackingTouch(SeekBar bar) { }

    public void onStopTrackingTouch(SeekBar bar) { }
}
