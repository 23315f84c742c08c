package com.mivorio.dev417767.app413408;

/**
 * Simple runnable that shows the track info dialog with only the item's own info.
 */
final class LocalTrackInfoUpdater implements Runnable
{
    /**
     * Activity that receives the track info fields and shows the dialog.
     */
    final Audio52306 activity;
    final AudioItem item;
    
    LocalTrackInfoUpdater(Audio52306 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run()
    {
        //  Close the progress dialog
        activity.removeDialog(3);
        // Runs before the fields are filled and the dialog is shown, so it acts on the state as it
        // was before.
        Audio52306.access$4400(activity);
        Audio52306.access$5100(activity);

        //  Set the new values
        activity.trackTitle = item.getTitle();
        // Cleared so that artist, album, year and stats left over from an earlier item are not
        // shown.
        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.trackYear = "";
        activity.streamStats = "";
        activity.trackDescription = item.getDescription();
        Audio52306.access$4800(activity);
        // Set before showDialog so the flag is already true while the dialog is on screen.
        activity.trackInfoShown = true;
        activity.showDialog(2);
    }
}
