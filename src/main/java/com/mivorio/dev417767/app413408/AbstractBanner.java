/*
 * Base for banners that are either inflated from a ViewStub (show) or inflated freshly and added
 * to a container (showAnimated). Subclasses supply the enabled switch, the stub and layout ids,
 * and onViewInflated. In show, the result of onViewInflated decides whether the banner counts as
 * shown. The lifecycle hooks do nothing by default.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AbstractBanner
{
    boolean attached = false;
    ActivityViewCallback host;
    boolean shown = false;

    /**
     * In show, the returned value becomes the result; showAnimated ignores it.
     */
    protected abstract boolean onViewInflated(Activity activity, View view);

    protected void onResume(Activity activity)
    {
    }

    protected void onStop(Activity activity)
    {
    }

    protected void onDestroy(Activity activity)
    {
    }

    protected abstract boolean isEnabled();

    protected abstract int getStubId();

    protected abstract int getLayoutId();

    /**
     * Returns true only when the banner is enabled, the stub exists, the device is connected,
     * inflation yields a view and onViewInflated accepts it. In every other case where the stub
     * was found, the stub is set to GONE.
     */
    public boolean show(Activity activity)
    {
        boolean isInflated = false;
        if (this.isEnabled() && activity != null) {
            ViewStub stub = (ViewStub)activity.findViewById(this.getStubId());
            if (activity != null && stub != null) {
                View view = null;
                if (ConnectivityChecker.isConnected(activity)) {
                    // A 50 dp minimum converted to pixels and rounded: at density 2.0, 50 * 2.0 +
                    // 0.5 = 100.5, which truncates to 100 px.
                    int minHeight = 50;
                    float density = activity != null ? activity.getResources().getDisplayMetrics().density : 1.0f;
                    minHeight = (int) (minHeight * density + 0.5f);
                    int layoutId = getLayoutId();
                    stub.setLayoutResource(layoutId);
                    // NO_ID means the inflated view keeps the id from its layout and does not take
                    // a new one.
                    stub.setInflatedId(View.NO_ID);
                    view = stub.inflate();
                    if(view != null) {
                        if(minHeight > 0){
                            view.setMinimumHeight(minHeight);
                        }
                        isInflated = this.onViewInflated(activity, view);
                    }
                }
                // Hiding here keeps a rejected or never-inflated banner from taking up space.
                if (!isInflated) {
                    stub.setVisibility(View.GONE);
                }
            }
        }
        return isInflated;
    }

    /**
     * Returns true whenever a view was added to the container, whatever onViewInflated returned.
     * When the device is offline, a 500 ms slide by the view's own height is scheduled: up for UP
     * and down for DOWN. It starts 20 seconds later through a Handler on the calling thread, and
     * RemoveViewOnEnd is attached as the listener.
     */
    public boolean showAnimated(Activity activity, ViewGroup container, ScrollDirection direction){
        boolean result = false;
        if (activity != null && container != null){
            LayoutInflater inflater = null;
            inflater = activity.getLayoutInflater();
            int layoutId = this.getLayoutId();
            View v = null;
            if (this.isEnabled() && inflater != null){
                // The view is inflated without a parent, so its layout params are not taken from
                // the container.
                v = inflater.inflate(layoutId,null);
                if (v != null) {
                    this.onViewInflated(activity, v);
                }
            }
            if ( v != null ){
                container.addView(v);
                TranslateAnimation anim = null;
                Handler handler = null;
                result = true;

                switch(direction){
                    case UP:
                        if (NetworkHelper.isOffline(activity)) {
                            // Set handler for delay
                            handler = new Handler();

                            // The to-Y of -1.0 relative to self moves the view up by exactly its
                            // full height.
                            anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                            anim.setDuration(500);
                            anim.setInterpolator(new AccelerateInterpolator(1.0f));
                            anim.setAnimationListener(new RemoveViewOnEnd(v));

                            handler.postDelayed(new DelayedAnimationStarter(v, anim), 20000);
                        }
                        break;
                    case DOWN:
                        if (NetworkHelper.isOffline(activity)) {
                            // Set handler for delay
                            handler = new Handler();

                            // The to-Y of 1.0 relative to self moves the view down by its full
                            // height.
                            anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                            anim.setDuration(500);
                            anim.setInterpolator(new AccelerateInterpolator(1.0f));
                            anim.setAnimationListener(new RemoveViewOnEnd(v));

                            handler.postDelayed(new DelayedAnimationStarter(v, anim), 20000);
                        }
                }
            }
        }
        return result;
    }
}
