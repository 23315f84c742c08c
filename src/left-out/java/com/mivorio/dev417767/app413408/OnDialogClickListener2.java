/*
 * Clears dialogShown when any dialog button is clicked; the button index i is ignored, so every
 * button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class OnDialogClickListener2 implements DialogInterface.OnClickListener
{
    final Audio52089 activity;

    OnDialogClickListener2(Audio52089 activity)
    {
        this.activity = activity;
    }




    @Override
    public void onClick(final DialogInterface dialogInterface, final int i)
    {
        activity.dialogShown = false;
    }
}
