/*
 * Closes dialog 3 and shows dialog 2 with only what the item itself provides: its title and
 * description, with artist, album, genre and stream info left empty.
 */
package com.mivorio.dev417767.app413408;

/**
 * Runnable to show details dialog as fallback.
 */
final class ShowAudioDetailsFallbackRunnable implements Runnable {
    final Audio52165 activity;
    final AudioItem item;
    
    ShowAudioDetailsFallbackRunnable(final Audio52165 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public void run() {
        activity.removeDialog(3);

        Audio52165.clearTrackDetails(activity);

        // resetDisplayFields runs here before the fields are filled, unlike the metadata
        // callbacks, which call it after.
        Audio52165.resetDisplayFields(activity);
        activity.trackTitle = item.getTitle();
        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.trackGenre = "";
        activity.streamInfo = "";
        activity.footerText = item.getDescription();
        Audio52165.prepareDialogContent(activity);
        activity.dialogPending = true;
        activity.showDialog(2);
    }
}
