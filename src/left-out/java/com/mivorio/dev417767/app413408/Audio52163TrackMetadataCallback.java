/*
 * Opens the details dialog once track metadata arrives. It removes dialog 3 and calls access$4400,
 * then fills the details fields from the item plus the loaded artist, album and genre. It calls
 * access$4800, sets detailsShowing, calls access$5100 and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

/**
 * Callback that opens the track details dialog after the metadata has been
 * loaded.
 */
final class Audio52163TrackMetadataCallback
        implements TrackInfoListener {
    private final Audio52163 activity;
    private final AudioItem item;

    Audio52163TrackMetadataCallback(Audio52163 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onMetadataLoaded(TrackInfo ti) {
        activity.removeDialog(3);

        Audio52163.access$4400(activity);

        activity.detailsTitle = item.getTitle();
        // A null result still opens the dialog; only the three metadata fields are blanked.
        if (ti != null) {
            activity.detailsArtist = ti.getArtist();
            activity.detailsAlbum = ti.getAlbum();
            activity.detailsGenre = ti.getGenre();
        } else {
            activity.detailsArtist = "";
            activity.detailsAlbum = "";
            activity.detailsGenre = "";
        }
        // Track metadata has no status text, so it is cleared rather than kept from an earlier
        // dialog.
        activity.detailsStatus = "";
        activity.detailsDescription = item.getDescription();

        Audio52163.access$4800(activity);

        // Now we are ready to display the track information dialog
        activity.detailsShowing = true;
        // Here access$5100 runs after detailsShowing is set, whereas the plain info task calls it
        // before filling the fields.
        Audio52163.access$5100(activity);
        activity.showDialog(2);
    }
}
