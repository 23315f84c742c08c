/*
 * Each run sets blinkView's visibility from blinkVisible and then flips the flag, so repeated
 * posts alternate visible and invisible. A null view makes the run do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class AltBlinkRunnable3 implements Runnable
{
	final Audio52086 activity;
	
	AltBlinkRunnable3(Audio52086 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		if (activity.blinkView != null)
		{
			if (activity.blinkVisible)
				activity.blinkView.setVisibility(View.VISIBLE);
			else
				activity.blinkView.setVisibility(View.INVISIBLE);
			
			activity.blinkVisible = !activity.blinkVisible;
		}
	}
}
