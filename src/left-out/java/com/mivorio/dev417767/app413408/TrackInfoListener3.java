/*
 * Fills the Audio52336 info-dialog fields from loaded track info and opens dialog 2. Title and
 * artwork always come from the item; artist, album and year come from the info, or are blanked
 * when it is null. Details are always cleared.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoListener3 implements TrackInfoListener7 {

    final Audio52336 owner;
    final AudioItem item;

    TrackInfoListener3(Audio52336 owner, AudioItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onTrackInfoLoaded(TrackInfo info) {
        owner.removeDialog(3);
        Audio52336.access$4400(owner);
        owner.title = item.getTitle();
        // Null info yields empty strings rather than nulls for the three fields.
        if (info != null) {
            owner.artist = info.getArtist();
            owner.album = info.getAlbum();
            owner.year = info.getYear();
        } else {
            owner.artist = "";
            owner.album = "";
            owner.year = "";
        }
        owner.details = "";
        owner.artwork = item.getArtwork();
        Audio52336.access$4800(owner);
        // The flag is set before access$5100 and showDialog(2), the same order as the
        // stream-metadata path.
        owner.dialogShown = true;
        Audio52336.access$5100(owner);
        owner.showDialog(2);
    }
}
