/*
 * Shows the info dialog with only the item's title and description, without fetching metadata.
 * updateDialogText runs right after clearMetadata and before the new title and description are
 * set. After that, prepareInfoDialog builds the dialog and showDialog(2) displays it.
 */
package com.mivorio.dev417767.app413408;

final class PlayerShowInfoRunnable implements Runnable {
    PlayerShowInfoRunnable(Audio52137 a, AudioItem i) {
        activity = a;
        item = i;
    }

    @Override
    public final void run() {
        // Build and display song info text
        activity.removeDialog(3);

        Audio52137.clearMetadata(activity);
        Audio52137.updateDialogText(activity);

        activity.infoText = item.getTitle();
        activity.infoOne = "";
        activity.infoTwo = "";
        activity.infoThree = "";
        activity.statsText = "";
        activity.detailText = item.getDescription();

        // Build and show dialog
        Audio52137.prepareInfoDialog(activity);
        activity.dialogShowing = true;
        activity.showDialog(2);
    }

    final Audio52137 activity;
    final AudioItem item;
}
