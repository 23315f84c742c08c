/*
 * Updates the playback progress bar and position label from the audio service. It reposts
 * progressUpdater on the bar one second later while playback is active, so the updates stop once
 * playback is not active. Without a progress bar it asks the activity to rebuild its player views
 * instead, and without a service it does nothing.
 */
package com.mivorio.dev417767.app413408;

final class Audio52290ProgressUpdater implements Runnable {
    final Audio52290 audioActivity;

    Audio52290ProgressUpdater(Audio52290 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void run() {
        if (audioActivity.audioService != null) {
            if (audioActivity.progressBar != null) {  
                int currentPosition = audioActivity.audioService.getPosition();
                // A position of -1 is passed to the bar as is, but the label shows the fixed text
                // 0:00 instead of a formatted time.
                if (currentPosition != -1) {
                    audioActivity.progressBar.setProgress(currentPosition);
                    audioActivity.setPositionText(Audio52290.formatTime(currentPosition));
                } else {
                    audioActivity.progressBar.setProgress(currentPosition);
                    audioActivity.setPositionText("0:00");
                }
                if (audioActivity.audioService.isPlaybackActive()) {
                    audioActivity.progressBar.postDelayed(audioActivity.progressUpdater, 1000);
                }
            } else {
                audioActivity.refreshPlayerViews();
            } 
        }
    }
}
