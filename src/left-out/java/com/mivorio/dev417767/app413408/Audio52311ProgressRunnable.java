/*
 * Copies the playback position into Audio52311's seek bar and time text. While the service is
 * still playing it reposts progressRunnable after 1000 ms, giving a once-per-second loop that ends
 * when playback stops.
 */
package com.mivorio.dev417767.app413408;

final class Audio52311ProgressRunnable implements Runnable {
    final Audio52311 audio;

    Audio52311ProgressRunnable(Audio52311 x0) {
        audio = x0;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        if (audio.audioService != null) {
            if (audio.seekBar != null) {
                int position = audio.audioService.getPosition();
                // A position of -1 means no position: the bar is set to -1 and the text shows
                // 0:00.
                if (position != -1) {
                    audio.seekBar.setProgress(position);
                    String time = Audio52311.access$3000(position);
                    Audio52311.access$5600(audio, time);
                } else {
                    audio.seekBar.setProgress(position);
                    Audio52311.access$5600(audio, "0:00");
                }

                // If we are still playing repost
                if (audio.audioService.isPlaying()) {
                    audio.seekBar.postDelayed(audio.progressRunnable, 1000);
                }
            }
            else {
                // Without a seek bar, access$3900() is called instead, and no repost happens.
                Audio52311.access$3900();
            }
        }
    }
}
