/*
 * Each run shows or hides blinkView according to blinkShowNext and then flips the flag, so
 * successive runs alternate. It does not repost itself, and with no blinkView even the flag stays
 * unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class VisibilityBlinkRunnable2 implements Runnable {
    final Audio52333 activity;

    VisibilityBlinkRunnable2(Audio52333 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (activity.blinkView != null)
        {
            if (activity.blinkShowNext) {
                activity.blinkView.setVisibility(View.VISIBLE);
            } else {
                activity.blinkView.setVisibility(View.INVISIBLE);
            }
            activity.blinkShowNext = !activity.blinkShowNext;
        }
    }
}
