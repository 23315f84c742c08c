/*
 * Turns stream metadata for one item into the Audio52336 info-dialog fields and shows dialog 2. It
 * removes dialog 3 and calls access$4400, then builds title and details, blanks artist, album and
 * year, and copies the artwork. Last it calls access$4800, sets dialogShown, calls access$5100 and
 * shows the dialog. Null or empty metadata gives a dialog with just the title and artwork.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataListener2 implements StreamInfoListener3 {

    final Audio52336 owner;
    final AudioItem item;

    StreamMetadataListener2(Audio52336 owner, AudioItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onMetadataLoaded(StreamMetadata metadata) {
        owner.removeDialog(3);
        Audio52336.access$4400(owner);

        // Uses identity with StreamMetadata.empty(), so only null or that exact instance takes the
        // plain branch.
        if (metadata == null || metadata == StreamMetadata.empty()) {
            owner.title = item.getTitle();
            owner.details = "";
        } else {
            // The song title goes after a blank line; with "\n", "Radio X" plus "Song" becomes
            // "Radio X\n\nSong".
            String metaString = System.getProperty("line.separator");
            StringBuilder builder = new StringBuilder();
            if (metadata.getSongTitle().length() > 0) {
                owner.title = builder.append(item.getTitle()).append(metaString).append(metaString).append(metadata.getSongTitle()).toString();
            } else {
                owner.title = item.getTitle();
            }
            builder = new StringBuilder();
            String status;
            // Any status other than 0 counts as online.
            if (metadata.getStatus() != 0) {
                status = owner.getString(R.string.metadata_status_online);
            } else {
                status = owner.getString(R.string.metadata_status_offline);
            }
            // Five lines result: status, current and unique listeners, peak, max and bitrate, each
            // from a format resource.
            owner.details = builder.append(status)
                    .append(metaString).append(owner.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners())}))
                    .append(metaString).append(owner.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(metadata.getPeakListeners())}))
                    .append(metaString).append(owner.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(metadata.getMaxListeners())}))
                    .append(metaString).append(owner.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(metadata.getBitrate())}))
                    .toString();
        }
        // These are blanked so values from a previous dialog do not stay on screen.
        owner.artist = "";
        owner.album = "";
        owner.year = "";
        owner.artwork = item.getArtwork();

        Audio52336.access$4800(owner);
        // Set before showing; the cancel and click listeners reset it to false.
        owner.dialogShown = true;
        Audio52336.access$5100(owner);
        owner.showDialog(2);
    }
}
