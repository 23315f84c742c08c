/*
 * Toggles the stream activity's current-time view between visible and invisible on each run, so
 * repeated posts make it blink.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class StreamBlinkRunnable5 implements Runnable {

	final Audio52390 activity;

	StreamBlinkRunnable5(Audio52390 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// With no view the toggle is skipped and blinkOn keeps its value.
		if (activity.currentTimeView != null)
		{
			if (activity.blinkOn)
				activity.currentTimeView.setVisibility(View.VISIBLE);
			else
				activity.currentTimeView.setVisibility(View.INVISIBLE);

			activity.blinkOn = !activity.blinkOn;
		}
	}

}
