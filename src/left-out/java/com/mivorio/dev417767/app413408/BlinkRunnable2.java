/*
 * Toggles the blink view between visible and hidden on each run, so posting it repeatedly makes
 * the indicator flash.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ImageView;

final class BlinkRunnable2 implements Runnable
{
	final Audio52120 activity;

	BlinkRunnable2(Audio52120 activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (activity.blinkView != null)
		{
			if ( activity.blinkShow )
			{
				activity.blinkView.setVisibility(ImageView.VISIBLE);
			}
			else
			{
				activity.blinkView.setVisibility(ImageView.INVISIBLE);
			}
			// The flag flips after the view is set, so the next run shows the opposite state; a
			// null view leaves the flag unchanged.
			activity.blinkShow = !activity.blinkShow;
		}
	}
}
