/*
 * Each run flips a view between shown and hidden, using a flag on the owning Audio52332 that it
 * inverts after every change.
 */
package com.mivorio.dev417767.app413408;

final class BlinkVisibilityTask implements Runnable {
    final Audio52332 owner;

    BlinkVisibilityTask(Audio52332 audio52332) {
        super();
        owner = audio52332;
    }

    @Override
    public void run() {
        if(owner.blinkView != null) {
            android.view.View view = owner.blinkView;
            int i;
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden view keeps its layout space
            // and nothing around it shifts.
            if(owner.blinkVisible)
                i = 0;
            else
                i = 4;
            view.setVisibility(i);
            owner.blinkVisible = !owner.blinkVisible;
        }
    }
}
