/*
 * Implements the banner contract as a no-op. Both show methods return false, the stub and layout
 * ids are 0 (not a valid resource id on Android, so no resource is named), isEnabled reports
 * false, and the inflation hook reports that nothing was set up.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdHelper extends AbstractBanner {

    @Override
    public final boolean show(Activity activity) {
        return false;
    }

    @Override
    public final boolean showAnimated(Activity activity, ViewGroup container, ScrollDirection direction) {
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
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean onViewInflated(Activity activity, View adRoot) {
        return false;
    }
}
