/*
 * Turns a stream metadata result into the track dialog fields on Audio52114, then removes dialog 3
 * and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataResultCallbackA implements StreamInfoListener3 {
    final Audio52114 audio;
    final AudioItem item;

    MetadataResultCallbackA(Audio52114 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    @Override
    public final void onMetadataResult(StreamMetadata metadata) {
        audio.removeDialog(3);
        audio.cancelPendingActions();

        // A null result or the shared empty instance, which is compared by reference, gives only
        // the item title and blank details.
        if (metadata != null && metadata != StreamMetadata.empty()) {
            String newLine = System.getProperty("line.separator");
            if (metadata.getCurrentSong().length() > 0) {
                // Example: title Radio and current song Tune give Radio, two line separators, then
                // Tune.
                audio.title = item.getTitle() + newLine + newLine + metadata.getCurrentSong();
            }
            else {
                audio.title = item.getTitle();
            }
            StringBuilder sb = new StringBuilder();
            // Details have five lines: online when status is nonzero and offline otherwise, then
            // current and unique listeners, peak, maximum and bitrate.
            sb.append((metadata.getStatus() != 0) ? audio.getString(R.string.metadata_status_online) : audio.getString(R.string.metadata_status_offline)).append(newLine);
            sb.append(audio.getString(R.string.metadata_current_listeners, metadata.getCurrentListeners(), metadata.getUniqueListeners())).append(newLine);
            sb.append(audio.getString(R.string.metadata_peak_listeners, metadata.getPeakListeners())).append(newLine);
            sb.append(audio.getString(R.string.metadata_max_listeners, metadata.getMaxListeners())).append(newLine);
            sb.append(audio.getString(R.string.metadata_bitrate, metadata.getBitrate()));
            audio.details = sb.toString();
        }
        else {
            audio.title = item.getTitle();
            audio.details = "";
        }

        // Artist, album and genre are blanked on both paths.
        audio.artist = "";
        audio.album = "";
        audio.genre = "";
        audio.url = item.getUrl();
        audio.setDialogData();
        audio.dialogShown = true;
        audio.clearLoadTask();
        audio.showDialog(2);
    }
}
