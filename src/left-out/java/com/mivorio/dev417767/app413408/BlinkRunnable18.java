/*
 * Shows or hides the activity's blink view on each run, treating blinkVisible as the state to show
 * next, then flips that flag for the following run.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable18 implements Runnable
{
	final Audio52160 activity;

	BlinkRunnable18(Audio52160 ba)
	{
		activity = ba;
	}

	@Override
	public void run()
	{
		if (activity.blinkView != null)
		{
			if (activity.blinkVisible)
			{
				activity.blinkView.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.blinkView.setVisibility(View.INVISIBLE);
			}
			activity.blinkVisible = !activity.blinkVisible;
		}
	}
}
