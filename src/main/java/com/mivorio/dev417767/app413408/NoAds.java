/*
 * Banner implementation that never shows anything. It reports itself disabled and gives 0 for both
 * the layout and stub ids. show, showAnimated and onViewInflated all return false without touching
 * the activity or any view, so callers of the AbstractBanner API get a no-op.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoAds
        extends AbstractBanner {

    @Override
    protected final boolean onViewInflated(Activity activity, View view) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final int getStubId() {
        return 0;
    }

    @Override
    public final boolean show(Activity activity) {
        return false;
    }

    @Override
    public final boolean showAnimated(Activity activity, ViewGroup viewGroup, ScrollDirection scrollDirection) {
        return false;
    }
}
