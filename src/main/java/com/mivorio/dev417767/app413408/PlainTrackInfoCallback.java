/*
 * Fills the activity's track-info fields from a loaded TrackInfo and the item, then replaces the
 * loading dialog with the track-info dialog.
 */
package com.mivorio.dev417767.app413408;

final class PlainTrackInfoCallback
implements TrackInfoListener
{
 PlainTrackInfoCallback(final Audio52135 activity, final AudioItem item)
 {
						this.activity = activity;
						this.item = item;
 }

@Override
public final void onTrackInfoLoaded(final TrackInfo info)
{
						activity.removeDialog(Audio52135.DIALOG_GETTING_TRACK_INFO);
						activity.trackInfoItem = null;
						activity.trackTitle = item.getTitle();
						// Without info, artist, album and year become empty strings, never null.
						// The stream text is always empty on this path.
						if(info != null)
						{
									activity.trackArtist = info.getArtist();
									activity.trackAlbum = info.getAlbum();
									activity.trackYear = info.getYear();
						} else
						{
									activity.trackArtist = "";
									activity.trackAlbum = "";
									activity.trackYear = "";
						}
						activity.trackShoutcast = "";
						activity.trackDescription = item.getDescription();
						activity.trackInfoScrollY = 0;
						activity.showingTrackInfo = true;
						activity.loadTask = null;
						activity.showDialog(Audio52135.DIALOG_TRACK_INFO);

}
final Audio52135 activity;
final AudioItem item;
}
