/*
 * Scrolls the given ScrollView to the activity's trackInfoScrollY with x at 0. The field is read
 * when the runnable runs, not when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class LegacyScrollToPositionRunnable implements Runnable {
   final Audio52145 activity;
   final ScrollView view;

   LegacyScrollToPositionRunnable(Audio52145 activity, ScrollView view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public final void run() {
      this.view.scrollTo(0, this.activity.trackInfoScrollY);
   }
}
