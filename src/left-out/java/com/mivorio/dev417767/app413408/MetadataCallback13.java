/*
 * Turns loaded stream metadata into the owner's info-dialog fields and shows dialog 2. With real
 * metadata, the stream title is added under the track title, and infoStreamStats is built from
 * string resources as five lines: status, current and unique listeners, peak, maximum and bitrate.
 * A null or empty result falls back to the plain title with no stats. Dialog 3 is removed first,
 * and the primary, secondary and tertiary fields are cleared on both paths.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback13 implements StreamInfoCallback
{
    final Audio52106 owner;
    final AudioItem track;

    public final void onMetadataLoaded(StreamInfo streamInfo)
    {
        owner.removeDialog(3);
        Audio52106.access$4400(owner);
        // StreamInfo.empty() is compared by identity, so only that exact instance counts as having
        // no metadata.
        if(streamInfo != null && streamInfo != StreamInfo.empty())
        {
            String separator = System.getProperty("line.separator");
            // Example: track title T and stream title S give T, a blank line, then S; an empty
            // stream title leaves just T.
            if(streamInfo.getStreamTitle().length() > 0)
            {
                owner.infoTitle = (new StringBuilder(String.valueOf(track.getTitle()))).append(separator).append(separator).append(streamInfo.getStreamTitle()).toString();
            } else
            {
                owner.infoTitle = track.getTitle();
            }
            // Any non-zero status reads as online and zero reads as offline; the line separator
            // comes from the system property, so every part sits on its own line.
            owner.infoStreamStats = (new StringBuilder(String.valueOf(streamInfo.getStatus() != 0
                    ? owner.getString(R.string.metadata_status_online)
                    : owner.getString(R.string.metadata_status_offline))))
                .append(separator)
                .append(owner.getString(R.string.metadata_current_listeners, new Object[] {
                    Integer.valueOf(streamInfo.getCurrentListeners()), Integer.valueOf(streamInfo.getUniqueListeners())
                })).append(separator)
                .append(owner.getString(R.string.metadata_peak_listeners, new Object[] {
                    Integer.valueOf(streamInfo.getPeakListeners())
                })).append(separator)
                .append(owner.getString(R.string.metadata_max_listeners, new Object[] {
                    Integer.valueOf(streamInfo.getMaxListeners())
                })).append(separator)
                .append(owner.getString(R.string.metadata_bitrate, new Object[] {
                    Integer.valueOf(streamInfo.getBitrate())
                })).toString();
        } else
        {
            owner.infoTitle = track.getTitle();
            owner.infoStreamStats = "";
        }
        owner.infoPrimary = "";
        owner.infoSecondary = "";
        owner.infoTertiary = "";
        owner.infoTrackDetail = track.getDetail();
        Audio52106.access$4800(owner);
        owner.infoDialogVisible = true;
        Audio52106.access$5100(owner);
        owner.showDialog(2);
    }

    MetadataCallback13(Audio52106 audio52106, AudioItem audioItem)
    {
        owner = audio52106;
        track = audioItem;
    }
}
