/*
 * Opens the Audio52138 info dialog with only the item's title and subtitle, after removing dialog
 * 3 and clearing the load task and loading state.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoFallbackRunnable implements Runnable
{
    final Audio52138 activity;
    final AudioItem item;

    TrackInfoFallbackRunnable(Audio52138 audio, AudioItem audioItem)
    {
        activity=audio;
        item=audioItem;
    }

    public final void run()
    {
        activity.removeDialog(3);
        activity.clearLoadTask();
        activity.resetLoadingState();
        activity.itemTitle=item.getTitle();
        // Every other info field is blanked so data from an earlier item is not shown.
        activity.trackArtist="";
        activity.trackAlbum="";
        activity.trackGenre="";
        activity.extraInfo="";
        activity.itemSubtitle=item.getSubtitle();
        
        activity.prepareInfoDialog();
        // Set before showDialog; the dialog's click and cancel listeners set it back to false.
        activity.infoDialogActive=true;
        activity.showDialog(2);
    }
}
