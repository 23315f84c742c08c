package com.mivorio.dev417767.app413408;

/**
 * {@link Runnable} implementation that shows the track info dialog with
 * only the title and description of the item.
 */
final class PendingItemUpdater implements Runnable {
    final Audio57218 activity;
    final AudioItem item;

    /**
     * Creates a new {@link PendingItemUpdater} instance
     * @param activity Reference to the parent activity
     * @param item the AudioItem whose information is shown
     */
    PendingItemUpdater(final Audio57218 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        // Shows the same dialog as the track info listener but never asks for track info, so every
        // field except title and description is blanked.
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
        // The cancel and click listeners clear this flag again when the dialog is dismissed.
        activity.trackInfoShowing = true;
        activity.showDialog(2);
    }
}
