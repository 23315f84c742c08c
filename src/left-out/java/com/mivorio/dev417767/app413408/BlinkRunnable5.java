/*
 * Toggles a view between visible and invisible on each run, using the activity's shared
 * blinkShowNext flag to decide which state comes next.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable5 implements Runnable {
   final Audio52128 activity;

   BlinkRunnable5(Audio52128 audio) {
      this.activity = audio;
   }

   public final void run() {
      if(this.activity.blinkView != null) {
         if(this.activity.blinkShowNext) {
        	 this.activity.blinkView.setVisibility(View.VISIBLE);
         } else {
        	 this.activity.blinkView.setVisibility(View.INVISIBLE);
         }

         // The flag flips after the current state is applied, so consecutive runs alternate; while
         // blinkView is null neither the view nor the flag changes.
         this.activity.blinkShowNext = !this.activity.blinkShowNext;
      }

   }
}
