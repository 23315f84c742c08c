/*
 * Toggles the owner's blink view between visible and invisible on each run; nothing happens while
 * the view is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class Audio52157BlinkRunnable implements Runnable {
    final Audio52157 owner;

    Audio52157BlinkRunnable(Audio52157 context) {
        owner = context;
    }

    @Override
    public final void run() {
        if (owner.blinkView != null) {
            if (owner.blinkVisible)
                owner.blinkView.setVisibility(View.VISIBLE);
            else
                owner.blinkView.setVisibility(View.INVISIBLE);
            // Flips after use, so a true flag shows the view now and the next run hides it.
            owner.blinkVisible = !owner.blinkVisible;
        }
    }
}
