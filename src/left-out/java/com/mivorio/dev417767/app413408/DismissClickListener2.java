/*
 * Clears Audio52124's dialogShowing flag on any button click, whichever button index is passed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissClickListener2
implements DialogInterface.OnClickListener
{
DismissClickListener2(Audio52124 paramArg)
{
super();
activity = paramArg;
}

@Override
public final void onClick(DialogInterface paramDialogInterface, int paramInt)
{
activity.dialogShowing = false;
}
    final Audio52124 activity;
}
