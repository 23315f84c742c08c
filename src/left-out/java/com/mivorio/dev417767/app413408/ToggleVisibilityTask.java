/*
 * Flips timeCurrentView between visible (0) and invisible (4, which keeps its layout space): when
 * infoShown is true the view is shown, then infoShown becomes false.
 */
package com.mivorio.dev417767.app413408;

final class ToggleVisibilityTask implements Runnable {

    ToggleVisibilityTask(Audio52131 a) {
        audio = a;
    }

    public final void run() {
        if (audio.timeCurrentView != null) {
            if (audio.infoShown)
                audio.timeCurrentView.setVisibility(0);
            else
                audio.timeCurrentView.setVisibility(4);
            audio.infoShown = !audio.infoShown;
        }
    }

    final Audio52131 audio;
}
