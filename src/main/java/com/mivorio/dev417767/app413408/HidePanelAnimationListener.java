package com.mivorio.dev417767.app413408;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the panel when its animation has completed 
 */
final class HidePanelAnimationListener implements Animation.AnimationListener {
	final SlidingPanel panel;
	
	/**
	 * The panel is kept so it can be hidden once the animation ends.
	 */
	HidePanelAnimationListener(SlidingPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the hidden panel takes no layout space.
		panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// not used
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// not used
	}
}
