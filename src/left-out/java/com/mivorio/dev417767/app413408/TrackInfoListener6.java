package com.mivorio.dev417767.app413408;

/**
 * {@link TrackInfoListener} that receives the information about a track
 * and shows it in the track info dialog.
 */
final class TrackInfoListener6 implements TrackInfoListener {
    final Audio57218 activity;
    final AudioItem item;

    /**
     * Creates a new {@link TrackInfoListener6} instance
     * @param activity Reference to the parent activity
     * @param item The audio item
     */
    TrackInfoListener6(final Audio57218 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfo(final TrackInfo info) {
        // Dialog 3 is removed and the loading state stopped before the fields are filled, so
        // dialog 2 is only shown after the load has ended.
        activity.removeDialog(3);
        activity.stopLoadDialog();
        activity.infoTitle = item.getTitle();
        // A null info still shows the dialog, with empty artist, album and genre instead of
        // failing.
        if(info != null) {
            activity.infoArtist = info.getArtist();
            activity.infoAlbum = info.getAlbum();
            activity.infoGenre = info.getGenre();
        } else {
            activity.infoArtist = "";
            activity.infoAlbum = "";
            activity.infoGenre = "";
        }
        activity.infoStatus = "";
        activity.infoDescription = item.getDescription();
        activity.resetTrackInfoScrollPosition();
        // The flag is set before showDialog(2) so the dialog is marked as showing by the time it
        // appears.
        activity.trackInfoShowing = true;
        activity.removeLoadDialog();
        activity.showDialog(2);
    }
}
