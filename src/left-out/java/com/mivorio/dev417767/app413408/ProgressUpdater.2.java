/*
 * Updates Audio57213's progress bar and time text from the playback service. While playing, it
 * posts activity.progressRunnable again after one second. It does nothing without a service and
 * calls refreshState when there is no bar.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater implements Runnable {
  final Audio57213 activity;

  ProgressUpdater(Audio57213 playerActivity) {
    activity = playerActivity;
  }

  @Override
  public final void run() {
    if (activity.service != null) {
      if (activity.progressBar != null) {
        int position = activity.service.getPosition();
        // A position of -1 is still passed to the bar, but the text shows 0:00 instead of a
        // formatted time.
        if (position != -1) {
          activity.progressBar.setProgress(position);
          activity.setTimeText(Audio57213.formatTime(position));
        } else {
          activity.progressBar.setProgress(position);
          activity.setTimeText("0:00");
        }
        // Pausing or stopping ends the 1000 ms repost chain until something posts the runnable
        // again.
        if (activity.service.isPlaying()) {
          activity.progressBar.postDelayed(activity.progressRunnable, 1000L);
        }
      } else {
        activity.refreshState();
      }
    }
  }
}
