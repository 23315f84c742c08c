/*
 * Shows dialog 2 with no track details. It removes dialog 3, clears artist, album, genre and
 * stream metadata, and takes the title and description from the item. dialogOpen is set just
 * before the dialog is shown.
 */
package com.mivorio.dev417767.app413408;

final class AltShowTrackInfoTask implements Runnable {

    AltShowTrackInfoTask(Audio57208 audio, AudioItem audioItem) {
        activity = audio;
        item = audioItem;
    }

    @Override
    public void run() {
        activity.removeDialog(3);
        Audio57208.access$4400(activity);
        Audio57208.access$5100(activity);
        activity.itemTitle = item.getTitle();
        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.trackGenre = "";
        activity.streamMetadata = "";
        activity.itemDescription = item.getDescription();
        Audio57208.access$4800(activity);
        activity.dialogOpen = true;
        activity.showDialog(2);
    };
    final Audio57208 activity;
    final AudioItem item;
}
