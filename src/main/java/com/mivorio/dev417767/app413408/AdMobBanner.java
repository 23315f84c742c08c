package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;

/**
 * AdMob banner. The network's banner SDK is not part of this build, so the banner reports itself
 * disabled and nothing is inflated.
 */
public final class AdMobBanner extends AbstractBanner {
    @Override
    protected final boolean isEnabled() {
        // The banner is disabled; the ids of 0 below name no resource, since 0 is never a valid
        // resource id.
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
    protected final boolean onViewInflated(Activity activity, View view) {
        // No view is ever set up.
        return false;
    }
}
