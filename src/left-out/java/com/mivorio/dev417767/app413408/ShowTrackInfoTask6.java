/*
 * Shows dialog 2 for an item without track details. It removes dialog 3, blanks artist, album,
 * genre and stream metadata, copies title and description from the item, and sets dialogOpen just
 * before showing the dialog.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoTask6 implements Runnable {

    ShowTrackInfoTask6(Audio57207 audio, AudioItem audioItem) {
        activity = audio;
        item = audioItem;
    }

    @Override
    public void run() {
        activity.removeDialog(3);
        Audio57207.access$4400(activity);
        Audio57207.access$5100(activity);
        activity.itemTitle = item.getTitle();
        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.trackGenre = "";
        activity.streamMetadata = "";
        activity.itemDescription = item.getDescription();
        Audio57207.access$4800(activity);
        activity.dialogOpen = true;
        activity.showDialog(2);
    };
    final Audio57207 activity;
    final AudioItem item;
}
