/*
 * Shows the info dialog with only the item's title and subtitle when no track details are
 * available, after tearing down dialog 3, the load task and the loading state.
 */
package com.mivorio.dev417767.app413408;

// similar to TrackInfoFallbackRunnable.

final class AltTrackInfoFallbackRunnable
    implements Runnable
{

    final Audio52139 activity;
    final AudioItem item;

    AltTrackInfoFallbackRunnable(com.mivorio.dev417767.app413408.Audio52139 audio52139, AudioItem audioitem)
    {
        activity=audio52139;
        item=audioitem;
    }

    public final void run()
    {
        activity.removeDialog(3);
        activity.clearLoadTask();
        activity.resetLoadingState();
        activity.itemTitle=item.getTitle();
        // Artist, album, genre and extra text are blanked so values from an earlier item do not
        // show in this dialog.
        activity.trackArtist="";
        activity.trackAlbum="";
        activity.trackGenre="";
        activity.extraInfo="";
        activity.itemSubtitle=item.getSubtitle();
        activity.prepareInfoDialog();
        // The flag is set before showDialog; the dialog's click and cancel listeners clear it
        // again.
        activity.infoDialogActive=true;
        activity.showDialog(2);
    }
}
