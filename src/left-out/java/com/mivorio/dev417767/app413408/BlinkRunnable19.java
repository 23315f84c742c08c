/*
 * Toggles a view between visible and invisible each time it runs, using the Audio52289 activity's
 * blinkVisible flag.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable19 implements Runnable
{
    final Audio52289 activity;
    
    BlinkRunnable19(final Audio52289 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (this.activity.blinkView != null) {
            if (this.activity.blinkVisible) {
                this.activity.blinkView.setVisibility(0);
            }
            else {
                // 4 is View.INVISIBLE, which hides the view but keeps its layout space.
                this.activity.blinkView.setVisibility(4);
            }
            final Audio52289 owner = this.activity;
            // The flag is inverted after being applied, so the next run shows the opposite state;
            // a null view leaves the flag as it was.
            boolean blinkVisible = false;
            if (!this.activity.blinkVisible) {
                blinkVisible = true;
            }
            owner.blinkVisible = blinkVisible;
        }
    }
}
