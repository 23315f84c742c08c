/*
 * Each run flips the activity's blink view between visible and invisible and then inverts the
 * shared blinkVisible flag. It does nothing while the view is null.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable57 implements Runnable {
    final Audio52082 activity;

    BlinkRunnable57(Audio52082 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.blinkView != null) {
            if (activity.blinkVisible) {
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the view but keeps its
                // layout space.
                activity.blinkView.setVisibility(0);
            } else {
                activity.blinkView.setVisibility(4);
            }
            activity.blinkVisible = !activity.blinkVisible ? true : false;
        }
    }
}
