/*
 * When run, passes the stored drawable to request.target.onDrawableLoaded. The target is read at
 * run time, so if it has been cleared to null by then, the drawable is dropped.
 */
package com.mivorio.dev417767.app413408;

import android.graphics.drawable.Drawable;

final class DrawableDelivery implements Runnable {
    final DrawableLoader owner;
    final ArtworkRequest request;
    final Drawable drawable;

    DrawableDelivery(DrawableLoader owner, ArtworkRequest request, Drawable drawable) {
        this.owner = owner;
        this.request = request;
        this.drawable = drawable;
    }

    public final void run() {
        if (request.target != null) {
            request.target.onDrawableLoaded(drawable);
        }
    }

}
