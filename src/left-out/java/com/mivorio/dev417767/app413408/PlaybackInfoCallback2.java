/*
 * Turns a track info lookup result into dialog 2 for Audio52089. It removes dialog 3 and clears
 * dialog state, then fills the title, track fields and subtitle from the item and the TrackInfo.
 * Last it prepares the dialog, sets dialogShown and shows it.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackInfoCallback2 implements TrackInfoListener7
{
    final Audio52089 activity;
    final AudioItem item;


    PlaybackInfoCallback2(final Audio52089 activity, final AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onTrackInfo(TrackInfo trackInfo)
    {
        activity.removeDialog(3);
        Audio52089.clearDialogState(activity);
        activity.dialogTitle = item.getTitle();
        // A null TrackInfo gives blank track fields rather than an error.
        if (trackInfo != null)
        {
            activity.dialogTrackTitle = trackInfo.getTitle();
            activity.dialogTrackArtist = trackInfo.getArtist();
            activity.dialogTrackAlbum = trackInfo.getAlbum();
        }
        else
        {
            activity.dialogTrackTitle = "";
            activity.dialogTrackArtist = "";
            activity.dialogTrackAlbum = "";
        }

        // The body is left empty here; the stream info callbacks are the ones that fill it.
        activity.dialogBody = "";
        activity.dialogSubtitle = item.getSubtitle();
        Audio52089.prepareDialog(activity);
        activity.dialogShown = true;
        Audio52089.updateDialogView(activity);
        activity.showDialog(2);
    }
}
