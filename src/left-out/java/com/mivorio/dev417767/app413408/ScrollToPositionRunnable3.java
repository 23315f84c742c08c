/*
 * On run, moves the scroll view to x 0 and the activity's current infoScrollY, which is read at
 * run time rather than captured at construction.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable3 implements Runnable {
   final Audio52127 audio;
   final ScrollView scrollView;

   ScrollToPositionRunnable3(Audio52127 audio, ScrollView scrollView) {
      this.audio = audio;
      this.scrollView = scrollView;
   }

   @Override
   public final void run() {
	   this.scrollView.scrollTo(0, this.audio.infoScrollY);
   }
}
