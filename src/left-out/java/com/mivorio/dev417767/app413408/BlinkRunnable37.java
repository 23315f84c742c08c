/*
 * Toggles the current-time view between visible and invisible on each run, which makes it blink
 * when the runnable is posted again and again.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable37 implements Runnable {

	final Audio52389 activity;

	BlinkRunnable37(Audio52389 audio52389)
	{
		activity = audio52389;
	}

	@Override
	public final void run()
	{
		if (activity.currentTimeView != null)
		{
			if (activity.blinkOn)
				activity.currentTimeView.setVisibility(View.VISIBLE);
			else
				activity.currentTimeView.setVisibility(View.INVISIBLE);

			// The flag flips after it is applied, so a run with blinkOn true shows the view and
			// the next run hides it.
			activity.blinkOn = !activity.blinkOn;
		}
	}

}
