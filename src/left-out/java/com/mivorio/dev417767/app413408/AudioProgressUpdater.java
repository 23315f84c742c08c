/*
 * Copies the playback service's position into the seek bar and the position text once. It reposts
 * the activity's progressUpdater every 1000 ms while the service reports playing, so the loop
 * stops by itself when playback stops.
 */
package com.mivorio.dev417767.app413408;

final class AudioProgressUpdater implements Runnable {
    final Audio52116 audioActivity;

    AudioProgressUpdater(Audio52116 activity) {
        audioActivity = activity;
    }

    @Override
    public final void run() {
        if(audioActivity.audioService != null) {
            if(audioActivity.progressBar != null) {
                int i = audioActivity.audioService.getPosition();
                // A position of -1 is still written to the bar, but the text shows "0:00" instead
                // of the result of access$3000.
                if(i != -1) {
                    audioActivity.progressBar.setProgress(i);
                    Audio52116.access$5600(audioActivity, Audio52116.access$3000(i));
                } else {
                    audioActivity.progressBar.setProgress(i);
                    Audio52116.access$5600(audioActivity, "0:00");
                }
                if(audioActivity.audioService.isPlaying()) {
                    // Posts the activity's progressUpdater field rather than this instance, so the
                    // loop continues only while that field holds an updater.
                    audioActivity.progressBar.postDelayed(audioActivity.progressUpdater, 1000);
                }
            } else {
            	Audio52116.access$3900();
            }
        }
    }
}
