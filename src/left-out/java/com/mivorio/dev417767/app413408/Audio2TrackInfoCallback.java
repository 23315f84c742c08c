/*
 * Receives track info for a chosen AudioItem and turns it into Audio52142's info fields: title and
 * description come from the item, and artist, album and genre come from the TrackInfo. It then
 * marks the info dialog as shown and displays it.
 */
package com.mivorio.dev417767.app413408;

final class Audio2TrackInfoCallback
    implements TrackInfoListener
{

    Audio2TrackInfoCallback(Audio52142 audio52142, AudioItem audioitem)
    {
        activity = audio52142;
        item = audioitem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackinfo)
    {
        // Close the loading dialog (3) and show the track info dialog (2)
        activity.removeDialog(3);
        Audio52142.access$4400(activity);
        activity.infoTitle = item.getTitle();
        // A null TrackInfo still opens the dialog, with the three tag fields blanked rather than
        // left over from a previous item.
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
        // Track info has no details line, so infoDetails is cleared here; StreamMetadataCallback4
        // is where it gets filled.
        activity.infoDetails = "";
        activity.infoDescription = item.getDescription();
        Audio52142.access$4800(activity);
        // The flag is set before showDialog(2), so it is already true while the dialog is open;
        // the dialog's OK and cancel listeners set it back to false.
        activity.infoDialogShown = true;
        Audio52142.access$5100(activity);
        activity.showDialog(2);
    }

    final Audio52142 activity;
    final AudioItem item;
}
