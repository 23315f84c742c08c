/*
 * Fills the info fields from loaded track info and shows dialog 2. Title and description always
 * come from the item. Artist, album and genre come from the track info, or are blank when it is
 * null. Stream status is always blank.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback35 implements TrackInfoListener
{
    final Audio57199 activity;
    final AudioItem item;

    TrackInfoCallback35(Audio57199 audio57199, AudioItem audioitem)
    {
        activity = audio57199;
        item = audioitem;
    }

    public final void onTrackInfoLoaded(TrackInfo trackinfo)
    {
        // Dialog 3 is removed first, so it closes even when no track info arrived.
        activity.removeDialog(3);
        Audio57199.access$4400(activity);
        activity.infoTitle = item.getTitle();
        if(trackinfo != null)
        {
            activity.infoArtist = trackinfo.getArtist();
            activity.infoAlbum = trackinfo.getAlbum();
            activity.infoGenre = trackinfo.getGenre();
        } else
        {
            activity.infoArtist = "";
            activity.infoAlbum = "";
            activity.infoGenre = "";
        }
        activity.infoStreamStatus = "";
        activity.infoDescription = item.getDescription();
        Audio57199.access$4800(activity);
        activity.infoDialogVisible = true;
        Audio57199.access$5100(activity);
        activity.showDialog(2);
    }
}
