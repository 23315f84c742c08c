/*
 * AbstractBanner variant that shows nothing. It reports itself disabled, gives 0 for its layout
 * and stub ids, and returns false from both show methods and from onViewInflated, with no side
 * effects.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoAdsBannerProvider extends AbstractBanner
{
	@Override
	protected final boolean isEnabled()
	{
		return false;
	}

	@Override
	protected final int getLayoutId() { return 0; }

	@Override
	protected final int getStubId() { return 0; }

	@Override
	public final boolean showAnimated(final Activity context, final ViewGroup parent, final ScrollDirection direction) {
		return false;
	}

	@Override
	public final boolean show(final Activity context) {
		return false;
	}

	@Override
	protected final boolean onViewInflated(final Activity context, final View view) {
		return false;
	}
}
