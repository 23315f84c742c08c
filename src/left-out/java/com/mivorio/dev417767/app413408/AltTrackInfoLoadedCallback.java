/*
 * Takes the result of a track-info load, fills the Audio52139 activity's info fields from it and
 * shows dialog 2, after removing dialog 3 and clearing the load task.
 */
package com.mivorio.dev417767.app413408;

// similar to TrackInfoLoadedCallback.

final class AltTrackInfoLoadedCallback implements TrackInfoListener7
{

    final Audio52139 activity;
    final AudioItem item;

    AltTrackInfoLoadedCallback(com.mivorio.dev417767.app413408.Audio52139 audio52139, AudioItem audioitem)
    {
        activity=audio52139;
        item=audioitem;
    }

    public final void onTrackInfoLoaded(TrackInfo trackinfo)
    {
        activity.removeDialog(3);
        activity.clearLoadTask();
        activity.itemTitle=item.getTitle();
        // A null TrackInfo still opens the dialog, showing the item's own title and subtitle with
        // blank artist, album and genre.
        if(trackinfo!=null)
        {
            activity.trackArtist=trackinfo.getArtist();
            activity.trackAlbum=trackinfo.getAlbum();
            activity.trackGenre=trackinfo.getGenre();
        } else
        {
            activity.trackArtist="";
            activity.trackAlbum="";
            activity.trackGenre="";
        }
        // extraInfo is cleared so text from an earlier stream lookup does not show.
        activity.extraInfo="";
        activity.itemSubtitle=item.getSubtitle();
        activity.prepareInfoDialog();
        activity.infoDialogActive=true;
        // Unlike the fallback runnable, loading state is reset only after every field is set, just
        // before the dialog is shown.
        activity.resetLoadingState();
        activity.showDialog(2);
    }
}
