/*
 * Copies the service's playback position into seekBar and the current-time label. While playing it
 * reposts activity.seekUpdater one second later, so the updates stop once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater11 implements Runnable {
    ProgressUpdater11(Audio52296 audio) {
        activity = audio;
    }

    @Override
    public final void run() {
        if(activity.audioService != null)
            if(activity.seekBar != null) {
                int i = activity.audioService.getCurrentPosition();
                // A position of -1 is shown as 0:00; any other position is turned into text by
                // access$3000.
                if(i != -1) {
                    activity.seekBar.setProgress(i);
                    Audio52296.access$5600(activity, Audio52296.access$3000(i));
                } else {
                    activity.seekBar.setProgress(i);
                    Audio52296.access$5600(activity, "0:00");
                }
                if(activity.audioService.isPlaying())
                    activity.seekBar.postDelayed(activity.seekUpdater, 1000L);
            } else {
                // With no seek bar it calls access$3900 and posts nothing further.
                Audio52296.access$3900();
            }
    }

    final Audio52296 activity;
}
