package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class MetadataCancelListener implements DialogInterface.OnCancelListener {

    final Audio52336 owner;

    MetadataCancelListener(Audio52336 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cleanup runs only when a task exists. cancel(true) may interrupt a task that is already
        // running.
        if (owner.metadataTask != null) {
            owner.metadataTask.cancel(true);
            Audio52336.access$5100(owner);
            Audio52336.access$4400(owner);
            owner.removeDialog(3);
        }
    }
}
