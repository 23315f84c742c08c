/*
 * Each run shows or hides the activity's blink view and then flips the shared flag, so repeated
 * runs make the view blink.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable51 implements Runnable
{
	final AudioListActivity2 activity;

	BlinkRunnable51(AudioListActivity2 act)
	{
		activity = act;
	}

	@Override
	public final void run()
	{
		if (activity.blinkView != null)
		{
			// 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the view's layout space.
			if (activity.blinkVisible)
				activity.blinkView.setVisibility(0);
			else
				activity.blinkView.setVisibility(4);
			activity.blinkVisible = activity.blinkVisible ^ true;
		}
	}
}
