/*
 * Removes dialog 3 and runs two Audio52124 helpers. It then fills title and URL from the item,
 * clears every other track field, sets dialogShowing and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackDetailsRunnable
implements Runnable
{
ShowTrackDetailsRunnable(Audio52124 paramArg, AudioItem paramTrackInfo)
{
super();
activity = paramArg;
track = paramTrackInfo;
}

@Override
public final void run()
{
activity.removeDialog(3);
Audio52124.access$4400(activity);
Audio52124.access$5100(activity);
activity.trackTitle = track.getTitle();
activity.trackArtist = "";
activity.trackAlbum = "";
activity.trackYear = "";
activity.trackExtra = "";
activity.trackUrl = track.getUrl();
Audio52124.access$4800(activity);
activity.dialogShowing = true;
activity.showDialog(2);
}
    final Audio52124 activity;
    final AudioItem track;
}
