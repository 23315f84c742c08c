/*
 * Shows the metadata received for one item: it closes the waiting dialogs, takes title and
 * description from the item and artist, album and genre from the result, then prepares and opens
 * dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ClassicMetadataCallback implements TrackInfoListener7
{
    final Audio52147 activity;
    final AudioItem item;

    ClassicMetadataCallback(final Audio52147 activity, final AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onMetadataReceived(TrackInfo track_info)
    {
        activity.removeDialog(3);
        activity.removeProgressDialog();
        activity.infoTitle = item.getTitle();
        // A null result leaves artist, album and genre as empty strings rather than null.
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
        // The dialog is prepared after every info field is set, so it picks up the new values.
        activity.prepTrackInfoDialog();
        activity.showingTrackInfo = true;
        activity.requestUpdate();
        activity.showDialog(2);
    }
}
