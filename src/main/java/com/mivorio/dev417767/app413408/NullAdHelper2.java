/*
 * A banner that does nothing. It reports itself disabled, every show call returns false without
 * touching the activity or container, and the layout and stub ids are both 0.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdHelper2 extends AbstractBanner {

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean show(Activity activity) {
        return false;
    }

    @Override
    protected final boolean onViewInflated(Activity activity, View v) {
        return false;
    }

    @Override
    public final boolean showAnimated(Activity activity, ViewGroup container, ScrollDirection direction) {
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
}
