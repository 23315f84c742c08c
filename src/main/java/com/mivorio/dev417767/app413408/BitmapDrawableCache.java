/*
 * Stores drawables as bitmaps in a Picasso LruCache keyed by the decimal string of their resource
 * id. On read, it rebuilds a BitmapDrawable using the resources of a weakly held context.
 * Drawables that are not bitmaps are first drawn into a new ARGB_8888 bitmap at their intrinsic
 * size. Reads return null when the bitmap is absent or the context has been collected.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class BitmapDrawableCache implements DrawableStore {
    private final LruCache cache;
    /**
     * A weak reference keeps the cache from holding the context alive.
     */
    private WeakReference contextRef = null;

    public BitmapDrawableCache(Context context) {
        // The Context constructor lets Picasso size the cache from the memory available.
        cache = new LruCache(context);
        contextRef = new WeakReference(context);
    }

    @Override
    public final Drawable getDrawable(int resourceId) {
        Bitmap bitmap = cache.get(Integer.toString(resourceId));
        Resources resources = null;
        Context context;

        if (contextRef != null) {
            context = (Context)contextRef.get();

            if (context != null) {
                resources = context.getResources();
            }
        }

        // Each call wraps the cached bitmap in a new BitmapDrawable, so callers get separate
        // drawables over one shared bitmap.
        return (bitmap != null && resources != null) ? new BitmapDrawable(resources, bitmap) : null;
    }

    @Override
    public final void setDrawable(int resourceId, Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        } else {
            int w = drawable.getIntrinsicWidth();

            // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, get 1
            // pixel so createBitmap receives a positive size.
            if (w <= 0) {
                w = 1;
            }

            int h = drawable.getIntrinsicHeight();

            if (h <= 0) {
                h = 1;
            }

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            // Bounds span the whole bitmap so the drawable fills it; this changes the bounds of
            // the drawable passed in.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        // A BitmapDrawable that holds no bitmap is not cached.
        if (bitmap != null) {
            cache.set(Integer.toString(resourceId), bitmap);
        }
    }

    @Override
    public final boolean hasDrawable(int resourceId) {
        // Only the cache is checked, so this can be true while getDrawable returns null after the
        // context is gone.
        return (cache.get(Integer.toString(resourceId)) != null);
    }
}
