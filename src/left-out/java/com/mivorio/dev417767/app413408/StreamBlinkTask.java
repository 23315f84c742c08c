/*
 * Flips the stream activity's blinkView between visible and invisible on each run. It toggles the
 * shared blinkVisible flag, so successive runs alternate.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class StreamBlinkTask implements Runnable {
    final Audio52117 streamActivity;

    StreamBlinkTask(Audio52117 activity) {
        streamActivity = activity;
    }

    @Override
    public final void run() {
        // With no blink view set, the flag is left unchanged as well.
        if(streamActivity.blinkView != null) {
            if(streamActivity.blinkVisible) {
                streamActivity.blinkView.setVisibility(View.VISIBLE);
            } else {
                streamActivity.blinkView.setVisibility(View.INVISIBLE);
            }
            streamActivity.blinkVisible = !streamActivity.blinkVisible;
        }
    }
}
