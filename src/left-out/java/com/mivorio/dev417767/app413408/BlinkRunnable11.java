/*
 * Toggles a view between shown and hidden each time it runs, using the activity's shared
 * blinkVisible flag: it applies the current flag to the view, then inverts the flag for the next
 * run.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable11 implements Runnable {
   final Audio52145 activity;

   BlinkRunnable11(Audio52145 activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // With no view yet, nothing is changed and the flag keeps its value.
      if(this.activity.blinkView != null) {
         if(this.activity.blinkVisible) {
            this.activity.blinkView.setVisibility(0);
         } else {
            this.activity.blinkView.setVisibility(4);
         }

         // The flag is flipped only after being applied. True shows the view now (0 is VISIBLE),
         // and the next run hides it (4 is INVISIBLE).
         Audio52145 owner = this.activity;
         boolean wasVisible = this.activity.blinkVisible;
         boolean nowVisible = false;
         if(!wasVisible) {
            nowVisible = true;
         }

         owner.blinkVisible = nowVisible;
      }

   }
}
