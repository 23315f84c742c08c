/*
 * Scrolls the given ScrollView vertically to the activity's scrollPosition, which is read when run
 * rather than when the runnable is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable38 implements Runnable {
  final AudioActivity activity;
  final ScrollView scrollView;

  ScrollToPositionRunnable38(AudioActivity paramAudioActivity, ScrollView paramScrollView) {
    this.activity = paramAudioActivity;
    this.scrollView = paramScrollView;
  }

  public final void run() {
    this.scrollView.scrollTo(0, this.activity.scrollPosition);
  }
}
