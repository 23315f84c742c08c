/*
 * Clears Audio52124's dialogShowing flag on cancel; the track-info code sets it just before
 * showDialog(2).
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissCancelListener2
implements DialogInterface.OnCancelListener
{
DismissCancelListener2(Audio52124 paramArg)
{
super();
activity = paramArg;
}

@Override
public final void onCancel(DialogInterface paramDialogInterface)
{
activity.dialogShowing = false;
}
    final Audio52124 activity;
}
