/*
 * Receives track info for one item, fills the activity's detail fields from it and shows dialog 2.
 * The item supplies the title and description. A null result leaves artist, album and genre empty,
 * and stream info is always cleared.
 */
package com.mivorio.dev417767.app413408;

/**
 * Callback that shows the details dialog with track metadata results.
 */
final class MetadataCallbackWithItem implements TrackInfoListener7 {
    final Audio52165 activity;
    final AudioItem item;
    
    MetadataCallbackWithItem(final Audio52165 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public void onTrackInfo(final TrackInfo trackInfo) {
        // Remove the loading dialog
        activity.removeDialog(3);

        // Earlier details are cleared before the new ones are written.
        Audio52165.clearTrackDetails(activity);

        activity.trackTitle = item.getTitle();

        if (trackInfo != null) {
            activity.trackArtist = trackInfo.getArtist();
            activity.trackAlbum = trackInfo.getAlbum();
            activity.trackGenre = trackInfo.getGenre();
        } else {
            activity.trackArtist = "";
            activity.trackAlbum = "";
            activity.trackGenre = "";
        }

        activity.streamInfo = "";
        activity.footerText = item.getDescription();
        Audio52165.prepareDialogContent(activity);
        activity.dialogPending = true;
        
        Audio52165.resetDisplayFields(activity);
        activity.showDialog(2);
    }
}
