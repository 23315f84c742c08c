/*
 * Seek bar listener for AudioActivity: on a user drag, it seeks the playback service when canSeek
 * allows, and it updates the time text either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener32 implements SeekBar.OnSeekBarChangeListener {
        final AudioActivity activity;

        SeekBarListener32(final AudioActivity activitya) {
            activity = activitya;
        }

        public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            // Ignoring changes made in code keeps the progress updater's setProgress calls from
            // causing seeks.
            if (fromUser && activity.audioService != null) {
                if (activity.canSeek())
                    activity.audioService.seekTo(progress);
                AudioActivity.access$5600(activity, AudioActivity.access$3000(progress));
            }
        }

        /**
         * Seeking happens on each progress change, so touch start and stop need no handling.
         */
        public final void onStartTrackingTouch(final SeekBar seekBar) {}

        public final void onStopTrackingTouch(final SeekBar seekBar) {}
    }
