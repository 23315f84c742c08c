/*
 * Toggles Audio57213's blink view between visible and invisible on each run, using the activity's
 * shared blinkOn flag to pick the state.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable implements Runnable {
  final Audio57213 activity;

  BlinkRunnable(Audio57213 playerActivity) {
    activity = playerActivity;
  }

  @Override
  public final void run() {
    if (activity.blinkView != null) {
      if (activity.blinkOn) {
        activity.blinkView.setVisibility(View.VISIBLE);
      } else {
        activity.blinkView.setVisibility(View.INVISIBLE);
      }
      // Flipping after applying means blinkOn always holds the visibility the next run will set;
      // while the view is null the flag stays unchanged.
      activity.blinkOn = !activity.blinkOn;
    }
  }
}
