/*
 * Shows dialog 2 with only the item's own title and details. It closes dialog 3, finishes and
 * resets the info request, blanks artist, album, description and metadata, and sets the fields
 * before prepareTrackInfo and showDialog read them.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoTask3 implements Runnable {
    private final Audio52308 audio;
    private final AudioItem item;

    ShowTrackInfoTask3(Audio52308 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    public void run() {
        audio.removeDialog(3);
        audio.onTrackInfoFinished();
        audio.resetTrackInfoRequest();
        audio.infoTitle = item.getTitle();
        audio.infoArtist = "";
        audio.infoAlbum = "";
        audio.infoDescription = "";
        audio.infoMetadata = "";
        audio.infoDetails = item.getDetails();
        audio.prepareTrackInfo();
        audio.infoDialogShowing = true;
        audio.showDialog(2);
    }
}
