/*
 * Listener that fills the details dialog from received track info: it sets title, artist and
 * album, keeps the item title and description, clears the metadata text, rebuilds the details text
 * and shows dialog 2 after removing dialog 3.
 */
package com.mivorio.dev417767.app413408;

final class TrackDetailsUpdater
    implements TrackInfoListener7
{

    @Override
    public final void onTrackDetailsReceived(TrackInfo trackinfo)
    {
        activity.removeDialog(3);
        Audio52152.clearMetadata(activity);
        activity.trackDescription = item.getTitle();
        // Null track info leaves all three track fields as empty strings rather than null.
        if(trackinfo != null)
        {
            activity.trackTitle = trackinfo.getTitle();
            activity.trackArtist = trackinfo.getArtist();
            activity.trackAlbum = trackinfo.getAlbum();
        } else
        {
            activity.trackTitle = "";
            activity.trackArtist = "";
            activity.trackAlbum = "";
        }
        activity.metadataText = "";
        activity.itemDetails = item.getDescription();
        Audio52152.buildDetailsText(activity);
        activity.dialogRequested = true;
        Audio52152.prepareDialog(activity);
        activity.showDialog(2);
    }

    final Audio52152 activity;
    final AudioItem item;

    TrackDetailsUpdater(Audio52152 paramAudio52152, AudioItem audioitem)
    {
        activity = paramAudio52152;
        item = audioitem;
    }
}
