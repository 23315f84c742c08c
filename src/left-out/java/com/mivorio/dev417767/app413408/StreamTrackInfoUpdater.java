package com.mivorio.dev417767.app413408;

/**
 * Simple runnable that shows the track info dialog with only the item's own info.
 */
final class StreamTrackInfoUpdater implements Runnable
{
    final Audio52307 activity;
    final AudioItem item;
    
    StreamTrackInfoUpdater(Audio52307 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run()
    {
        //  Close the progress dialog
        activity.removeDialog(3);
        // Same order as the local version: both accessors run before the fields are reset.
        Audio52307.access$4400(activity);
        Audio52307.access$5100(activity);

        //  Set the new values
        activity.trackTitle = item.getTitle();
        // Everything but the title and description is cleared, so no data from an earlier item is
        // shown.
        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.trackYear = "";
        activity.streamStats = "";
        activity.trackDescription = item.getDescription();
        Audio52307.access$4800(activity);
        activity.trackInfoShown = true;
        activity.showDialog(2);
    }
}
