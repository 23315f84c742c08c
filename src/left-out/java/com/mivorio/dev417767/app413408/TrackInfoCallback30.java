/*
 * Fills the owner's info fields when a track-info lookup returns, then opens dialog 2. First it
 * removes dialog 3 and calls access$4400. It then copies artist, album and year from the result.
 * Finally it calls access$4800, sets trackInfoShown and calls access$5100 before showing the
 * dialog.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback30 implements TrackInfoListener {
    final Audio52331 owner;

    final AudioItem item;

    TrackInfoCallback30(Audio52331 audio52331, AudioItem audioitem) {
        super();
        owner = audio52331;
        item = audioitem;
    }

    @Override
    public void onTrackInfo(final TrackInfo resultTrackInfo) {
        owner.removeDialog(3);
        Audio52331.access$4400(owner);
        
        owner.infoTitle = item.getTitle();

        // A null result leaves artist, album and year empty. The title and description come from
        // the item either way.
        if (resultTrackInfo != null) {
            owner.infoArtist = resultTrackInfo.getArtist();
            owner.infoAlbum = resultTrackInfo.getAlbum();
            owner.infoYear = resultTrackInfo.getYear();
        } else {
            owner.infoArtist = "";
            owner.infoAlbum = "";
            owner.infoYear = "";
        }
        // A track lookup has no stream status, so that field is cleared.
        owner.infoStreamStatus = "";
        owner.infoDescription = item.getDescription();
        
        Audio52331.access$4800(owner);

        owner.trackInfoShown = true;
        Audio52331.access$5100(owner);
        owner.showDialog(2);
    }
}
