/*
 * Scrolls the given view to x 0 and the player's trackInfoScrollY, reading that field at run time
 * rather than construction.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToRunnableAlt implements Runnable
{
private final Audio57236 player;
private final ScrollView view;

ScrollToRunnableAlt (final Audio57236 _player, final ScrollView _view)
{
player = _player;
view = _view;

return;
}

public final void run ()
{
view.scrollTo (0, player.trackInfoScrollY);

return;
}
}
