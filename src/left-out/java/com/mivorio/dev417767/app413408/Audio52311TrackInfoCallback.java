/*
 * Fills Audio52311's info fields from a track-info result, then sets infoDialogShowing and shows
 * dialog 2. The name and URL come from the item; artist, title and album come from the result.
 */
package com.mivorio.dev417767.app413408;

final class Audio52311TrackInfoCallback implements TrackInfoListener {
    final Audio52311 audio;
    final AudioItem item;

    Audio52311TrackInfoCallback(Audio52311 x0, AudioItem x1) {
        audio = x0;
        item = x1;
    }

    /**
     * @see com.mivorio.dev417767.app413408.TrackInfoListener#onTrackInfo(TrackInfo)
     */
    @Override
    public final void onTrackInfo(TrackInfo info) {
        // Just in case...
        audio.removeDialog(3);
        Audio52311.access$4400(audio);

        audio.infoMessage = item.getName();

        // A null result leaves the three tag fields as empty strings rather than null; metadata
        // text is always cleared.
        if (info != null) {
            audio.artist = info.getArtist();
            audio.title = info.getTitle();
            audio.album = info.getAlbum();
        } else {
            audio.artist = "";
            audio.title = "";
            audio.album = "";
        }
        audio.metadataText = "";
        audio.url = item.getUrl();

        Audio52311.access$4800(audio);

        // Show dialog information.
        audio.infoDialogShowing = true;

        Audio52311.access$5100(audio);

        // Show the dialog
        audio.showDialog(2);
    }
}
