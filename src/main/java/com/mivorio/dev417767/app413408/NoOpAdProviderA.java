/*
 * A banner that reports itself disabled, gives 0 for its stub and layout ids, and returns false
 * from every inflate and show call, so it never displays anything.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdProviderA extends AbstractBanner {
	@Override
	protected final boolean isEnabled() {
		// AdNetworkManager only forwards lifecycle calls to this class; it never selects or
		// attaches it.
		return false;
	}
	
	@Override
	protected final int getStubId() {
		return 0;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}
	
	@Override
	protected final boolean onViewInflated(Activity activity, View attachTo) {
		return false;
	}

	@Override
	public final boolean show(Activity activity) {
		return false;
	}
	
	@Override
	public final boolean showAnimated(Activity activity, ViewGroup parent, ScrollDirection direction) {
		return false;
	}
}
