/*
 * Each run flips currentTimeView between visible (0) and invisible (4), using autoplayPending as
 * the toggle.
 */
package com.mivorio.dev417767.app413408;

final class VisibilityBlinkRunnable3
	implements Runnable
{
	final Audio52074 activity;

	VisibilityBlinkRunnable3(Audio52074 audio52074)
	{
		activity = audio52074;
	}

	public final void run()
	{
		if(activity.currentTimeView != null)
		{
			boolean nextState;
			// A true flag shows the view, and the flag is then inverted, so repeated runs
			// alternate shown and hidden.
			if(activity.autoplayPending)
				activity.currentTimeView.setVisibility(0);
			else
				activity.currentTimeView.setVisibility(4);
			if(!activity.autoplayPending)
				nextState = true;
			else
				nextState = false;
			activity.autoplayPending = nextState;
		}
	}
}
