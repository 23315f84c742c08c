package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable7
implements Runnable
{
 BlinkRunnable7(final Audio52135 activity)
 {
						this.activity = activity;
 }
	@Override
	public final void run()
	{
						// Each run flips the current-time view between visible and invisible,
						// using blinkOn as the toggle. Without the view nothing changes.
						if(activity.currentTimeView != null)
						{
									if(activity.blinkOn)
												activity.currentTimeView.setVisibility(View.VISIBLE);
									else
												activity.currentTimeView.setVisibility(View.INVISIBLE);
									activity.blinkOn = !activity.blinkOn;
						}
	}

final Audio52135 activity;
}
