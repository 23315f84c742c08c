/*
 * Opens the info dialog 2 showing only the item's title and subtitle, with the three info lines
 * and the details blanked. Unlike the callbacks, it registers the dismiss callback before
 * refilling the fields.
 */
package com.mivorio.dev417767.app413408;

final class Audio52295ShowInfoRunnable implements Runnable {
    final Audio52295 audio;
    final AudioItem item;

    Audio52295ShowInfoRunnable(Audio52295 activity, AudioItem currentItem) {
        audio = activity;
        item = currentItem;
    }

    public void run() {
        audio.removeDialog(3);
        audio.hideInfoDialogFields();
        audio.setDialogDismissCallback();

        // No service lookup is made; only data already held by the item is shown.
        audio.infoTitle = item.getTitle();

        audio.infoLine1 = "";
        audio.infoLine2 = "";
        audio.infoLine3 = "";

        audio.infoDetails = "";
        audio.infoSubtitle = item.getSubtitle();

        audio.restoreInfoDialogFields();

        // Set before showDialog, so listeners that clear it see a consistent state.
        audio.infoDialogOpen = true;
        audio.showDialog(2);
    }
}
