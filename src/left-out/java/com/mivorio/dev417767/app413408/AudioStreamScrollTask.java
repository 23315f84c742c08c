/*
 * Scrolls the given view back to the activity's savedScrollY, with the horizontal offset fixed at
 * zero.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class AudioStreamScrollTask implements Runnable {
  final Audio52294 activity;
  final ScrollView scrollView;

  AudioStreamScrollTask(Audio52294 audio, ScrollView sv) {
    activity = audio;
    scrollView = sv;
  }

  public final void run() {
    scrollView.scrollTo(0, activity.savedScrollY);
  }
}
