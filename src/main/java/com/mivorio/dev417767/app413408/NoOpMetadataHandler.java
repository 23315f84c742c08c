/*
 * A banner whose every override returns false or 0. It reports itself disabled, both show methods
 * report that nothing was shown, and inflation reports failure.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpMetadataHandler
    extends AbstractBanner
{
	@Override
	protected final int getLayoutId()
	{
		// 0 is not a valid Android resource id.
		return 0;
	}

	@Override
	protected final int getStubId()
	{
		return 0;
	}
	
	@Override
	public final boolean show(Activity activity)
	{
		return false;
	}

	@Override
	public final boolean showAnimated(Activity activity, ViewGroup parent, ScrollDirection direction)
	{
		return false;
	}

	@Override
	protected final boolean onViewInflated(Activity activity, View view)
	{
		return false;
	}

	@Override
	protected final boolean isEnabled()
	{
		return false;
	}
}
