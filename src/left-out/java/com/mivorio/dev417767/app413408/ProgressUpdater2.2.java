/*
 * Updates Audio57215's progress bar and time text from the service. While playing, it reposts
 * activity.progressRunnable after 1000 ms. Without a bar it calls refreshState instead.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater2 implements Runnable { final Audio57215 activity; ProgressUpdater2(Audio57215 playerActivity) { activity = playerActivity; } @Override public final void run() {
   if (activity.service != null) { if (activity.progressBar != null) { int position = activity.service.getPosition();
      // A position of -1 still reaches the bar unchanged, but the text reads 0:00.
      if (position != -1) { activity.progressBar.setProgress(position); activity.setTimeText(Audio57215.formatTime(position)); }
      else { activity.progressBar.setProgress(position); activity.setTimeText("0:00"); }
      // Once playback stops, the repost chain ends until the runnable is posted again.
      if (activity.service.isPlaying()) activity.progressBar.postDelayed(activity.progressRunnable, 1000);
     } else activity.refreshState(); } } }
