package com.mivorio.dev417767.app413408;

import android.graphics.drawable.Drawable;

/**
 * Loads the drawable for a request and hands it to the request's target.
 */
final class ArtworkLoadTask implements Runnable {
    private final DrawableLoader loader;
    private final ArtworkRequest request;

    ArtworkLoadTask(DrawableLoader loader, ArtworkRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        // Without a target the drawable is never loaded. A null drawable leaves the target
        // unchanged.
        if (request.target != null) {
            Drawable d = loader.loader.owner.getDrawable(request.index);
            if (d != null) {
                request.target.onDrawableLoaded(d);
            }
        }
    }
}
