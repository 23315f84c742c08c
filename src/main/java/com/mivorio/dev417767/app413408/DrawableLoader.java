/*
 * Drains the loader's request queue in arrival order, loading each missing icon from the typed
 * array and handing it back through the loader's handler. The owner acts as a cache by index: a
 * request whose drawable is already set gets an ArtworkLoadTask instead of a reload. Context and
 * icons are fetched through references that may be empty. If the icons are gone but the context
 * remains, they are reloaded from its resources.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class DrawableLoader implements Runnable {
    final ActivityIconLoader loader;

    private DrawableLoader(ActivityIconLoader loader) {
        this.loader = loader;
    }

    DrawableLoader(ActivityIconLoader loader, byte unused) {
        this(loader);
    }

    @Override
    public void run() {
        // The lock is this runnable, so it only serializes concurrent run calls on the same
        // instance.
        synchronized (this) {
            while (this.loader.requests.size() > 0) {
                ArtworkRequest request = (ArtworkRequest) this.loader.requests.remove(0);
                if (request != null) {
                    // An index that is present but holds null is treated as missing and reloaded.
                    if (!this.loader.owner.hasDrawable(request.index) || this.loader.owner.getDrawable(request.index) == null) {
                        Context ctx = this.loader.contextRef != null ? (Context) this.loader.contextRef.get() : null;
                        TypedArray icons = this.loader.iconsRef != null ? (TypedArray) this.loader.iconsRef.get() : null;
                        if (icons == null && ctx != null) {
                            this.loader.reloadIcons(ctx.getResources());
                            if (this.loader.iconsRef != null) {
                                icons = (TypedArray) this.loader.iconsRef.get();
                            }
                        }
                        // Requests lacking context or icons, or whose index is negative, at or
                        // above the fixed bound, or past the array's length, are dropped without
                        // any delivery.
                        if (!(ctx == null || icons == null || request == null || request.index < 0 || request.index >= 16777215)) {
                            if (request.index < icons.length()) {
                                try {
                                    // A missing resource throws NotFoundException, which is
                                    // swallowed, so that request gets no delivery and the loop
                                    // moves on; a null drawable is likewise skipped.
                                    Drawable artwork = icons.getDrawable(request.index);
                                    if (artwork != null) {
                                        this.loader.owner.setDrawable(request.index, artwork);
                                        this.loader.handler.post(new DrawableDelivery(this, request, artwork));
                                    }
                                } catch (Resources.NotFoundException e) {
                                }
                            }
                        }
                    } else {
                        this.loader.handler.post(new ArtworkLoadTask(this, request));
                    }
                }
            }
        }
    }
}
