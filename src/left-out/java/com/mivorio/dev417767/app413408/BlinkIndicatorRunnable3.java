/*
 * Toggles the activity's indicator on each run: it applies the current indicatorVisible flag as
 * the visibility, then inverts the flag so the next run shows the opposite state.
 */
package com.mivorio.dev417767.app413408;

final class BlinkIndicatorRunnable3 implements Runnable {
   final LocalPlaybackActivity activity;

   BlinkIndicatorRunnable3(LocalPlaybackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if(activity.indicator != null) {
         boolean visible = activity.indicatorVisible;
         int visibility;
         // 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the view but keeps its layout
         // space.
         if(visible) {
            visibility = 0;
         } else {
            visibility = 4;
         }

         activity.indicator.setVisibility(visibility);
         boolean wasVisible = activity.indicatorVisible;
         boolean toggled = false;
         if(!wasVisible) {
            toggled = true;
         }

         activity.indicatorVisible = toggled;
      }
   }
}
