/*
 * Scrolls the given scroll view to the activity's stored infoScrollY with x fixed at 0; the offset
 * is read when the runnable runs, not when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable22 implements Runnable {
   final Audio52128 audio;
   final ScrollView scrollView;

   ScrollToPositionRunnable22(Audio52128 audio, ScrollView scrollView) {
      this.audio = audio;
      this.scrollView = scrollView;
   }

   @Override
   public final void run() {
	   this.scrollView.scrollTo(0, this.audio.infoScrollY);
   }
}
