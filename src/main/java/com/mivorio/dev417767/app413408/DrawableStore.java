/*
 * Interface for storing Drawables by int id: look one up, test presence, or set it.
 */
package com.mivorio.dev417767.app413408;

import android.graphics.drawable.Drawable;

public interface DrawableStore {
    Drawable getDrawable(int id);

    boolean hasDrawable(int id);

    void setDrawable(int id, Drawable drawable);
}
