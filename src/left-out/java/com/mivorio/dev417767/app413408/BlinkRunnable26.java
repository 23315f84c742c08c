/*
 * Each run flips the current-time view between visible and invisible, so repeated runs make it
 * blink. Nothing happens while the view is null.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable26 implements Runnable {
  final Audio52298 activity;
  
  BlinkRunnable26(Audio52298 activity) {
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    if (this.activity.timeCurrentView != null) {
      if (this.activity.blinkVisible) {
        this.activity.timeCurrentView.setVisibility(0);
      } else {
        this.activity.timeCurrentView.setVisibility(4);
      }
      this.activity.blinkVisible = !this.activity.blinkVisible;
    }
  }
}
