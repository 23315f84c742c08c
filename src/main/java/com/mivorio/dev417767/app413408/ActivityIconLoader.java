/*
 * Holds what activity icon loading needs: a request list, a Handler, a DrawableLoader run by its
 * own Thread, and weak references to the context and to an icon TypedArray. recycleIcons and
 * reloadIcons manage that array's lifetime.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ActivityIconLoader {
    /**
     * new Handler() binds to the constructing thread's Looper, so the loader must be built on a
     * thread that has one.
     */
    final Handler handler = new Handler();
    final DrawableLoader loader = new DrawableLoader(this, (byte) 0);
    WeakReference contextRef = null;
    WeakReference iconsRef = null;
    private int iconsResId = 0;

    final DrawableStore owner;
    final ArrayList requests;
    /**
     * The thread is only created here, not started.
     */
    Thread thread = new Thread(loader);

    ActivityIconLoader(DrawableStore drawableStore, Context context) {
        owner = drawableStore;
        requests = new ArrayList();
        iconsResId = R.array.activity_000_icons;
        contextRef = new WeakReference(context);
        Resources res = context.getResources();
        if (res != null) {
            // Null resources leave iconsRef null, which recycleIcons tolerates.
            iconsRef = new WeakReference(res.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    public final void recycleIcons() {
        if (iconsRef != null) {
            TypedArray tempArr = (TypedArray) iconsRef.get();
            // Garbage collection may already have cleared the weak reference, so a null array is
            // skipped.
            if (tempArr != null) {
                tempArr.recycle();
            }
            iconsRef.clear();
        }
    }

    /**
     * The old array is recycled before a new one is obtained from the given resources; with null
     * resources the reference is kept but cleared.
     */
    public final void reloadIcons(Resources resources) {
        recycleIcons();
        if (resources != null) {
            iconsRef = new WeakReference(resources.obtainTypedArray(iconsResId));
        }
    }
}
