/*
 * Updates the progress bar and position label from the audio service's position. It reposts
 * progressUpdater one second later only while playback is active, so the cycle ends when playback
 * is not active. Without a bar it rebuilds the player views instead, and without a service it does
 * nothing.
 */
package com.mivorio.dev417767.app413408;

final class Audio52291ProgressUpdater implements Runnable {
    final Audio52291 audioActivity;

    Audio52291ProgressUpdater(Audio52291 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void run() {
        if (audioActivity.audioService != null) {
            if (audioActivity.progressBar != null) {  
                int currentPosition = audioActivity.audioService.getPosition();
                // A position of -1 still goes to the bar unchanged, but the label shows 0:00
                // rather than formatTime output.
                if (currentPosition != -1) {
                    audioActivity.progressBar.setProgress(currentPosition);
                    audioActivity.setPositionText(Audio52291.formatTime(currentPosition));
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
