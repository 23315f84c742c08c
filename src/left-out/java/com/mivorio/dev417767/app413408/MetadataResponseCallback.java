/*
 * Turns a stream metadata reply for one item of Audio52332 into the text of the track-info dialog.
 * First it removes dialog 3 and calls access$4400. It then fills the owner's info fields from the
 * reply, or from the item alone when the reply is null or empty. Finally it calls access$4800,
 * sets trackInfoShown, calls access$5100 and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataResponseCallback implements StreamInfoCallback {
    final Audio52332 owner;

    final AudioItem item;

    MetadataResponseCallback(Audio52332 audio52332, AudioItem audioitem) {
        super();
        owner = audio52332;
        item = audioitem;
    }

    @Override
    public void onStreamInfo(StreamInfo streaminfo) {
        owner.removeDialog(3);
        Audio52332.access$4400(owner);
        // A null reply and the shared empty StreamInfo are handled alike: the title falls back to
        // the item title and the status text stays empty.
        if(streaminfo != null && streaminfo != StreamInfo.empty()) {
            String s = System.getProperty("line.separator");
            // A non-empty current song goes under the title after a blank line, built as the
            // title, two line separators, then the song.
            if(streaminfo.getCurrentSong().length() > 0)
                owner.infoTitle = (new StringBuilder()).append(item.getTitle()).append(s).append(s).append(streaminfo.getCurrentSong()).toString();
            else
                owner.infoTitle = item.getTitle();
            StringBuilder stringbuilder = new StringBuilder();
            String s1;
            // Any non-zero status counts as online.
            if(streaminfo.getStatus() != 0)
                s1 = owner.getString(R.string.metadata_status_online);
            else
                s1 = owner.getString(R.string.metadata_status_offline);
            // The status lines are joined by the platform line separator, in this order: online
            // state, current and unique listeners, peak listeners, maximum listeners, bitrate.
            owner.infoStreamStatus = stringbuilder.append(s1).append(s).append(owner.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(streaminfo.getCurrentListeners()), Integer.valueOf(streaminfo.getUniqueListeners())
            })).append(s).append(owner.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(streaminfo.getPeakListeners())
            })).append(s).append(owner.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(streaminfo.getMaxListeners())
            })).append(s).append(owner.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(streaminfo.getBitrate())
            })).toString();
        } else {
            owner.infoTitle = item.getTitle();
            owner.infoStreamStatus = "";
        }
        // A stream reply carries no artist, album or year, so those fields are cleared.
        owner.infoArtist = "";
        owner.infoAlbum = "";
        owner.infoYear = "";
        owner.infoDescription = item.getDescription();
        Audio52332.access$4800(owner);
        owner.trackInfoShown = true;
        Audio52332.access$5100(owner);
        owner.showDialog(2);
    }
}
