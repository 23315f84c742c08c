package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner that does nothing: every show call returns false, and isEnabled is false.
 */
public final class NoOpMetadataHandler
    extends AbstractBanner
{
	@Override
	protected final int getLayoutId()
	{
		// 0 is not a valid resource id here, so no layout is ever inflated.
		return 0;
	}

	@Override
	protected final int getStubId()
	{
		return 0;
	}
	
	@Override
	public final boolean show(Activity paramActivity)
	{
		return false;
	}

	@Override
	public final boolean showAnimated(Activity paramActivity, ViewGroup paramViewGroup, ScrollDirection paramScrollDirection)
	{
		return false;
	}

	@Override
	protected final boolean onViewInflated(Activity paramActivity, View paramView)
	{
		return false;
	}

	@Override
	protected final boolean isEnabled()
	{
		return false;
	}
}
