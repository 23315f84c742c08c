/*
 * Delivers a loaded drawable to an ImageView only if the view still exists and still carries the
 * key it had when the load began. A SoftReference holds the view, so a pending load does not keep
 * it alive.
 */
package com.mivorio.dev417767.app413408;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class SoftImageTarget
    implements DrawableCallback
{

    public SoftImageTarget(ImageView imageView, int key)
    {
        imageRef = new SoftReference(imageView);
        tag = key;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable)
    {
        ImageView imageView = (ImageView)imageRef.get();
        if(imageView != null)
        {
            Object viewTag = imageView.getTag();
            if(viewTag != null && (viewTag instanceof Integer))
            {
                int viewKey = ((Integer)viewTag).intValue();
                if(viewKey == tag)
                {
                    // The tag is cleared before the drawable is set, so a later callback with the
                    // same key no longer matches.
                    imageView.setTag(null);
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }

    private final SoftReference imageRef;
    private final int tag;
}
