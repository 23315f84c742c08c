/*
 * Flips the blink view of an Audio52125 activity between visible and invisible each time it runs.
 */
package com.mivorio.dev417767.app413408;

final class BlinkIndicatorRunnable2
implements Runnable
{
BlinkIndicatorRunnable2(Audio52125 paramArg)
{
super();
activity = paramArg;
}

@Override
public final void run()
{
if (activity.blinkView != null)
{
if (activity.blinkVisible) {
activity.blinkView.setVisibility(0);
} else {
activity.blinkView.setVisibility(4);
}
// The flag names the state the next run shows.
activity.blinkVisible = (!activity.blinkVisible);
}
}
    final Audio52125 activity;
}
