/*
 * Receives track info for an AudioItem and copies it into Audio52141's info fields: title and
 * description from the item, and artist, album and genre from the TrackInfo. It then marks the
 * info dialog as shown and displays it.
 */
package com.mivorio.dev417767.app413408;

final class AudioTrackInfoCallback
    implements TrackInfoListener
{

    AudioTrackInfoCallback(Audio52141 audio, AudioItem audioitem)
    {
        activity = audio;
        item = audioitem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackinfo)
    {
        // Close the loading dialog (3) and show the track info dialog (2)
        activity.removeDialog(3);
        Audio52141.access$4400(activity);
        activity.infoTitle = item.getTitle();
        // A null TrackInfo blanks the three tag fields, so values from an earlier lookup are not
        // shown for this item.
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
        // Track info supplies no details text, so the field is emptied.
        activity.infoDetails = "";
        activity.infoDescription = item.getDescription();
        Audio52141.access$4800(activity);
        activity.infoDialogShown = true;
        Audio52141.access$5100(activity);
        activity.showDialog(2);
    }

    final Audio52141 activity;
    final AudioItem item;
}
