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
final class PlaybackStartRunnable implements Runnable {
    final Audio52154 activity;
    final AudioItem item;

    PlaybackStartRunnable(Audio52154 audio52154, AudioItem audioItem) {
        this.activity = audio52154;
        this.item = audioItem;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Audio52154.clearInfoTask(this.activity);
        Audio52154.stopInfoProgress(this.activity);
        this.activity.infoTitle = this.item.getTitle();
        this.activity.trackArtist = "";
        this.activity.trackAlbum = "";
        this.activity.trackGenre = "";
        this.activity.streamStatus = "";
        this.activity.infoDescription = this.item.getDescription();
        // All fields are set before prepareInfoDialog runs, and showingInfo is raised before
        // dialog 2 is shown.
        Audio52154.prepareInfoDialog(this.activity);
        this.activity.showingInfo = true;
        this.activity.showDialog(2);
    }
}
