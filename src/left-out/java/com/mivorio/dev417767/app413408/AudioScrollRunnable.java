/*
 * Scrolls the given ScrollView to the Audio52076 scrollPosition. The value is read when the
 * runnable runs, not when it is created, so any later change is honoured.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52076

final class AudioScrollRunnable
    implements Runnable
{

    AudioScrollRunnable(Audio52076 audio52076, ScrollView scrollview)
    {
        audio = audio52076;
        view = scrollview;
    }

    @Override
    public final void run()
    {
        view.scrollTo(0, audio.scrollPosition);
    }

    final Audio52076 audio;
    final ScrollView view;
}
