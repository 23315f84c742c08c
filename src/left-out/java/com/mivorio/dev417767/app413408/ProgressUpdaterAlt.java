/*
 * Refreshes the Audio52147 progress bar and time label from the audio service's position. While
 * the service is playing, it posts progressRunnable again one second later, which keeps the
 * updates repeating.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdaterAlt implements Runnable {
    final Audio52147 activity;
    
    ProgressUpdaterAlt(Audio52147 activity){
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (this.activity.audioService != null){
            if (this.activity.progressBar != null){
                int position = this.activity.audioService.getPosition();
                // A position of -1 means there is none: the bar still receives -1 and the label
                // shows 0:00.
                if (position != -1){
                    this.activity.progressBar.setProgress(position);
                    Audio52147.setTimeLabel(activity, Audio52147.formatTime(position));
                }
                else{
                    this.activity.progressBar.setProgress(position);
                    Audio52147.setTimeLabel(activity, "0:00");
                }
                
                if (this.activity.audioService.isPlaying()){
                    this.activity.progressBar.postDelayed(this.activity.progressRunnable, 1000L);
                }
            }
            else{
                // With no progress bar it calls syncPlaybackState and posts nothing.
                Audio52147.syncPlaybackState();
            }
        }
    }
}
