/*
 * Refreshes an Audio51641's seek bar and position label from the audio service's current position,
 * and reposts activity.progressRunnable after 1000 ms while the service is still playing.
 */
package com.mivorio.dev417767.app413408;

final class AudioLegacyProgressUpdateTask implements Runnable {
  final Audio51641 activity;

  AudioLegacyProgressUpdateTask(Audio51641 audio) {
    activity = audio;
  }

  public final void run() {
    if (activity.audioService != null) {
      if (activity.seekBar != null) {
        final int curPos = activity.audioService.getPosition();
        if (curPos != -1) {
          activity.seekBar.setProgress(curPos);
          activity.setPositionText(Audio51641.formatTime(curPos));
        }
        else {
          activity.seekBar.setProgress(curPos);
          activity.setPositionText("0:00");
        }

        // Reposting only while playing ends the refresh loop once playback stops or pauses.
        if (activity.audioService.isPlaying())
          activity.seekBar.postDelayed(activity.progressRunnable, 1000);
      }
      else {
        activity.updateControls();
      }
    }
  }

}
