/*
 * Removes dialog 3 and shows a long toast saying the track info could not be loaded.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowTrackInfoErrorRunnable
implements Runnable
{
ShowTrackInfoErrorRunnable(Audio52124 paramArg)
{
super();
activity = paramArg;
}

@Override
public final void run()
{
activity.removeDialog(3);
// 1 is Toast.LENGTH_LONG.
Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
}
    final Audio52124 activity;
}
