/*
 * Shows track details for an item in the info dialog after removing dialog 3 and resetting the
 * fields. A null trackInfo still opens it, with artist, album and year blank. Title and
 * description come from the item, stream details stay blank, and the flag is set before dialog 2
 * is shown.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback31 implements TrackInfoListener7 {
    final Audio52333 activity;
    final AudioItem item;

    TrackInfoCallback31(Audio52333 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfoReceived(TrackInfo trackInfo)
    {
        activity.removeDialog(3);
        Audio52333.clearInfo(activity);
        activity.infoTitle = item.getTitle();
        if (trackInfo != null)
        {
            activity.infoArtist = trackInfo.getArtist();
            activity.infoAlbum = trackInfo.getAlbum();
            activity.infoYear = trackInfo.getYear();
        }
        else
        {
            activity.infoArtist = "";
            activity.infoAlbum = "";
            activity.infoYear = "";
        }
        activity.infoStreamDetails = "";
        activity.infoDescription = item.getDescription();
        Audio52333.prepareInfoDialog(activity);
        activity.infoDialogShowing = true;
        Audio52333.refreshInfoLayout(activity);
        activity.showDialog(2);
    }
}
