/*
 * Opens info dialog 2 for an item with only its title and artwork, blanking artist, album, year
 * and details. It removes dialog 3 first and calls access$4400 and access$5100 before filling the
 * fields. It then calls access$4800 and sets dialogShown just before showDialog(2).
 */
package com.mivorio.dev417767.app413408;

final class ShowEmptyInfoRunnable implements Runnable {

    final Audio52336 owner;
    final AudioItem item;

    ShowEmptyInfoRunnable(Audio52336 owner, AudioItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        owner.removeDialog(3);
        Audio52336.access$4400(owner);
        Audio52336.access$5100(owner);
        owner.title = item.getTitle();
        owner.artist = "";
        owner.album = "";
        owner.year = "";
        owner.details = "";
        owner.artwork = item.getArtwork();
        Audio52336.access$4800(owner);
        owner.dialogShown = true;
        owner.showDialog(2);
    }
}
