/*
 * Opens the track-info dialog using only the item's own title and description, with artist, album,
 * year and stream status cleared. Unlike the lookup callbacks, it calls access$5100 before the
 * fields are filled.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnableAlt2 implements Runnable {
    final Audio52332 owner;

    final AudioItem item;

    TrackInfoRunnableAlt2(Audio52332 audio52332, AudioItem audioitem) {
        super();
        owner = audio52332;
        item = audioitem;
    }

    @Override
    public void run() {
        owner.removeDialog(3);
        Audio52332.access$4400(owner);
        Audio52332.access$5100(owner);
        
        owner.infoTitle = item.getTitle();
        owner.infoArtist = "";
        owner.infoAlbum = "";
        owner.infoYear = "";
        owner.infoStreamStatus = "";
        owner.infoDescription = item.getDescription();
        
        // access$4800 runs after every field is set, and dialog 2 is shown only after that.
        Audio52332.access$4800(owner);
        
        owner.trackInfoShown = true;
        owner.showDialog(2);
    }
}
