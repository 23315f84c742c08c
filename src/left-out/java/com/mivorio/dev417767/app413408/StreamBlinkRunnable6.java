/*
 * Toggles timeCurrentView between visible and invisible on each run, using ignoreStateChanges as
 * the blink phase and flipping it afterwards; a null view leaves the flag untouched.
 */
package com.mivorio.dev417767.app413408;

final class StreamBlinkRunnable6 implements Runnable
{
  StreamBlinkRunnable6(final Audio52073 activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    if (this.activity.timeCurrentView != null)
    {
      if (this.activity.ignoreStateChanges) {
        this.activity.timeCurrentView.setVisibility(0);
      } else {
        this.activity.timeCurrentView.setVisibility(4);
      }
      this.activity.ignoreStateChanges = (!this.activity.ignoreStateChanges);
    }
  }

  private final Audio52073 activity;
}
