/*
 * Scrolls the given ScrollView to the activity's vertical offset scrollY. The value is read when
 * the runnable runs, not when it is built, so later changes to scrollY take effect.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToRunnable implements Runnable {
  final ScrollView scroller;
  final Audio57213 activity;

  ScrollToRunnable(Audio57213 playerActivity, ScrollView scrollView) {
    activity = playerActivity;
    scroller = scrollView;
  }

  @Override
  public final void run() {
    scroller.scrollTo(0, activity.scrollY);
  }
}
