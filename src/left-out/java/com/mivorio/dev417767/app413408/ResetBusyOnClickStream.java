/*
 * Click listener for PlaybackListActivity dialogs that sets dialogShowing to false whichever
 * button was pressed; the which argument is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetBusyOnClickStream
        implements DialogInterface.OnClickListener
{
    ResetBusyOnClickStream(PlaybackListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.dialogShowing = false;
    }

    final PlaybackListActivity activity;
}
