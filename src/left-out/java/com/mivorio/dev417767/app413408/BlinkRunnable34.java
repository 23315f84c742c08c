/*
 * Shows or hides the activity's blink view on each run and then flips the shared blinkOn flag, so
 * posting it repeatedly makes the view blink.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

@SuppressWarnings({"rawtypes", "unchecked"})
final class BlinkRunnable34 implements Runnable
{
	final Audio52330 activity;
	
	BlinkRunnable34(Audio52330 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
    {
		// Toggle the blinking view's visibility on each call
		if (activity.blinkView != null)
		{
			if (activity.blinkOn)
				activity.blinkView.setVisibility(View.VISIBLE);
			else
				activity.blinkView.setVisibility(View.INVISIBLE);
			// Flipping after applying means true shows the view now and hides it on the next run.
			activity.blinkOn = !activity.blinkOn;
		}
    }
}
