/*
 * Removes dialog 3 and shows dialog 2 with only the item's title and location filled in; the
 * artist, album, year and stream fields are left blank.
 */
package com.mivorio.dev417767.app413408;

final class ResetDialogRunnable
    implements Runnable
{
    final Audio52092 activity;
    final AudioItem item;
    
    ResetDialogRunnable(Audio52092 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }
    
    public final void run()
    {
        // Dialog 3 goes first and the state is reset, then all fields are set before
        // showTrackInfoFields and showDialog(2) are called.
        activity.removeDialog(3);
        Audio52092.resetTrackInfoState(activity);
        Audio52092.clearTrackInfo(activity);
        activity.trackInfoTitle = item.getTitle();
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoShoutcast = "";
        activity.trackInfoLocation = item.getLocation();
        Audio52092.showTrackInfoFields(activity);
        activity.showingTrackInfo = true;
        activity.showDialog(2);
    }
}
