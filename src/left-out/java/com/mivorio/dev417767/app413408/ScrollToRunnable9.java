/*
 * Scrolls the given view to x 0 and the audio object's trackInfoScrollY, reading that value when
 * run, not when built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToRunnable9 implements Runnable
{
private final Audio57235 audio;
private final ScrollView view;

ScrollToRunnable9 (final Audio57235 _audio, final ScrollView _view)
{
audio = _audio;
view = _view;

return;
}

public final void run ()
{
view.scrollTo (0, audio.trackInfoScrollY);

return;
}
}
