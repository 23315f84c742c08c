/*
 * Flips blinkView between visible and invisible: it applies blinkVisible and then inverts it, so
 * successive runs alternate. Nothing happens while blinkView is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable58 implements Runnable
{
	final Audio52085 activity;
	
	BlinkRunnable58(Audio52085 activity)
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
