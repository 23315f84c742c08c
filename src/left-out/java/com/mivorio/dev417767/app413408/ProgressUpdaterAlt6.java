/*
 * Updates an Audio57219 activity's seek bar and elapsed-time label from the playback service's
 * position. While playing, it posts the activity's progressUpdater again one second later. A null
 * service makes the run do nothing.
 */
package com.mivorio.dev417767.app413408;

/**
 * {@link Runnable} that is used to update the seek bar and elapsed time
 * label during track playback.
 */
final class ProgressUpdaterAlt6 implements Runnable {
    final Audio57219 activity;

    ProgressUpdaterAlt6(final Audio57219 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(activity.audioService != null) {
            if(activity.seekBar != null) {
                final int nPos = activity.audioService.getCurrentPosition();
                // When the service reports -1, the seek bar gets -1 as is and the label reads 0:00
                // instead of a formatted time.
                if(nPos != -1) {
                    activity.seekBar.setProgress(nPos);
                    final String pos = Audio57219.access$3000(nPos);
                Audio57219.access$5600(activity, pos);
                } else {
                activity.seekBar.setProgress(nPos);
                Audio57219.access$5600(activity, "0:00");
                }
                // The one-second cycle continues only while isPlaying() is true; after a stop or
                // pause, something must post the runnable again.
                if(activity.audioService.isPlaying()) {
                    activity.seekBar.postDelayed(activity.progressUpdater, 1000);
                }
            } else {
                Audio57219.access$3900();
            }
        }
    }
}
