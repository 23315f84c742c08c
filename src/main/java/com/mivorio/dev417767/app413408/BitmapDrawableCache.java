package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

/**
 * Stores drawables as bitmaps keyed by resource id and rebuilds drawables on demand.
 */
public final class BitmapDrawableCache implements DrawableStore {
    private final LruCache cache;
    /**
     * Holds the context weakly so the cache does not keep an activity alive.
     */
    private WeakReference contextRef = null;

    public BitmapDrawableCache(Context context) {
        cache = new LruCache(context);
        contextRef = new WeakReference(context);
    }

    @Override
    public final Drawable getDrawable(int resourceId) {
        Bitmap b = cache.get(Integer.toString(resourceId));
        Resources r = null;
        Context context;

        if (contextRef != null) {
            context = (Context)contextRef.get();

            if (context != null) {
                r = context.getResources();
            }
        }

        // Returns null on a cache miss or when the context is gone, since a BitmapDrawable needs
        // Resources.
        return (b != null && r != null) ? new BitmapDrawable(r, b) : null;
    }

    @Override
    public final void setDrawable(int resourceId, Drawable drawable) {
        Bitmap b;

        if (drawable instanceof BitmapDrawable) {
            b = ((BitmapDrawable)drawable).getBitmap();
        } else {
            // Drawables that are not bitmaps are rendered into a bitmap of their intrinsic size.
            int w = drawable.getIntrinsicWidth();

            // A size of zero or less, as with colour drawables, is clamped to 1 so createBitmap
            // never gets an invalid dimension.
            if (w <= 0) {
                w = 1;
            }

            int h = drawable.getIntrinsicHeight();

            if (h <= 0) {
                h = 1;
            }

            b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(b);

            drawable.setBounds(0, 0, c.getWidth(), c.getHeight());
            drawable.draw(c);
        }

        if (b != null) {
            // Stores the bitmap under the decimal string of the resource id, the same key that get
            // uses.
            cache.set(Integer.toString(resourceId), b);
        }
    }

    @Override
    public final boolean hasDrawable(int resourceId) {
        return (cache.get(Integer.toString(resourceId)) != null);
    }
}
