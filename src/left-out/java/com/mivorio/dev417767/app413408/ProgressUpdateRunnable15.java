package com.mivorio.dev417767.app413408;

/**
 * Runnable to update progress bar during playback.
 */
final class ProgressUpdateRunnable15 implements Runnable {
    final Audio52165 activity;
    
    ProgressUpdateRunnable15(final Audio52165 activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.audioService == null) {
            // Don't do anything if service is null
        } else if (activity.progressBar != null) {
            // Update progress bar
            final int position = activity.audioService.getPosition();
            // A position of -1 means no position; the bar is still set but the label shows 0:00.
            if (position != -1) {
                activity.progressBar.setProgress(position);
                Audio52165.setTimeText(activity, Audio52165.formatTime(position));
            } else {
                activity.progressBar.setProgress(position);
                Audio52165.setTimeText(activity, "0:00");
            }
            
            // Continue updating if playing
            if (activity.audioService.isPlaying()) {
                activity.progressBar.postDelayed(activity.progressRunnable, 1000L);
            }
        } else {
            // No progress bar available; refresh the UI
            Audio52165.refreshUi();
        }
    }
}
