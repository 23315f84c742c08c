/*
 * Scrolls the given ScrollView to the activity's scrollPosition, read when the runnable runs
 * rather than when it is created, so the latest saved value is used.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable2 implements Runnable {
  final Audio52140 activity;
  final ScrollView scrollView;

  ScrollRunnable2(Audio52140 activity, ScrollView scrollView) {
    this.activity = activity;
    this.scrollView = scrollView;
  }

  @Override
  public final void run() {
    scrollView.scrollTo(0, activity.scrollPosition);
  }
}
