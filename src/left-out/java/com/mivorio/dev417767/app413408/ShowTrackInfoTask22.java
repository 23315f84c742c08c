/*
 * Shows the info dialog for an item using only its title and description. After dropping dialog 3
 * and calling access$4400 and access$5100, it blanks artist, album, genre and stream details so
 * nothing stale from an earlier item remains. It then calls access$4800 and sets infoDialogShown
 * before showDialog(2).
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoTask22 implements Runnable {
    final Audio52109 activity;
    final AudioItem item;

    ShowTrackInfoTask22(Audio52109 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Audio52109.access$4400(this.activity);
        Audio52109.access$5100(this.activity);
        this.activity.infoTitle = this.item.getTitle();
        this.activity.infoArtist = "";
        this.activity.infoAlbum = "";
        this.activity.infoGenre = "";
        this.activity.infoStreamDetails = "";
        this.activity.infoDescription = this.item.getDescription();
        Audio52109.access$4800(this.activity);
        this.activity.infoDialogShown = true;
        this.activity.showDialog(2);
    }
}
