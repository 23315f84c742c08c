/*
 * Turns stream metadata for one item into the activity's track-info fields, then swaps the loading
 * dialog for the track-info dialog. Artist, album and year are always blanked. The title and the
 * stream-status text come from the item and, when present, from the metadata.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback2
implements StreamInfoCallback
{
 MetadataCallback2(final Audio52135 activity, final AudioItem item)
 {
						this.activity = activity;
						this.item = item;
 }
	
	 @Override
	 public final void onStreamInfoLoaded(final StreamInfo info)
	 {
						activity.removeDialog(Audio52135.DIALOG_GETTING_TRACK_INFO);
						activity.trackInfoItem = null;
						// A null result and the shared empty StreamInfo are treated alike: only
						// the item's title is kept, and the stream text is empty.
						if(info == null || info == StreamInfo.empty())
						{
									activity.trackTitle = item.getTitle();
									activity.trackShoutcast = "";
						} else
						{
									String newline = System.getProperty("line.separator");
									// The song title follows after a blank line. An item "Station"
									// with song "Tune" gives "Station", an empty line, then
									// "Tune". An empty song title leaves just "Station".
									if(info.getSongTitle().length() > 0)
												activity.trackTitle = item.getTitle() + newline + newline + info.getSongTitle();
									else
												activity.trackTitle = item.getTitle();
									// Any nonzero stream status counts as online, and zero as
									// offline. The lines that follow add formatted strings for
									// current and unique listeners, peak listeners, max listeners
									// and bitrate, each on its own line.
									String status = info.getStreamStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline);
									activity.trackShoutcast = status + newline + activity.getString(R.string.metadata_current_listeners, new Object[] {
											Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners())
									}) + newline + activity.getString(R.string.metadata_peak_listeners, new Object[] {
											Integer.valueOf(info.getPeakListeners())
									}) + newline + activity.getString(R.string.metadata_max_listeners, new Object[] {
											Integer.valueOf(info.getMaxListeners())
									}) + newline + activity.getString(R.string.metadata_bitrate, new Object[] {
											Integer.valueOf(info.getBitrate())
									});
						}
						activity.trackArtist = "";
						activity.trackAlbum = "";
						activity.trackYear = "";
						activity.trackDescription = item.getDescription();
						activity.trackInfoScrollY = 0;
						activity.showingTrackInfo = true;
						activity.loadTask = null;
						activity.showDialog(Audio52135.DIALOG_TRACK_INFO);
	 }

final Audio52135 activity;
final AudioItem item;
}
