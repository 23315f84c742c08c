/*
 * Removes dialog 3 and opens dialog 2 showing just the item's own title and description; artist,
 * album, genre and stream info are set to empty strings.
 */
package com.mivorio.dev417767.app413408;

/**
 * Runnable that shows the track details dialog without extra metadata.
 */
final class ShowAudioDetailsRunnable implements Runnable {
    final Audio52164 activity;
    final AudioItem item;
    
    ShowAudioDetailsRunnable(final Audio52164 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public void run() {
        activity.removeDialog(3);

        Audio52164.clearTrackDetails(activity);

        Audio52164.resetDisplayFields(activity);
        activity.trackTitle = item.getTitle();
        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.trackGenre = "";
        activity.streamInfo = "";
        activity.footerText = item.getDescription();
        Audio52164.prepareDialogContent(activity);
        // dialogPending is set just before showDialog(2); the ClearLoading listeners set it back
        // to false on a click or cancel.
        activity.dialogPending = true;
        activity.showDialog(2);
    }
}
