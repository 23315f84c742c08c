/*
 * Receives track info for an item and shows it. Dialog 3 is removed, the title and image come from
 * the item, artist, album and year come from trackInfo, and dialog 2 is shown after the info
 * dialog is rebuilt.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback10 implements TrackInfoListener7 {
    final AudioPlayerActivity activity;
    final AudioItem            item;

    StreamInfoCallback10(AudioPlayerActivity audioActivity, AudioItem audioItem) {
        activity = audioActivity;
        item = audioItem;
    }

    public final void onTrackInfo(TrackInfo trackInfo) {
        activity.removeDialog(3);
        activity.clearInfoTask();
        activity.titleText = item.getTitle();
        // A null trackInfo blanks artist, album and year instead of failing, so the dialog still
        // opens with the title alone.
        if (trackInfo != null) {
            activity.artistText = trackInfo.getArtist();
            activity.albumText = trackInfo.getAlbum();
            activity.yearText = trackInfo.getYear();
        } else {
            activity.artistText = "";
            activity.albumText = "";
            activity.yearText = "";
        }
        activity.detailText = "";
        activity.imagePath = item.getImagePath();
        activity.updateInfoDialog();
        activity.infoDialogVisible = true;
        activity.finishInfoRequest();
        activity.showDialog(2);
    }
}
