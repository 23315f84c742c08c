/*
 * Receives track metadata and shows it in info dialog 2 after removing dialog 3. Title and
 * description always come from the item. Artist, album and year come from the TrackInfo, or are
 * empty when it is null. Stream stats are always cleared.
 */
package com.mivorio.dev417767.app413408;

final class ShowPlaylistInfoCallback implements TrackInfoListener {

    final Audio57223 activity;
    final AudioItem item;

    ShowPlaylistInfoCallback(Audio57223 audio, AudioItem audioItem){
        super();
        activity = audio;
        item = audioItem;
    }

    public final void onTrackInfo(TrackInfo trackinfo){
        activity.removeDialog(3);
        Audio57223.access$4400(activity);
        activity.infoTitle = item.getTitle();
        if(trackinfo != null) {
            activity.infoArtist = trackinfo.getArtist();
            activity.infoAlbum = trackinfo.getAlbum();
            activity.infoYear = trackinfo.getYear();
        } else
        {
            activity.infoArtist = "";
            activity.infoAlbum = "";
            activity.infoYear = "";
        }
        activity.infoStreamStats = "";
        activity.infoDescription = item.getDescription();
        // Called only after every info field is set, and before showDialog.
        Audio57223.access$4800(activity);
        activity.infoDialogShown = true;
        Audio57223.access$5100(activity);
        activity.showDialog(2);
    }

}
