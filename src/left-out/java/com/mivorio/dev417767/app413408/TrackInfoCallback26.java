/*
 * Fills AudioDetailActivity's info fields from a track info result, after removing dialog 3 and
 * clearing the info task, then shows dialog 2. A null result leaves artist, album and year empty.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback26 implements TrackInfoListener7 {
    final AudioDetailActivity activity;
    final AudioItem            item;

    TrackInfoCallback26(AudioDetailActivity audioActivity, AudioItem audioItem) {
        activity = audioActivity;
        item = audioItem;
    }

    public final void onTrackInfo(TrackInfo trackInfo) {
        activity.removeDialog(3);
        activity.clearInfoTask();
        activity.titleText = item.getTitle();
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
        // updateInfoDialog runs after every field is assigned, so it sees this result rather than
        // the previous one.
        activity.updateInfoDialog();
        activity.infoDialogVisible = true;
        activity.finishInfoRequest();
        activity.showDialog(2);
    }
}
