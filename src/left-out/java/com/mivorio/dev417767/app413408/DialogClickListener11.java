/*
 * Resets the owner's dialogShown flag when any dialog button is clicked; the button id is ignored,
 * so every button acts the same.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener11 implements DialogInterface.OnClickListener {

    final Audio52336 owner;

    DialogClickListener11(Audio52336 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        owner.dialogShown = false;
    }
}
