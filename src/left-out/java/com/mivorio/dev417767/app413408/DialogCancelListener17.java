/*
 * Resets the owner's dialogShown flag when a dialog is cancelled, undoing the true set just before
 * the dialog was shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener17 implements DialogInterface.OnCancelListener {

    final Audio52336 owner;

    DialogCancelListener17(Audio52336 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.dialogShown = false;
    }
}
