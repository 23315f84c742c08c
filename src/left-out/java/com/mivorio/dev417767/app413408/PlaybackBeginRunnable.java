/*
 * Shows the info dialog (2) for an item using only its title and description. It first closes
 * dialog 3, drops the info task and stops the progress indicator. It then blanks artist, album,
 * genre and stream status so that values from an earlier item are not shown.
 */
package com.mivorio.dev417767.app413408;

/**
 * Shows the track info dialog without any extra track info.
 *
 */
final class PlaybackBeginRunnable implements Runnable {
    final Audio52155 activity;
    final AudioItem item;

    PlaybackBeginRunnable(Audio52155 audio52155, AudioItem audioItem) {
        this.activity = audio52155;
        this.item = audioItem;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Audio52155.clearInfoTask(this.activity);
        Audio52155.stopInfoProgress(this.activity);
        this.activity.infoTitle = this.item.getTitle();
        this.activity.trackArtist = "";
        this.activity.trackAlbum = "";
        this.activity.trackGenre = "";
        this.activity.streamStatus = "";
        this.activity.infoDescription = this.item.getDescription();
        // All fields are set before prepareInfoDialog runs, and showingInfo is raised before
        // dialog 2 is shown.
        Audio52155.prepareInfoDialog(this.activity);
        this.activity.showingInfo = true;
        this.activity.showDialog(2);
    }
}
