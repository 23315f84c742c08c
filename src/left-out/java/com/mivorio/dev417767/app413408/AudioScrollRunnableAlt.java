/*
 * Scrolls the given ScrollView to the Audio52077 scrollPosition. The value is read when the
 * runnable runs, not when it is created, so any later change is honoured.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52077

final class AudioScrollRunnableAlt
    implements Runnable
{

    AudioScrollRunnableAlt(Audio52077 audio52077, ScrollView scrollview)
    {
        audio = audio52077;
        view = scrollview;
    }

    @Override
    public final void run()
    {
        view.scrollTo(0, audio.scrollPosition);
    }

    final Audio52077 audio;
    final ScrollView view;
}
