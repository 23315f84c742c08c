/*
 * Sets the seek bar and current time text from the audio service's position. It posts the
 * activity's seekBarUpdateRunnable again after 1000 ms while the service is playing. With no
 * service it does nothing.
 */
package com.mivorio.dev417767.app413408;

final class StreamProgressUpdater7 implements Runnable
{
  StreamProgressUpdater7(final Audio52073 activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    if (this.activity.audioService != null) {
      if (this.activity.seekBar != null)
      {
        int pos = this.activity.audioService.getCurrentPosition();
        // A position of -1 still goes to the seek bar, but the text reads "0:00".
        if (pos != -1)
        {
          this.activity.seekBar.setProgress(pos);
          Audio52073.setCurrentTimeText(this.activity, Audio52073.formatTime(pos));
        }
        else
        {
          this.activity.seekBar.setProgress(pos);
          Audio52073.setCurrentTimeText(this.activity, "0:00");
        }
        if (this.activity.audioService.isPlaying()) {
          this.activity.seekBar.postDelayed(this.activity.seekBarUpdateRunnable, 1000L);
        }
      }
      else
      {
        // With no seek bar, the static updateSeekBar takes over, and nothing is posted here.
        Audio52073.updateSeekBar();
      }
    }
  }

  private final Audio52073 activity;
}
