/*
 * Fills the track dialog fields on Audio52113 from the item alone, leaving artist, album, genre
 * and details blank, then drops dialog 3 and the load task and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class PlayTrackRunnableA implements Runnable {
    final Audio52113 audio;

    PlayTrackRunnableA(Audio52113 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    final AudioItem item;

    @Override
    public final void run() {
        audio.removeDialog(3);
        audio.cancelPendingActions();
        audio.clearLoadTask();
        audio.title = item.getTitle();
        audio.artist = "";
        audio.album = "";
        audio.genre = "";
        audio.details = "";
        audio.url = item.getUrl();
        audio.setDialogData();
        audio.dialogShown = true;
        audio.showDialog(2);
    }
}
