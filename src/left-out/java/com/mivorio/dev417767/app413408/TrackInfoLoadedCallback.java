/*
 * Fills the Audio52138 info fields from a loaded TrackInfo and opens dialog 2, after removing
 * dialog 3 and clearing the load task.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoLoadedCallback implements TrackInfoListener7
{
    final Audio52138 activity;
    final AudioItem item;

    TrackInfoLoadedCallback(Audio52138 audio, AudioItem audioItem)
    {
        activity=audio;
        item=audioItem;
    }

    public final void onTrackInfoLoaded(TrackInfo trackInfo)
    {
        activity.removeDialog(3);
        activity.clearLoadTask();
        activity.itemTitle=item.getTitle();
        
        // A null result still opens the dialog, with the item's title and subtitle and blank
        // artist, album and genre.
        if (trackInfo!=null)
        {
            activity.trackArtist=trackInfo.getArtist();
            activity.trackAlbum=trackInfo.getAlbum();
            activity.trackGenre=trackInfo.getGenre();
        }
        else
        {
            activity.trackArtist="";
            activity.trackAlbum="";
            activity.trackGenre="";
        }
        
        // Cleared so extra text from an earlier stream lookup does not carry over.
        activity.extraInfo="";
        activity.itemSubtitle=item.getSubtitle();

        activity.prepareInfoDialog();
        activity.infoDialogActive=true;
        // Loading state is reset only after the fields are filled, just before showDialog.
        activity.resetLoadingState();
        activity.showDialog(2);
    }
}
