/*
 * Takes track info for an item and shows it in dialog 2, after removing dialog 3 and calling
 * access$4400. The title comes from the item. Artist, album and extra come from the info, or are
 * empty when it is null, and stream details are cleared.
 */
package com.mivorio.dev417767.app413408;

final class ShowStreamInfoCallback implements TrackInfoListener7 {

    final Audio52091 audio;
    final AudioItem item;

    ShowStreamInfoCallback(Audio52091 audio52091, AudioItem audioitem) {
        audio = audio52091;
        item = audioitem;
    }

    @Override
    public final void onInfoReceived(TrackInfo trackinfo) {
        audio.removeDialog(3);
        Audio52091.access$4400(audio);
        audio.trackTitle = item.getTitle();
        if(trackinfo != null) {
            audio.trackArtist = trackinfo.getArtist();
            audio.trackAlbum = trackinfo.getAlbum();
            audio.trackExtra = trackinfo.getExtra();
        } else {
            audio.trackArtist = "";
            audio.trackAlbum = "";
            audio.trackExtra = "";
        }
        audio.streamDetails = "";
        audio.trackDescription = item.getDescription();
        Audio52091.access$4800(audio);
        // dialogActive is set before showDialog, with access$5100 called between them.
        audio.dialogActive = true;
        Audio52091.access$5100(audio);
        audio.showDialog(2);
    }
}
