/*
 * Clears the activity's dialogShown flag when a dialog is cancelled, for example by the back key,
 * so the flag matches what is on screen.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class OnDialogCancelListener2 implements DialogInterface.OnCancelListener
{
    final Audio52089 activity;

    OnDialogCancelListener2(Audio52089 activity)
    {
        this.activity = activity;
    }




    @Override
    public void onCancel(final DialogInterface dialogInterface)
    {
        activity.dialogShown = false;
    }
}
