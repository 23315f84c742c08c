/*
 * Fills the activity's info fields from a loaded TrackInfo and opens dialog 2, after first closing
 * dialog 3 and calling onTrackInfoFinished. The fields are set before prepareTrackInfo and
 * showDialog so the dialog reads the new values. Metadata is blanked and details come from the
 * item.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoLoadedHandler implements TrackInfoListener7 {
    private final Audio52308 audio;
    private final AudioItem item;

    TrackInfoLoadedHandler(Audio52308 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    public void onTrackInfo(TrackInfo result) {
        audio.removeDialog(3);
        audio.onTrackInfoFinished();
        audio.infoTitle = item.getTitle();
        // A null result still opens the dialog, with empty artist, album and description.
        if(result != null) {
            audio.infoArtist = result.getArtist();
            audio.infoAlbum = result.getAlbum();
            audio.infoDescription = result.getDescription();
        } else {
            audio.infoArtist = "";
            audio.infoAlbum = "";
            audio.infoDescription = "";
        }
        audio.infoMetadata = "";
        audio.infoDetails = item.getDetails();
        audio.prepareTrackInfo();
        audio.infoDialogShowing = true;
        audio.resetTrackInfoRequest();
        audio.showDialog(2);
    }
}
