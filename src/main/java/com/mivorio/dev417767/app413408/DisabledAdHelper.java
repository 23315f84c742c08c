/*
 * Implements AbstractBanner as a banner that never shows: both show methods and onViewInflated
 * return false, isEnabled returns false, and the layout and stub ids are 0.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledAdHelper extends AbstractBanner {
    @Override
    public final boolean show(Activity activity) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    /**
     * Animated display is refused whatever the ad space or scroll direction.
     */
    @Override
    public final boolean showAnimated(Activity activity, ViewGroup adSpace, ScrollDirection scrollDirection) {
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
    protected final boolean onViewInflated(Activity activity, View view) {
        return false;
    }
}
