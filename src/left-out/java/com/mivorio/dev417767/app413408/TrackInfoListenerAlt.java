package com.mivorio.dev417767.app413408;

/**
 * {@link TrackInfoListener} that receives the information about a track
 * and shows it in the track info dialog.
 */
final class TrackInfoListenerAlt implements TrackInfoListener {
    final Audio57219 activity;
    final AudioItem item;

    /**
     * Creates a new {@link TrackInfoListenerAlt} instance
     * @param activity Reference to the parent activity
     * @param item The audio item
     */
    TrackInfoListenerAlt(final Audio57219 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfo(final TrackInfo info) {
        // Dialog 3 is removed and loading stopped before the fields are set, then dialog 2 is
        // shown.
        activity.removeDialog(3);
        activity.stopLoadDialog();
        activity.infoTitle = item.getTitle();
        // A null info shows empty artist, album and genre instead of failing.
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
        // The flag is set before showing the dialog. The dismiss listeners clear it again.
        activity.trackInfoShowing = true;
        activity.removeLoadDialog();
        activity.showDialog(2);
    }
}
