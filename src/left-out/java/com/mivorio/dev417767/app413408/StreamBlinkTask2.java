/*
 * Each run sets the stream activity's blink view visible when blinkVisible is true and invisible
 * otherwise, then flips the flag, so repeated runs alternate.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class StreamBlinkTask2 implements Runnable {
    final Audio57228 stream;

    StreamBlinkTask2(Audio57228 audio57228){
        stream = audio57228;
    }

    @Override
    public final void run() {
        // While no blink view is set, the run does nothing and blinkVisible keeps its value.
        if (stream.blinkView != null) {
            if (stream.blinkVisible)
                stream.blinkView.setVisibility(View.VISIBLE);
            else
                stream.blinkView.setVisibility(View.INVISIBLE);
            stream.blinkVisible = !stream.blinkVisible;
        }
    }
}
