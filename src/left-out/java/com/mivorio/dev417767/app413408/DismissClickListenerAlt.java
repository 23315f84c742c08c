/*
 * Clears Audio52125's dialogShowing flag on any button click; the button index is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissClickListenerAlt
implements DialogInterface.OnClickListener
{
DismissClickListenerAlt(Audio52125 paramArg)
{
super();
activity = paramArg;
}

@Override
public final void onClick(DialogInterface paramDialogInterface, int paramInt)
{
activity.dialogShowing = false;
}
    final Audio52125 activity;
}
