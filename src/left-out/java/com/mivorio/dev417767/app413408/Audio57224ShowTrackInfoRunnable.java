/*
 * Opens the info dialog with id 2 using only the item's own title and description. Artist, album,
 * genre and stream info are set to empty strings. Nothing is loaded, and dialog 3 is removed
 * first.
 */
package com.mivorio.dev417767.app413408;

final class Audio57224ShowTrackInfoRunnable implements Runnable {

    final Audio57224 activity;
    final AudioItem item;

    Audio57224ShowTrackInfoRunnable(final Audio57224 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);

        Audio57224.access$4400(this.activity);
        Audio57224.access$5100(this.activity);

        this.activity.title = item.getTitle();
        this.activity.artist = "";
        this.activity.album = "";
        this.activity.genre = "";
        this.activity.streamInfo = "";
        this.activity.description = item.getDescription();

        Audio57224.access$4800(this.activity);
        this.activity.dialogShown = true;
        this.activity.showDialog(2);
    }
}
