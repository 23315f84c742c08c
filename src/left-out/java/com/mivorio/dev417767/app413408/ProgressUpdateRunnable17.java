/*
 * Copies the playback service's current position to the Audio52289 progress bar and time label.
 * While playback continues, it reposts the progress runnable one second later.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable17 implements Runnable
{
    final Audio52289 activity;
    
    ProgressUpdateRunnable17(final Audio52289 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (this.activity.audioService != null) {
            if (this.activity.progressBar != null) {
                final int position = this.activity.audioService.getCurrentPosition();
                // A position of -1 is shown as 0:00 instead of being formatted, though the bar is
                // still given -1.
                if (position != -1) {
                    this.activity.progressBar.setProgress(position);
                    this.activity.updateTimeText(Audio52289.access$3000(position));
                }
                else {
                    this.activity.progressBar.setProgress(position);
                    this.activity.updateTimeText("0:00");
                }
                if (this.activity.audioService.isPlaying()) {
                    // Posts activity.progressRunnable, not this object. The loop goes on only
                    // while playing, and once playback stops nothing reposts until the runnable is
                    // posted again.
                    this.activity.progressBar.postDelayed(this.activity.progressRunnable, 1000L);
                }
            }
            else {
                Audio52289.access$3900();
            }
        }
    }
}
