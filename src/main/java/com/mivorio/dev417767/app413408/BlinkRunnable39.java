package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Toggles current-time visibility on each run (VISIBLE while blinkOn is true, INVISIBLE
 * otherwise), then flips blinkOn.
 */
final class BlinkRunnable39
	implements Runnable
{
	BlinkRunnable39(Audio52892 activity)
	{
        super();
		this.activity = activity;
	}

	public final void run()
	{
		boolean flipped = false;
		if (activity.timeCurrent != null)
		{
			if (activity.blinkOn)
			    activity.timeCurrent.setVisibility(View.VISIBLE);
			else
			    activity.timeCurrent.setVisibility(View.INVISIBLE);
			if (!activity.blinkOn)
			    flipped = true;
			activity.blinkOn = flipped;
		}
	}

	private final Audio52892 activity;
}
