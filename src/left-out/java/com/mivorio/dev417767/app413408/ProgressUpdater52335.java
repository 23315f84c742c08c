/*
 * Copies the playback position into the seek bar and time label of Audio52335. While playback runs
 * it posts the activity's progressUpdater on the seek bar again after one second. The result is a
 * once-a-second tick that ends by itself when playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater52335 implements Runnable
{
    final Audio52335 audio;

    ProgressUpdater52335(Audio52335 audio)
    {
        this.audio = audio;
    }

    public final void run()
    {
        if (this.audio.audioService == null) return;
        if (this.audio.seekBar != null)
        {
            int position = this.audio.audioService.getPosition();
            // A position of -1 is still written to the bar, but the label shows 0:00 instead of a
            // formatted time.
            if (position != -1)
            {
                this.audio.seekBar.setProgress(position);
                this.audio.updateTimeText(Audio52335.formatTime(position));
            }
            else
            {
                this.audio.seekBar.setProgress(position);
                this.audio.updateTimeText("0:00");
            }
            // Keep refreshing once a second while playback runs
            if (this.audio.audioService.isPlaying())
            {
                this.audio.seekBar.postDelayed(this.audio.progressUpdater, 1000L);
            }
        }
        else
        {
            // Without a seek bar no tick is scheduled; only the playback state is refreshed.
            Audio52335.refreshPlaybackState();
        }
    }
}
