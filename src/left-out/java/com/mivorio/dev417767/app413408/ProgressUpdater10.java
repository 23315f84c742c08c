/*
 * Sets the Audio52292 progress bar from the service position and reposts audio.progressUpdater
 * every 1000 ms while the service is playing. The loop stops on pause or stop until something
 * posts it again.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater10 implements Runnable {
    final Audio52292 audio;
    
    ProgressUpdater10(final Audio52292 audio) {
        this.audio = audio;
    }
    
    public void run() {
        if (audio.service != null) {
            if (audio.progressBar != null) {
                int position = audio.service.getPosition();
                // For -1 the bar still receives -1, but access$5600 gets a fixed "0:00" instead of
                // a converted position.
                if (position != -1) {
                    audio.progressBar.setProgress(position);
                    Audio52292.access$5600(audio, Audio52292.access$3000(position));
                } else {
                    audio.progressBar.setProgress(position);
                    Audio52292.access$5600(audio, "0:00");
                }
                if (audio.service.isPlaying()) {
                    // Reposts the instance stored in audio.progressUpdater, not this object.
                    audio.progressBar.postDelayed(audio.progressUpdater, 1000);
                }
            } else {
                Audio52292.access$3900();
            }
        }
    }
}
