/*
 * Refreshes the activity's progress bar and time label from the audio service's position. While
 * the service is playing, it posts the activity's progressRunnable again one second later, which
 * keeps the refresh going.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater6 implements Runnable {
    final Audio52146 activity;
    
    ProgressUpdater6(Audio52146 activity){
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
                    Audio52146.setTimeLabel(activity, Audio52146.formatTime(position));
                }
                else{
                    this.activity.progressBar.setProgress(position);
                    Audio52146.setTimeLabel(activity, "0:00");
                }
                
                if (this.activity.audioService.isPlaying()){
                    this.activity.progressBar.postDelayed(this.activity.progressRunnable, 1000L);
                }
            }
            else{
                // With no progress bar it calls syncPlaybackState and posts nothing.
                Audio52146.syncPlaybackState();
            }
        }
    }
}
