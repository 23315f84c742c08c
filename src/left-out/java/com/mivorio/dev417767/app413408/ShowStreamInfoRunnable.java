/*
 * Shows dialog 2 with only the item's title and description, after removing dialog 3. Artist,
 * album, extra and stream details are cleared. access$5100 runs before the fields are filled and
 * dialogActive is set just before showing.
 */
package com.mivorio.dev417767.app413408;

final class ShowStreamInfoRunnable implements Runnable {

    final Audio52091 audio;
    final AudioItem item;

    ShowStreamInfoRunnable(Audio52091 audio52091, AudioItem audioitem) {
        audio = audio52091;
        item = audioitem;
    }

    @Override
    public final void run() {
        audio.removeDialog(3);
        Audio52091.access$4400(audio);
        Audio52091.access$5100(audio);
        audio.trackTitle = item.getTitle();
        audio.trackArtist = "";
        audio.trackAlbum = "";
        audio.trackExtra = "";
        audio.streamDetails = "";
        audio.trackDescription = item.getDescription();
        Audio52091.access$4800(audio);
        audio.dialogActive = true;
        audio.showDialog(2);
    }
}
