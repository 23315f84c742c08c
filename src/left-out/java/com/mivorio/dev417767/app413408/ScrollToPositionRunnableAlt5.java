/*
 * Restores the ScrollView's vertical offset from activity.scrollPosition with horizontal offset 0,
 * reading the value at run time rather than at construction.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnableAlt5 implements Runnable {
   final LocalPlaybackActivity activity;
   final ScrollView scrollView;

   ScrollToPositionRunnableAlt5(LocalPlaybackActivity activity, ScrollView scrollView) {
      this.activity = activity;
      this.scrollView = scrollView;
   }

   @Override
   public final void run() {
      scrollView.scrollTo(0, activity.scrollPosition);
   }
}
