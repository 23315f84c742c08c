package com.mivorio.dev417767.app413408;

/**
 * Shows the track info dialog with only the item's own title and description, for a track whose
 * tags could not be read.
 */
final class ErrorRunnable implements Runnable {
    final Audio52118 activity;
    final AudioItem item;

    ErrorRunnable(Audio52118 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        activity.removeDialog(3);
        activity.trackInfoTitle = item.getTitle();
        // Fields without tag data are set to empty strings, not null.
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoShoutcast = "";
        activity.trackInfoDescription = item.getDescription();
        // The scroll is reset, so the dialog opens at the top.
        activity.trackInfoScrollY = 0;
        // Set before showDialog, so the dialog sees it is showing track info.
        activity.showingTrackInfo = true;
        activity.showDialog(2);
    }
}
