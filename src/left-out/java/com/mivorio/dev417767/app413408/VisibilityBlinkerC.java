/*
 * Each run sets blinkView to visible or invisible from blinkVisible, then flips the flag, so
 * repeated runs alternate; with no view it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class VisibilityBlinkerC implements Runnable {

	VisibilityBlinkerC(Audio52104 activity) {
		this.activity = activity;
	}
	
	public void run() {
		if(activity.blinkView != null) {
			if(activity.blinkVisible) {
				activity.blinkView.setVisibility(View.VISIBLE);
			} else {
				activity.blinkView.setVisibility(View.INVISIBLE);
			}
			activity.blinkVisible = !activity.blinkVisible;
		}
	}
	
	final Audio52104 activity;

}
