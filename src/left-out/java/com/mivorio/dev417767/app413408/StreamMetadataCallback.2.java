/*
 * Turns stream metadata for one audio item into detail-dialog text and shows dialog 2 in place of
 * dialog 3. With usable metadata, the title gains the current song title. The info text then lists
 * online status, listener counts, peak, maximum and bitrate, one per line. With null or empty
 * metadata, only the item title is used and the info is blank. Artist, album and extra are always
 * cleared, and the source comes from the item. All fields are set before populateDialogFields and
 * showDialog run.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback implements StreamInfoListener3 {
    final Audio52117 streamActivity;
    final AudioItem audioItem;

    StreamMetadataCallback(final Audio52117 streamActivity, final AudioItem audioItem) {
        this.streamActivity = streamActivity;
        this.audioItem = audioItem;
    }

    @Override
    public final void onStreamMetadata(StreamMetadata streamMetadata) {
        streamActivity.removeDialog(3);
        Audio52117.resetDialogFields(streamActivity);
        // Only null or the exact StreamMetadata.empty() instance takes the plain branch.
        if(streamMetadata != null && streamMetadata != StreamMetadata.empty()) {
            String lineSeparator = System.getProperty("line.separator");
            if(streamMetadata.getSongTitle().length() > 0) {
                // The song title follows an empty line. Example: item title A and song B give A, a
                // separator, another separator, then B.
                streamActivity.detailTitle = audioItem.getTitle() + lineSeparator + lineSeparator + streamMetadata.getSongTitle();
            } else {
                streamActivity.detailTitle = audioItem.getTitle();
            }
            StringBuilder info = new StringBuilder();
            String status;
            // Any nonzero status counts as online; zero counts as offline.
            if(streamMetadata.getStatus() != 0) {
                status = streamActivity.getString(R.string.metadata_status_online);
            } else {
                status = streamActivity.getString(R.string.metadata_status_offline);
            }
            info.append(status).append(lineSeparator);
            info.append(streamActivity.getString(R.string.metadata_current_listeners,
                    Integer.valueOf(streamMetadata.getCurrentListeners()),
                    Integer.valueOf(streamMetadata.getUniqueListeners()))).append(lineSeparator);
            info.append(streamActivity.getString(R.string.metadata_peak_listeners,
                    Integer.valueOf(streamMetadata.getPeakListeners()))).append(lineSeparator);
            info.append(streamActivity.getString(R.string.metadata_max_listeners,
                    Integer.valueOf(streamMetadata.getMaxListeners()))).append(lineSeparator);
            info.append(streamActivity.getString(R.string.metadata_bitrate,
                    Integer.valueOf(streamMetadata.getBitrate())));
            streamActivity.detailInfo = info.toString();
        } else {
            streamActivity.detailTitle = audioItem.getTitle();
            streamActivity.detailInfo = "";
        }
        streamActivity.detailArtist = "";
        streamActivity.detailAlbum = "";
        streamActivity.detailExtra = "";
        streamActivity.detailSource = audioItem.getSource();
        Audio52117.populateDialogFields(streamActivity);
        streamActivity.dialogPending = true;
        Audio52117.hideDialogState(streamActivity);
        streamActivity.showDialog(2);
    }
}
