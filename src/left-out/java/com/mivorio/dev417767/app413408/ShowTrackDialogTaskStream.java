/*
 * Runnable that removes dialog 3, runs access$4400 and access$5100, then opens dialog 2 for a
 * PlaybackListActivity item using only the item's title and description.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackDialogTaskStream
        implements Runnable
{
    ShowTrackDialogTaskStream(PlaybackListActivity activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        PlaybackListActivity.access$4400(activity);
        PlaybackListActivity.access$5100(activity);
        activity.title = item.getTitle();
        // Artist, album, genre and details are blanked so values from an earlier item do not carry
        // over into dialog 2.
        activity.artist = "";
        activity.album = "";
        activity.genre = "";
        activity.details = "";
        activity.summary = item.getDescription();
        PlaybackListActivity.access$4800(activity);
        activity.dialogShowing = true;
        activity.showDialog(2);
    }

    final PlaybackListActivity activity;
    final AudioItem item;
}
