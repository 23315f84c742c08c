/*
 * Scrolls the given view back to the activity's savedScrollY, with the horizontal offset fixed at
 * zero.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class AudioPlayerScrollTask implements Runnable {
  final Audio52293 activity;
  final ScrollView scrollView;

  AudioPlayerScrollTask(Audio52293 audio, ScrollView sv) {
    activity = audio;
    scrollView = sv;
  }

  public final void run() {
    scrollView.scrollTo(0, activity.savedScrollY);
  }
}
