/*
 * Handles track info for a PlaybackListActivity item. It removes dialog 3, runs access$4400 and
 * copies artist, album and genre from the info alongside the item's title and description. It then
 * sets dialogShowing, runs access$5100 and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallbackStream
        implements TrackInfoListener
{
    TrackInfoCallbackStream(PlaybackListActivity activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

	@Override
    public final void onTrackInfo(TrackInfo info)
    {
        activity.removeDialog(3);
        PlaybackListActivity.access$4400(activity);
        activity.title = item.getTitle();
        // With a null info, these three fields are blanked rather than left over from an earlier
        // item.
        if(info != null)
        {
            activity.artist = info.getArtist();
            activity.album = info.getAlbum();
            activity.genre = info.getGenre();
        } else
        {
            activity.artist = "";
            activity.album = "";
            activity.genre = "";
        }
        activity.details = "";
        activity.summary = item.getDescription();
        PlaybackListActivity.access$4800(activity);
        activity.dialogShowing = true;
        PlaybackListActivity.access$5100(activity);
        activity.showDialog(2);
    }

    final PlaybackListActivity activity;
    final AudioItem item;
}
