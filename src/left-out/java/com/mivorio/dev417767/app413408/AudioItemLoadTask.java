/*
 * Replaces dialog 3 with detail dialog 2 for one audio item. Only the title and source are filled,
 * and the other detail fields are cleared before the dialog is shown.
 */
package com.mivorio.dev417767.app413408;

final class AudioItemLoadTask implements Runnable {
    final Audio52116 audioActivity;
    final AudioItem audioItem;

    AudioItemLoadTask(Audio52116 activity, AudioItem item) {
        audioActivity = activity;
        audioItem = item;
    }

    @Override
    public final void run() {
        audioActivity.removeDialog(3);
        Audio52116.resetDialogFields(audioActivity);
        Audio52116.hideDialogState(audioActivity);
        audioActivity.detailTitle = audioItem.getTitle();
        audioActivity.detailArtist = "";
        audioActivity.detailAlbum = "";
        audioActivity.detailExtra = "";
        audioActivity.detailInfo = "";
        audioActivity.detailSource = audioItem.getSource();
        // Called only after all six detail fields are assigned for this item, and before
        // dialogPending is raised and dialog 2 is shown.
        Audio52116.populateDialogFields(audioActivity);
        audioActivity.dialogPending = true;
        audioActivity.showDialog(2);
    }
}
