package com.mivorio.dev417767.app413408;

/**
 * {@link Runnable} implementation that shows the track info dialog with
 * only the title and description of the item.
 */
final class PendingItemUpdaterAlt implements Runnable {
    final Audio57219 activity;
    final AudioItem item;

    /**
     * Creates a new {@link PendingItemUpdaterAlt} instance
     * @param activity Reference to the parent activity
     * @param item the AudioItem whose information is shown
     */
    PendingItemUpdaterAlt(final Audio57219 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        // No track info is fetched here, so every field except title and description is blanked.
        activity.removeDialog(3);
        activity.stopLoadDialog();
        activity.removeLoadDialog();
        activity.infoTitle = item.getTitle();
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoStatus = "";
        activity.infoDescription = item.getDescription();
        activity.resetTrackInfoScrollPosition();
        // The cancel and click listeners reset this flag.
        activity.trackInfoShowing = true;
        activity.showDialog(2);
    }
}
