/*
 * Fills the activity's info fields from stream metadata and then opens the dialog with id 2. First
 * it removes dialog 3 and calls access$4400. It then sets the title, the status text, empty
 * artist, album and genre, and the item description. After that it calls access$4800, sets
 * infoDialogShown, calls access$5100, and only then calls showDialog(2).
 */
package com.mivorio.dev417767.app413408;

final class Audio57233MetadataCallback
    implements StreamInfoCallback
{

    final Audio57233 player;
    final AudioItem item;

    Audio57233MetadataCallback(Audio57233 owner, AudioItem audioItem)
    {
        player = owner;
        item = audioItem;
    }

    @Override
    public final void onMetadata(StreamInfo info)
    {
        player.removeDialog(3);
        Audio57233.access$4400(player);
        // Both null and the shared StreamInfo.empty() instance, compared by identity, give the
        // plain item title and an empty status.
        if(info != null && info != StreamInfo.empty())
        {
            String separator = System.getProperty("line.separator");
            // Example: title T with current song S gives T, two separators, then S, so S sits one
            // blank line below T.
            if(info.getCurrentSong().length() > 0)
            {
                player.infoTitle = (new StringBuilder()).append(item.getTitle()).append(separator).append(separator).append(info.getCurrentSong()).toString();
            } else
            {
                player.infoTitle = item.getTitle();
            }
            // A non-zero status reads online and zero reads offline. Lines for current and unique
            // listeners, peak, max and bitrate follow, each after a separator, with none trailing.
            player.infoStreamStatus = (new StringBuilder()).append(info.getStatus() != 0 ? player.getString(R.string.metadata_status_online) : player.getString(R.string.metadata_status_offline)).append(separator).append(player.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(info.getListeners()), Integer.valueOf(info.getUniqueListeners())
            })).append(separator).append(player.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(info.getPeakListeners())
            })).append(separator).append(player.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(info.getMaxListeners())
            })).append(separator).append(player.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(info.getBitrate())
            })).toString();
        } else
        {
            player.infoTitle = item.getTitle();
            player.infoStreamStatus = "";
        }
        player.infoArtist = "";
        player.infoAlbum = "";
        player.infoGenre = "";
        player.infoDescription = item.getDescription();
        Audio57233.access$4800(player);
        player.infoDialogShown = true;
        Audio57233.access$5100(player);
        player.showDialog(2);
    }
}
