/*
 * Each run applies the activity's blinkVisible flag to blinkView, then inverts the flag, so
 * repeated runs alternate between visible and invisible.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable9 implements Runnable {
  final Audio52140 activity;

  BlinkRunnable9(Audio52140 activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // With no blinkView nothing changes, not even the flag.
    if (activity.blinkView != null) {
      if (activity.blinkVisible) {
        activity.blinkView.setVisibility(View.VISIBLE);
      } else {
        activity.blinkView.setVisibility(View.INVISIBLE);
      }
      activity.blinkVisible = !activity.blinkVisible;
    }
  }
}
