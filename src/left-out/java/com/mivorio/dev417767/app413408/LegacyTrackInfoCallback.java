/*
 * Once track info loads, removes dialog 3, fills Audio52125's track fields from the item and the
 * loaded info, sets dialogShowing and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class LegacyTrackInfoCallback
implements TrackInfoListener7
{
LegacyTrackInfoCallback(Audio52125 paramArg, AudioItem paramTrackInfo)
{
super();
activity = paramArg;
track = paramTrackInfo;
}

@Override
public final void onTrackInfoLoaded(TrackInfo paramTrackInfo)
{
activity.removeDialog(3);
Audio52125.access$4400(activity);
activity.trackTitle = track.getTitle();
// Null info leaves artist, album and year empty. Title and URL always come from the item, and
// trackExtra is always cleared.
if (paramTrackInfo != null)
{
activity.trackArtist = paramTrackInfo.getArtist();
activity.trackAlbum = paramTrackInfo.getAlbum();
activity.trackYear = paramTrackInfo.getYear();
}
else
{
activity.trackArtist = "";
activity.trackAlbum = "";
activity.trackYear = "";
}
activity.trackExtra = "";
activity.trackUrl = track.getUrl();
Audio52125.access$4800(activity);
activity.dialogShowing = true;
Audio52125.access$5100(activity);
activity.showDialog(2);
}
    final Audio52125 activity;
    final AudioItem track;
}
