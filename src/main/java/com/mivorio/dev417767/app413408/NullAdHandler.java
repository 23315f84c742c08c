/*
 * Banner that never displays anything. show and showAnimated return false without touching the
 * activity or parent, isEnabled is false, both ids are 0, and onViewInflated reports false.
 * Callers that check these results treat it as an unavailable banner.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner implementation that does nothing and reports false or 0 everywhere.
 */
public final class NullAdHandler extends AbstractBanner {
	@Override
	public boolean show(Activity context) {
		return false;
	}
	
	@Override
	public boolean showAnimated(Activity context, ViewGroup parent, ScrollDirection direction) {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected int getStubId() {
		return 0;
	}

	@Override
	protected boolean isEnabled() {
		return false;
	}

	@Override
	protected boolean onViewInflated(Activity context, View banner) {
		return false;
	}
}
