/*
 * Shows details for one AudioItem using only its own title and url: it removes dialog 3, blanks
 * artist, album, genre and extraInfo, and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class PlayerTrackInfoTask implements Runnable {
    final Audio52310 activity;
    final AudioItem item;

    PlayerTrackInfoTask(Audio52310 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Audio52310.access$4400(this.activity);
        Audio52310.access$5100(this.activity);
        this.activity.title = this.item.getTitle();
        this.activity.artist = "";
        this.activity.album = "";
        this.activity.genre = "";
        this.activity.extraInfo = "";
        this.activity.url = this.item.getUrl();
        Audio52310.access$4800(this.activity);
        // The flag is true while dialog 2 is up; the cancel and click listeners clear it again.
        this.activity.dialogVisible = true;
        this.activity.showDialog(2);
    }
}
