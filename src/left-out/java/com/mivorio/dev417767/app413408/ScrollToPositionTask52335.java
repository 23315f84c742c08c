/*
 * Scrolls the given ScrollView to x 0 and the infoScrollY offset of Audio52335. The offset is read
 * when the task runs, not when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask52335
    implements Runnable
{
    final Audio52335 audio;
    final ScrollView view;

    ScrollToPositionTask52335(Audio52335 audio, ScrollView scrollview)
    {
        this.audio = audio;
        this.view = scrollview;
    }

    public final void run()
    {
        this.view.scrollTo(0, this.audio.infoScrollY);
    }
}
