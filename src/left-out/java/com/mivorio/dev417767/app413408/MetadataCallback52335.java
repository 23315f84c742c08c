/*
 * Turns the stream metadata for one item into the info dialog of Audio52335. It removes dialog 3
 * and drops the pending info task, then builds the title and status text from the metadata.
 * Artist, album and genre are blanked and the item's description is copied. Finally the fields are
 * pushed to the dialog, the shown flag is set, loading stops and dialog 2 appears.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback52335
    implements StreamInfoListener3
{
    final Audio52335 audio;
    final AudioItem item;

    MetadataCallback52335(Audio52335 audio, AudioItem audioitem)
    {
        this.audio = audio;
        this.item = audioitem;
    }

    @Override
    public final void onMetadataReceived(StreamMetadata streammetadata)
    {
        this.audio.removeDialog(3);
        Audio52335.clearInfoTask(this.audio);
        // A null result and the shared empty instance, compared by reference, both give the bare
        // item title with an empty status.
        if (streammetadata != null && streammetadata != StreamMetadata.empty())
        {
            // Status lines are joined with the platform line separator, so they break with the
            // device's own newline.
            String lineSeparator = System.getProperty("line.separator");
            // With a current song, the title gets two separators and then the song name. For
            // example, item Radio with song Tune shows Radio, a blank line, then Tune.
            if (streammetadata.getCurrentSong().length() > 0)
            {
                String statusText;
                // Any non-zero status counts as online; only 0 reads as offline.
                if (streammetadata.getStatus() != 0)
                {
                    statusText = audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_status_online);
                } else
                {
                    statusText = audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_status_offline);
                }
                this.audio.infoTitle = (new StringBuilder()).append(this.item.getTitle()).append(lineSeparator).append(lineSeparator).append(streammetadata.getCurrentSong()).toString();
                // Status has five lines: the online state, current and unique listeners in one
                // formatted string, peak listeners, max listeners, then bitrate. Each count line
                // comes from its own format resource.
                this.audio.infoStatus = (new StringBuilder()).append(statusText).append(lineSeparator).append(this.audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_current_listeners, new Object[] {
            Integer.valueOf(streammetadata.getCurrentListeners()), Integer.valueOf(streammetadata.getUniqueListeners())
        })).append(lineSeparator).append(this.audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_peak_listeners, new Object[] {
            Integer.valueOf(streammetadata.getPeakListeners())
        })).append(lineSeparator).append(this.audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_max_listeners, new Object[] {
            Integer.valueOf(streammetadata.getMaxListeners())
        })).append(lineSeparator).append(this.audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_bitrate, new Object[] {
            Integer.valueOf(streammetadata.getBitrate())
        })).toString();
            } else
            {
                String statusText;
                if (streammetadata.getStatus() != 0)
                {
                    statusText = audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_status_online);
                } else
                {
                    statusText = audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_status_offline);
                }
                // Without a current song the title is just the item title, but the status lines
                // are built exactly as above.
                this.audio.infoTitle = this.item.getTitle();
                this.audio.infoStatus = (new StringBuilder()).append(statusText).append(lineSeparator).append(this.audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_current_listeners, new Object[] {
            Integer.valueOf(streammetadata.getCurrentListeners()), Integer.valueOf(streammetadata.getUniqueListeners())
        })).append(lineSeparator).append(this.audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_peak_listeners, new Object[] {
            Integer.valueOf(streammetadata.getPeakListeners())
        })).append(lineSeparator).append(this.audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_max_listeners, new Object[] {
            Integer.valueOf(streammetadata.getMaxListeners())
        })).append(lineSeparator).append(this.audio.getString(com.mivorio.dev417767.app413408.R.string.metadata_bitrate, new Object[] {
            Integer.valueOf(streammetadata.getBitrate())
        })).toString();
            }
        } else
        {
            this.audio.infoTitle = this.item.getTitle();
            this.audio.infoStatus = "";
        }
        // Metadata from this callback never fills these three, so they are always blanked.
        this.audio.infoArtist = "";
        this.audio.infoAlbum = "";
        this.audio.infoGenre = "";
        this.audio.infoDescription = this.item.getDescription();
        // The dialog fields are updated before showDialog, so dialog 2 opens with the new text.
        Audio52335.updateInfoDialog(this.audio);
        this.audio.infoDialogShown = true;
        Audio52335.stopInfoLoading(this.audio);
        this.audio.showDialog(2);
    }
}
