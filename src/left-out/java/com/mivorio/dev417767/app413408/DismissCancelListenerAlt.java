/*
 * Clears Audio52125's dialogShowing flag on cancel; the track-info callbacks set it just before
 * showDialog(2).
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissCancelListenerAlt
implements DialogInterface.OnCancelListener
{
DismissCancelListenerAlt(Audio52125 paramArg)
{
super();
activity = paramArg;
}

@Override
public final void onCancel(DialogInterface paramDialogInterface)
{
activity.dialogShowing = false;
}
    final Audio52125 activity;
}
