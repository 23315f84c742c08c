/*
 * Shows or hides the activity's blink view on each run, picking the state from the shared
 * blinkVisible flag and then flipping that flag. It does not schedule itself again.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable12 implements Runnable {
    final Audio52146 activity;
    
    BlinkRunnable12(Audio52146 activity){
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (this.activity.blinkView != null){
            int visibility = View.INVISIBLE;
            if (this.activity.blinkVisible){
                visibility = View.VISIBLE;
                this.activity.blinkView.setVisibility(visibility);
            }
            else{
                this.activity.blinkView.setVisibility(visibility);
            }
            
            // The flip comes after the view is updated, so the next run applies the opposite
            // state.
            this.activity.blinkVisible = (this.activity.blinkVisible ? false : true);
        }
    }
}
