/*
 * Handles seek bar changes for AudioActivity. User-made changes seek the service when canSeek is
 * true, and the time label is updated from the new position regardless.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener20 implements SeekBar.OnSeekBarChangeListener {
    final AudioActivity activity;

    SeekBarListener20(AudioActivity audioActivity) {
        activity = audioActivity;
    }

    public final void onProgressChanged(SeekBar seekBar, int p, boolean fromuser) {
        // Changes from setProgress calls arrive with fromuser false and are ignored, so
        // programmatic updates never trigger a seek.
        if (fromuser && activity.service != null) {
            if (activity.canSeek()) {
                activity.service.seekTo(p);
            }
            activity.setTimeLabel(activity.formatTime(p));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
