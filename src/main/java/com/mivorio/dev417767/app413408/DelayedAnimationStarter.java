package com.mivorio.dev417767.app413408;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Starts an animation on a view later without keeping the view alive.
 */
final class DelayedAnimationStarter
    implements Runnable
{

    public DelayedAnimationStarter(View view, Animation animation)
    {
        // The weak reference lets the view be collected while this runnable is still waiting in a
        // queue.
        viewRef = new WeakReference(view);
        this.animation = animation;
    }

    @Override
    public final void run()
    {
        View view = (View)viewRef.get();
        // Skips the run if the view is gone, there is no animation, or the view is GONE.
        if(view != null && animation != null && view.getVisibility() != View.GONE)
            view.startAnimation(animation);
    }

    private final Animation animation;
    private final WeakReference viewRef;
}
