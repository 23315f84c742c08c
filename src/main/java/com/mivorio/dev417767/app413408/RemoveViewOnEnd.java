/*
 * Animation listener that acts only on onAnimationEnd, detaching its one held view; the start and
 * repeat callbacks do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Removes the view from its parent when its slide-out animation has ended.
 */
final class RemoveViewOnEnd implements Animation.AnimationListener {
	final View view;

	RemoveViewOnEnd(View view) {
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// A detached view has a null parent, which fails this instanceof check, so a second end
		// callback or an already removed view leaves the hierarchy untouched.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
