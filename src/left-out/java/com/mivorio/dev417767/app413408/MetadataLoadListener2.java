/*
 * Turns loaded stream metadata into the track info fields of an Audio57210 and then shows its info
 * dialog. onMetadataLoaded first removes dialog 3 and the check indicator, then sets title and
 * streamInfo, empties artist, album and genre, stores the item's url and calls setTrackInfo.
 * showingInfo, removal of the load indicator and showDialog(2) come last, once every field is
 * assigned.
 */
package com.mivorio.dev417767.app413408;

// ---------------------------------------------------------------------------------------
// Name:            MetadataLoadListener2
// Purpose:         Listener invoked when metadata finishes loading.
// ---------------------------------------------------------------------------------------
final class MetadataLoadListener2 implements StreamInfoListener3 {

    final Audio57210 player;
    /**
     * Source of the displayed title and url for either metadata outcome.
     */
    final AudioItem item;

    MetadataLoadListener2(final Audio57210 thePlayer, final AudioItem theMediaItem)
        {
        this.player = thePlayer;
        this.item = theMediaItem;
        }

    @Override
    public void onMetadataLoaded(final StreamMetadata metadata)
        {
        // Remove the progress dialog.
        player.removeDialog(3);
        player.removeCheckRadioIndicator();


        // Check for and display valid metadata.
        if (metadata == null || metadata == StreamMetadata.empty())
            {
            // Display results.
            player.title = this.item.getTitle();
            // A null result or the empty metadata instance, matched by reference, gives a
            // title-only display with streamInfo blank.
            player.streamInfo = "";
            }
        else
            {
            // Line separator used between the entries.
            final String lineSeparator = System.getProperty("line.separator");


            // Assign values to the track info display.
            if (metadata.getStreamTitle().length() > 0)
                {
                // With item title Radio and stream title Song, the result is Radio, a blank line,
                // then Song; an empty stream title keeps just Radio.
                player.title = this.item.getTitle() + lineSeparator + lineSeparator + metadata.getStreamTitle();
                }
            else
                {
                player.title = this.item.getTitle();
                }

            // Status is online for any non-zero value; the five entries are joined by line
            // separators, so none trails the bitrate line.
            player.streamInfo = (metadata.getStatus() != 0 ? player.getString(R.string.metadata_status_online) : player.getString(R.string.metadata_status_offline)) +
                    lineSeparator +
                    player.getString(R.string.metadata_current_listeners, metadata.getCurrentListeners(), metadata.getUniqueListeners()) +
                    lineSeparator +
                    player.getString(R.string.metadata_peak_listeners, metadata.getPeakListeners()) +
                    lineSeparator +
                    player.getString(R.string.metadata_max_listeners, metadata.getMaxListeners()) +
                    lineSeparator +
                    player.getString(R.string.metadata_bitrate, metadata.getBitrate());
            }


        // Clear the track fields.
        player.artist = "";
        player.album = "";
        player.genre = "";


        // Store the url of the item being displayed.
        player.url = this.item.getUrl();
        player.setTrackInfo();


        // Show the resulting information.
        player.showingInfo = true;
        player.removeMediaLoadIndicator();
        player.showDialog(2);
        }
    }
