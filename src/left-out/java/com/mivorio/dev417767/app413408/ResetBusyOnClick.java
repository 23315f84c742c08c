/*
 * Click listener for PlaybackActivity dialogs that sets dialogShowing to false whichever button
 * was pressed; the which argument is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetBusyOnClick
        implements DialogInterface.OnClickListener
{
    ResetBusyOnClick(PlaybackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.dialogShowing = false;
    }

    final PlaybackActivity activity;
}
