/*
 * Toggles blinkView once per run by applying the current blinkVisible value and then flipping it;
 * nothing happens while there is no blinkView.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class Audio57212BlinkRunnable implements Runnable
{
	final Audio57212 activity;

	Audio57212BlinkRunnable(Audio57212 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		if(activity.blinkView != null)
		{
			if(activity.blinkVisible)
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
