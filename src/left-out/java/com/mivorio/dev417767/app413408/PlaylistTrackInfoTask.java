/*
 * Opens dialog 2 for one AudioItem with only its title and url filled in, after removing dialog 3
 * and blanking artist, album, genre and extraInfo.
 */
package com.mivorio.dev417767.app413408;

final class PlaylistTrackInfoTask implements Runnable {
    final Audio52309 activity;
    final AudioItem item;

    PlaylistTrackInfoTask(Audio52309 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Audio52309.access$4400(this.activity);
        Audio52309.access$5100(this.activity);
        this.activity.title = this.item.getTitle();
        this.activity.artist = "";
        this.activity.album = "";
        this.activity.genre = "";
        this.activity.extraInfo = "";
        this.activity.url = this.item.getUrl();
        Audio52309.access$4800(this.activity);
        // dialogVisible stays true while dialog 2 is showing, until the cancel or click listener
        // clears it.
        this.activity.dialogVisible = true;
        this.activity.showDialog(2);
    }
}
