/*
 * Each run applies the activity's blinkVisible flag to blinkView, 0 being View.VISIBLE and 4
 * View.INVISIBLE, then inverts the flag so the next run shows the opposite state.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable41 implements Runnable
{
	final Audio57195 activity;

	BlinkRunnable41(Audio57195 audio)
	{
		activity = audio;
	}

	// Toggles the view between visible and invisible on each run
	public final void run()
	{
		boolean flag = false;
		// Without a blink view nothing happens and blinkVisible keeps its value.
		if (activity.blinkView != null)
		{
			if (activity.blinkVisible)
				activity.blinkView.setVisibility(0);
			else
				activity.blinkView.setVisibility(4);
			Audio57195 owner = activity;
			if (!activity.blinkVisible)
				flag = true;
			owner.blinkVisible = flag;
		}
	}
}
