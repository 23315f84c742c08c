/*
 * Opens the details dialog for an item without fetching metadata. It removes dialog 3, calls
 * access$4400 and access$5100, and fills the details fields from the item alone. It then calls
 * access$4800, marks the details as showing and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class Audio52163TrackInfoTask implements Runnable {
    private final Audio52163 activity;
    private final AudioItem item;

    Audio52163TrackInfoTask(Audio52163 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);

        Audio52163.access$4400(activity);

        Audio52163.access$5100(activity);

        activity.detailsTitle = item.getTitle();
        // Fields the item cannot supply are blanked, so values from an earlier item do not carry
        // over into this dialog.
        activity.detailsArtist = "";
        activity.detailsAlbum = "";
        activity.detailsGenre = "";
        activity.detailsStatus = "";
        activity.detailsDescription = item.getDescription();

        Audio52163.access$4800(activity);

        // Now we are ready to display the track information dialog
        activity.detailsShowing = true;
        activity.showDialog(2);
    }
}
