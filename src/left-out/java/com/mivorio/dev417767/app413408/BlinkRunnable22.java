/*
 * Each run applies the activity's blinkVisible flag to blinkView and then flips it, so repeated
 * runs alternate visible and invisible; it never reschedules itself.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable22 implements Runnable {
	private final Audio52127 activity;
	
	BlinkRunnable22(Audio52127 activity) {
		this.activity = activity;
	}
	
	public void run() {
		if (activity.blinkView != null) {
			if (activity.blinkVisible) 
				activity.blinkView.setVisibility(View.VISIBLE);
			else 
				activity.blinkView.setVisibility(View.INVISIBLE);
			
			// Toggle visible
			activity.blinkVisible = !activity.blinkVisible;
		}
	}
}
