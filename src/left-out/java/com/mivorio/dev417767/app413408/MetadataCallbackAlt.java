/*
 * Displays received track metadata for one item: it closes the waiting dialogs, copies title and
 * description from the item and artist, album and genre from the result, then prepares and opens
 * dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallbackAlt
    implements TrackInfoListener7
{

    @Override
    public final void onMetadataReceived(TrackInfo track_info)
    {
        activity.removeDialog(3);
        activity.removeProgressDialog();
        activity.infoTitle = item.getTitle();
        // With no result, artist, album and genre become empty strings, never null.
        if(track_info != null)
        {
            activity.infoArtist = track_info.getArtist();
            activity.infoAlbum = track_info.getAlbum();
            activity.infoGenre = track_info.getGenre();
        } else
        {
            activity.infoArtist = "";
            activity.infoAlbum = "";
            activity.infoGenre = "";
        }
        activity.infoStreamDetails = "";
        activity.infoDescription = item.getDescription();
        // Preparation follows all field assignments, so the dialog reads current values.
        activity.prepTrackInfoDialog();
        activity.showingTrackInfo = true;
        activity.requestUpdate();
        activity.showDialog(2);
    }

    final AudioItem item;
    final Audio52148 activity;

    MetadataCallbackAlt(Audio52148 audio52148, AudioItem audioitem)
    {
        activity = audio52148;
        item = audioitem;
    }
}
