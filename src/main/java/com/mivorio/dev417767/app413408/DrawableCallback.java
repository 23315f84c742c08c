package com.mivorio.dev417767.app413408;

import android.graphics.drawable.Drawable;

/**
 * A callback interface that receives a loaded {@link Drawable}.
 *
 */
public interface DrawableCallback {
    /**
     * Called with the loaded drawable.
     */
    void onDrawableLoaded(Drawable drawable);
}
