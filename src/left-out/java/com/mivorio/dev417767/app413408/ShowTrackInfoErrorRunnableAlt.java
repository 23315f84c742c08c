/*
 * Removes dialog 3 and shows a long toast that track info is unavailable.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowTrackInfoErrorRunnableAlt
implements Runnable
{
ShowTrackInfoErrorRunnableAlt(Audio52125 paramArg)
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
    final Audio52125 activity;
}
