/*
 * Fills the activity's info fields from a TrackInfo result and opens dialog 2. The artist, album
 * and genre lines come from the result, or are blank when it is null; details are always blank.
 */
package com.mivorio.dev417767.app413408;

final class Audio52295InfoCallback implements TrackInfoListener {
    final Audio52295 audio;
    final AudioItem item;

    Audio52295InfoCallback(Audio52295 activity, AudioItem currentItem) {
        audio = activity;
        item = currentItem;
    }

    public void onInfoReceived(TrackInfo result) {
        // Dialog 3 is removed before the info fields are hidden, refilled and restored, and dialog
        // 2 is shown only after infoDialogOpen is set.
        audio.removeDialog(3);
        audio.hideInfoDialogFields();

        audio.infoTitle = item.getTitle();

        if(result != null) {
            audio.infoLine1 = result.getArtist();
            audio.infoLine2 = result.getAlbum();
            audio.infoLine3 = result.getGenre();
        } else {
            audio.infoLine1 = "";
            audio.infoLine2 = "";
            audio.infoLine3 = "";
        }

        audio.infoDetails = "";
        audio.infoSubtitle = item.getSubtitle();

        audio.restoreInfoDialogFields();
        audio.infoDialogOpen = true;
        audio.setDialogDismissCallback();
        audio.showDialog(2);
    }
}
