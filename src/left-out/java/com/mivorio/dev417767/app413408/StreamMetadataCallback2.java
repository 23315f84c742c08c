/*
 * Once stream metadata loads, removes dialog 3, builds the dialog text for Audio52125, sets
 * dialogShowing and opens dialog 2. Usable metadata appends the stream title to the item title and
 * lists status, listener counts and bitrate in trackExtra, one per line. Otherwise only the item
 * title is used. Artist, album and year are cleared in both cases.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback2
implements StreamInfoListener3
{
StreamMetadataCallback2(Audio52125 paramArg, AudioItem paramTrackInfo)
{
super();
activity = paramArg;
track = paramTrackInfo;
}

@Override
public final void onStreamMetadataLoaded(StreamMetadata paramTrackInfo)
{
StringBuilder localStringBuilder;
activity.removeDialog(3);
Audio52125.access$4400(activity);
// Null, or a reference equal to StreamMetadata.empty(), counts as no metadata.
if ((paramTrackInfo != null) && (paramTrackInfo != StreamMetadata.empty()))
{
// Uses the platform line separator.
String str = System.getProperty("line.separator");
if (paramTrackInfo.getStreamTitle().length() > 0) {
// Two separators leave a blank line. For example, title Radio and stream title Song give Radio, an
// empty line, then Song.
activity.trackTitle = (track.getTitle() + str + str + paramTrackInfo.getStreamTitle());
} else {
activity.trackTitle = track.getTitle();
}
// Any non-zero status counts as online. Current and unique listeners share one format string.
localStringBuilder = new StringBuilder().append(paramTrackInfo.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline)).append(str).append(activity.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(paramTrackInfo.getCurrentListeners()), Integer.valueOf(paramTrackInfo.getUniqueListeners())})).append(str).append(activity.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(paramTrackInfo.getPeakListeners())})).append(str).append(activity.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(paramTrackInfo.getMaxListeners())})).append(str).append(activity.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(paramTrackInfo.getBitrate())}));
activity.trackExtra =localStringBuilder.toString();
}
else
{
activity.trackTitle = track.getTitle();
activity.trackExtra = "";
}
activity.trackArtist = "";
activity.trackAlbum = "";
activity.trackYear = "";
activity.trackUrl = track.getUrl();
Audio52125.access$4800(activity);
activity.dialogShowing = true;
Audio52125.access$5100(activity);
activity.showDialog(2);
}
    final Audio52125 activity;
    final AudioItem track;
}
