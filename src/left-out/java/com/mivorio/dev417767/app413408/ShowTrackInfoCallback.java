/*
 * Takes track info for an item and shows it in dialog 2, after removing dialog 3 and calling
 * access$4400. The title comes from the item. Artist, album and extra come from the info, or are
 * empty when it is null, and stream details are cleared.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoCallback implements TrackInfoListener7 {

    final Audio52090 audio;
    final AudioItem item;

    ShowTrackInfoCallback(Audio52090 audio52090, AudioItem audioitem) {
        audio = audio52090;
        item = audioitem;
    }

    @Override
    public final void onInfoReceived(TrackInfo trackinfo) {
        audio.removeDialog(3);
        Audio52090.access$4400(audio);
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
        Audio52090.access$4800(audio);
        // The flag is set before the dialog opens, and access$5100 runs between the two steps.
        audio.dialogActive = true;
        Audio52090.access$5100(audio);
        audio.showDialog(2);
    }
}
