/*
 * Performs one blink step for Audio52161: blinkVisible picks the visibility applied now and is
 * then inverted, so repeated runs alternate visible and invisible.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnableAlt3 implements Runnable
{
	final Audio52161 activity;

	BlinkRunnableAlt3(Audio52161 ba)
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
