/*
 * Restores the saved vertical offset trackInfoScrollY on the given ScrollView at x 0. The field is
 * read when the runnable runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToBottomRunnable22 implements Runnable {
  final Audio52298 activity;
  final ScrollView scrollView;
  
  ScrollToBottomRunnable22(Audio52298 activity, ScrollView scrollView) {
    this.activity = activity;
    this.scrollView = scrollView;
  }
  
  @Override
  public final void run() {
    this.scrollView.scrollTo(0, this.activity.trackInfoScrollY);
  }
}
